/*
 * Sets up the plain dialog layout with a title and an empty message.
 */
package com.sy.sdk.ui.dialog;

import android.view.View;

public class AccountRegisterDialog extends BaseDialog {
	@Override
	protected String layoutName() {
		return "dialog_plain";
	}

	@Override
	protected void initView(View v) {
		plain(v, "一键注册", "", false);
	}
}
