/*
 * Takes a new phone number in a plain dialog with an input, and passes the trimmed text, even if
 * it is empty, to the bind-mobile verify dialog.
 */
package com.sy.sdk.ui.dialog;

import android.view.View;

import com.sy.sdk.utls.DialogUtl;

public class BindMobileDialog extends BaseDialog {
	@Override
	protected String layoutName() {
		return "dialog_plain";
	}

	@Override
	protected void initView(View v) {
		plain(v, "换绑新手机", "请输入新手机号", true);
	}

	@Override
	protected void onOk(String typed) {
		DialogUtl.showBindMobileVerifyDialog(mContext, typed);
	}
}
