/*
 * Shows a read-only plain dialog whose text is the announcement id set through setAnnouncementId
 * before it is shown.
 */
package com.sy.sdk.ui.dialog;

import android.view.View;

public class AnnouncementDetailsDialog extends BaseDialog {
	/**
	 * Stays 0 if setAnnouncementId is never called, which shows as "公告ID: 0".
	 */
	private int announcementId;

	public void setAnnouncementId(int announcementId) {
		this.announcementId = announcementId;
	}

	@Override
	protected String layoutName() {
		return "dialog_plain";
	}

	@Override
	protected void initView(View v) {
		plain(v, "公告详情", "公告ID: " + announcementId, false);
	}
}
