/*
 * Reads the account and password and, once both are non-empty, records the login style and opens
 * the logging dialog with this dialog's tag.
 */
package com.sy.sdk.ui.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.sy.sdk.utls.BtWanSharedPreferencesUtl;
import com.sy.sdk.utls.DialogUtl;
import com.sy.sdk.utls.ToastUtls;

public class LoginDialog extends BaseDialog {

	@Override
	protected String layoutName() {
		return "dialog_login";
	}

	@Override
	protected void initView(View v) {
		// Back presses and outside taps do not close it; only a completed submit does.
		setCancelable(false);
		final EditText accountEt = (EditText) find(v, "id_login_account");
		final EditText pwdEt = (EditText) find(v, "id_login_pwd");
		find(v, "id_login_btn").setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View b) {
				String account = accountEt.getText().toString().trim();
				String pwd = pwdEt.getText().toString().trim();
				// The account is checked first, so when both fields are empty only the account
				// prompt appears.
				if (TextUtils.isEmpty(account)) {
					ToastUtls.getInstance().showToast(mContext, "请输入账号");
				} else if (TextUtils.isEmpty(pwd)) {
					ToastUtls.getInstance().showToast(mContext, "请输入密码");
				} else {
					// Style 1 applies only to exactly eleven digits starting with 1. For example,
					// "13800000000" gives 1, while "1380000000" or "user01" give 0.
					BtWanSharedPreferencesUtl.getInstance().setLoginStyle(account.matches("1\\d{10}") ? 1 : 0);
					// the tag ("Login" / "Setting") goes on to LoggingPresenter
					DialogUtl.showLoggingDialog(mContext, getTag(), account, pwd);
					dismiss();
				}
			}
		});
	}
}
