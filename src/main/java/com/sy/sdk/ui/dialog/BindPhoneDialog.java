/*
 * Takes a phone number in a plain dialog with an input, and hands it together with the stored
 * where value to the bind-phone verify dialog.
 */
package com.sy.sdk.ui.dialog;

import android.view.View;

import com.sy.sdk.utls.DialogUtl;

public class BindPhoneDialog extends BaseDialog {
	/**
	 * Set by the caller before the dialog is shown; it is only passed on to the next dialog.
	 */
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
		plain(v, "绑定手机", "请输入手机号", true);
	}

	@Override
	protected void onOk(String typed) {
		DialogUtl.showBindPhoneVerifyDialog(mContext, typed, where);
	}
}
