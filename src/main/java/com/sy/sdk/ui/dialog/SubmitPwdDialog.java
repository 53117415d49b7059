/*
 * A window dialog on dialog_plain with the ok button hidden, which leaves only close. setUid
 * writes the account id into its text.
 */
package com.sy.sdk.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.sy.sdk.resloader.ReflectResource;

public class SubmitPwdDialog extends Dialog {
	/**
	 * Only stored.
	 */
	private String token;
	private TextView text;

	public SubmitPwdDialog(Context context) {
		super(context);
		ReflectResource r = ReflectResource.getInstance(context);
		View v = BaseDialog.plainWindow(this, r, "提交密码", "");
		r.getWidgetView(v, "id_plain_ok").setVisibility(View.GONE);
		// Kept so setUid can replace the empty text later; for example, uid "42" shows "账号ID: 42".
		text = (TextView) r.getWidgetView(v, "id_plain_text");
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setUid(String uid) {
		text.setText("账号ID: " + uid);
	}
}
