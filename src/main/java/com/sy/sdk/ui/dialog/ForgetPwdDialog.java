/*
 * Takes the bound phone number in a plain dialog with an input, and passes the trimmed text to the
 * next forgot-password step.
 */
package com.sy.sdk.ui.dialog;

import android.view.View;

import com.sy.sdk.utls.DialogUtl;

public class ForgetPwdDialog extends BaseDialog {
	@Override
	protected String layoutName() {
		return "dialog_plain";
	}

	@Override
	protected void initView(View v) {
		plain(v, "忘记密码", "请输入绑定的手机号", true);
	}

	@Override
	protected void onOk(String typed) {
		DialogUtl.showForgetPwdNextDialog(mContext, typed);
	}
}
