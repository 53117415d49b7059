/*
 * Base for presenters, giving them a toast helper through the shared ToastUtls.
 */
package com.sy.sdk.presenter;

import android.content.Context;

import com.sy.sdk.utls.ToastUtls;

public class BasePresenter {
	protected void showToast(Context context, String msg) {
		ToastUtls.getInstance().showToast(context, msg);
	}
}
