/*
 * Shows the phone number from setPhoneNum as read-only text in a plain dialog without an input.
 */
package com.sy.sdk.ui.dialog;

import android.view.View;

public class BindMobileVerifyDialog extends BaseDialog {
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
		// A number that was never set shows as "手机号: null".
		plain(v, "换绑新手机验证", "手机号: " + phoneNum, false);
	}
}
