/*
 * Uses the plain dialog layout to show the account name from shared preferences. It hides the
 * input field and relabels the OK button, so pressing it opens the settings dialog.
 */
package com.sy.sdk.ui.dialog;

import android.view.View;
import android.widget.Button;

import com.sy.sdk.utls.BtWanSharedPreferencesUtl;
import com.sy.sdk.utls.DialogUtl;

public class AccountCentreDialog extends BaseDialog {

	@Override
	protected String layoutName() {
		return "dialog_plain";
	}

	@Override
	protected void initView(View v) {
		plain(v, "用户中心", "账号: " + BtWanSharedPreferencesUtl.getInstance().getUserName(), true);
		input.setVisibility(View.GONE);
		((Button) find(v, "id_plain_ok")).setText("设置");
	}

	@Override
	protected void onOk(String typed) {
		DialogUtl.showSettingDialog(mContext);
	}
}
