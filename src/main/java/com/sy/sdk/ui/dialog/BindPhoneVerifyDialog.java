/*
 * Shows the phone number from setPhoneNum in a read-only plain dialog. The where value from
 * setWhere is stored but not displayed.
 */
package com.sy.sdk.ui.dialog;

import android.view.View;

public class BindPhoneVerifyDialog extends BaseDialog {
	private String phoneNum;
	private int where;

	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}

	public void setWhere(int where) {
		this.where = where;
	}

	@Override
	protected String layoutName() {
		return "dialog_plain";
	}

	@Override
	protected void initView(View v) {
		plain(v, "绑定手机验证", "手机号: " + phoneNum, false);
	}
}
