/*
 * Reuses the dialog_pay layout as a settings panel. Its title shows 设置 and its text shows the
 * stored user name. The done button switches account and the alt button logs out.
 */
package com.sy.sdk.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.sy.sdk.SYSdk;
import com.sy.sdk.model.BTSDKConstants;
import com.sy.sdk.ui.manager.CallbackManager;
import com.sy.sdk.utls.BtWanSharedPreferencesUtl;
import com.sy.sdk.utls.DialogUtl;

public class SettingDialog extends BaseDialog {

	@Override
	protected String layoutName() {
		return "dialog_pay";
	}

	@Override
	protected void initView(View v) {
		((TextView) find(v, "id_pay_url")).setText("设置");
		((TextView) find(v, "id_pay_amount")).setText("账号: " + BtWanSharedPreferencesUtl.getInstance().getUserName());
		close(v, "id_pay_close");
		Button change = (Button) find(v, "id_pay_done");
		change.setText("切换账号");
		change.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View b) {
				// The user is marked logged out before the login dialog opens.
				BTSDKConstants.setLogin(false);
				// "Setting": LoggingPresenter reports the new account to onSwitchCallback
				DialogUtl.showLoginDialog(mContext, "Setting");
				dismiss();
			}
		});
		Button logout = (Button) find(v, "id_pay_alt");
		logout.setText("注销");
		logout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View b) {
				// The context is read before dismiss and then used for the SDK logout.
				// logoutCallback fires last, and only if it is set.
				Context c = mContext;
				dismiss();
				SYSdk.getInstance().logout(c, null);
				if (CallbackManager.logoutCallback != null) {
					CallbackManager.logoutCallback.onLogout();
				}
			}
		});
	}
}
