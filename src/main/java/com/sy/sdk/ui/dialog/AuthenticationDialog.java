/*
 * Shows a plain dialog titled for real-name verification, with empty text and with both the input
 * and the ok button hidden.
 */
package com.sy.sdk.ui.dialog;

import android.view.View;

public class AuthenticationDialog extends BaseDialog {
	private int where;

	public void setWhere(int where) {
		this.where = where;
	}

	@Override
	protected String layoutName() {
		return "dialog_plain";
	}

	@Override
	protected void initView(View v) {
		plain(v, "实名认证", "", false);
	}
}
