/*
 * Shows a plain dialog titled for verified details, with empty text and no input.
 */
package com.sy.sdk.ui.dialog;

import android.view.View;

public class AuthenticationDetailsDialog extends BaseDialog {
	@Override
	protected String layoutName() {
		return "dialog_plain";
	}

	@Override
	protected void initView(View v) {
		plain(v, "已认证信息", "", false);
	}
}
