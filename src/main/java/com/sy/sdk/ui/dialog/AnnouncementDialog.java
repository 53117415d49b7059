/*
 * Asks for an announcement id in a plain dialog with an input, and opens the details dialog for
 * the number typed.
 */
package com.sy.sdk.ui.dialog;

import android.view.View;

import com.sy.sdk.utls.DialogUtl;

public class AnnouncementDialog extends BaseDialog {
	@Override
	protected String layoutName() {
		return "dialog_plain";
	}

	@Override
	protected void initView(View v) {
		plain(v, "公告", "输入公告ID查看详情", true);
	}

	@Override
	protected void onOk(String typed) {
		// num turns blank or non-numeric text into 0, so typing "abc" opens the details for id 0.
		DialogUtl.showAnnouncementDetailsDialog(mContext, num(typed));
	}
}
