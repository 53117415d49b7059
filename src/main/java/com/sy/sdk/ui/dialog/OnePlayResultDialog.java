/*
 * Shows a plain dialog titled for one-tap play, with empty text and no input.
 */
package com.sy.sdk.ui.dialog;

import android.view.View;

public class OnePlayResultDialog extends BaseDialog {
	@Override
	protected String layoutName() {
		return "dialog_plain";
	}

	@Override
	protected void initView(View v) {
		plain(v, "一键游戏", "", false);
	}
}
