/*
 * Shows the phone number from setPhoneNum as read-only text under the forgot-password title, with
 * no input.
 */
package com.sy.sdk.ui.dialog;

import android.view.View;

public class ForgetPwdNextDialog extends BaseDialog {
	private String phoneNum;

	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}

	@Override
	protected String layoutName() {
		return "dialog_plain";
	}

	@Override
	protected void initView(View v) {
		plain(v, "忘记密码", "手机号: " + phoneNum, false);
	}
}
