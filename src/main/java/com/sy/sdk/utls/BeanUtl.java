/*
 * Holds small helpers for runtime permissions, list emptiness and checking that a RoleInfo has
 * every field filled in.
 */
package com.sy.sdk.utls;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.sy.sdk.model.RoleInfo;

import java.util.ArrayList;
import java.util.List;

public class BeanUtl {
	public static void requestPermission(Activity activity, String[] permissions, int code) {
		// Below API 23 permissions are granted at install, so there is nothing to ask.
		if (Build.VERSION.SDK_INT < 23) {
			return;
		}
		List<String> need = new ArrayList<>();
		for (String p : permissions) {
			if (activity.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) {
				need.add(p);
			}
		}
		// Only ungranted permissions are requested; if all are granted no request is made, so no
		// result for code follows.
		if (!need.isEmpty()) {
			activity.requestPermissions(need.toArray(new String[0]), code);
		}
	}

	public static boolean isEmpty(List<?> list) {
		return list == null || list.isEmpty();
	}

	public static boolean checkObjIsEmpty(Context context, RoleInfo r) {
		// Returns true, after a toast, when r is null or any of its five fields is empty.
		if (r == null || TextUtils.isEmpty(r.getUserNAME()) || TextUtils.isEmpty(r.getServerID())
				|| TextUtils.isEmpty(r.getServerNAME()) || TextUtils.isEmpty(r.getRoleID())
				|| TextUtils.isEmpty(r.getRoleNAME())) {
			ToastUtls.getInstance().showToast(context, "角色信息不完整");
			return true;
		}
		return false;
	}
}
