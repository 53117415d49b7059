/*
 * Writes init and login events to logcat under the tag StatisticalUtl; nothing else is recorded.
 */
package com.sy.sdk.utls;

import android.content.Context;
import android.util.Log;

public class StatisticalUtl {
	public static void init(Context context, String key) {
		Log.i("StatisticalUtl", "init " + key);
	}

	public static void setLoginSuccessBusiness(String userName) {
		Log.i("StatisticalUtl", "login " + userName);
	}
}
