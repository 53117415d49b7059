/*
 * Shows a plain dialog titled for user feedback, with empty text and no input.
 */
package com.sy.sdk.ui.dialog;

import android.view.View;

public class FeedbackDialog extends BaseDialog {
	@Override
	protected String layoutName() {
		return "dialog_plain";
	}

	@Override
	protected void initView(View v) {
		plain(v, "用户反馈", "", false);
	}
}
