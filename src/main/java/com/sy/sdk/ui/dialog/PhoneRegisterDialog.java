/*
 * Shows a plain dialog titled for phone registration, with empty text and no input.
 */
package com.sy.sdk.ui.dialog;

import android.view.View;

public class PhoneRegisterDialog extends BaseDialog {
	@Override
	protected String layoutName() {
		return "dialog_plain";
	}

	@Override
	protected void initView(View v) {
		plain(v, "手机注册", "", false);
	}
}
