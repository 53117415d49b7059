/*
 * Shows a short toast through a single eager instance, skipping the call when the context is null
 * or the message is empty.
 */
package com.sy.sdk.utls;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

public class ToastUtls {
	private static final ToastUtls instance = new ToastUtls();

	public static ToastUtls getInstance() {
		return instance;
	}

	public void showToast(Context context, String msg) {
		if (context != null && !TextUtils.isEmpty(msg)) {
			Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
		}
	}
}
