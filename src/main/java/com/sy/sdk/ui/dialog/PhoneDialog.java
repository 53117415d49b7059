/*
 * Shows a plain dialog titled for binding a phone, with empty text and no input.
 */
package com.sy.sdk.ui.dialog;

import android.view.View;

public class PhoneDialog extends BaseDialog {
	@Override
	protected String layoutName() {
		return "dialog_plain";
	}

	@Override
	protected void initView(View v) {
		plain(v, "绑定手机", "", false);
	}
}
