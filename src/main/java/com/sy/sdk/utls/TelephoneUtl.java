/*
 * Gives a device id: the telephony device id when it can be read, otherwise a random UUID without
 * dashes kept in the "btwan_sdk" preferences so later calls return the same value.
 */
package com.sy.sdk.utls;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.UUID;

public class TelephoneUtl {
	@SuppressLint({"MissingPermission", "HardwareIds"})
	public static synchronized String getImei(Context context) {
		String id = null;
		try {
			id = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
		} catch (Exception e) {
			// SecurityException when READ_PHONE_STATE is refused
		}
		if (!TextUtils.isEmpty(id)) {
			return id;
		}
		SharedPreferences sp = context.getSharedPreferences("btwan_sdk", Context.MODE_PRIVATE);
		id = sp.getString("deviceUuid", "");
		// Generated only once; the method is synchronized so two first calls cannot store
		// different ids.
		if (id.isEmpty()) {
			id = UUID.randomUUID().toString().replace("-", "");
			sp.edit().putString("deviceUuid", id).apply();
		}
		return id;
	}
}
