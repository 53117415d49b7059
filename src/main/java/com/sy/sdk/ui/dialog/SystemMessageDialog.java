/*
 * Shows, read-only, the title and content fields of the ResultItem passed to setAnnouncementId.
 */
package com.sy.sdk.ui.dialog;

import android.view.View;

import com.sy.sdk.model.ResultItem;

public class SystemMessageDialog extends BaseDialog {
	private ResultItem item;

	public void setAnnouncementId(ResultItem item) {
		this.item = item;
	}

	@Override
	protected String layoutName() {
		return "dialog_plain";
	}

	@Override
	protected void initView(View v) {
		// item must be set before the dialog is shown.
		plain(v, item.getString("title"), item.getString("content"), false);
	}
}
