/*
 * Lists the accounts found for a mobile number and logs in with the one the user taps. The names
 * are shown in models' order. A tap sets login style 0 and opens the logging dialog with that user
 * name, the stored password and the login mark.
 */
package com.sy.sdk.ui.dialog;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sy.sdk.model.AccountModel;
import com.sy.sdk.utls.BtWanSharedPreferencesUtl;
import com.sy.sdk.utls.DialogUtl;

import java.util.ArrayList;

public class SelectAccountDialog extends BaseDialog {
	/**
	 * mobile appears in the title; token is only stored.
	 */
	private String mobile, password, token, mark;
	private ArrayList<AccountModel> models;

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setModels(ArrayList<AccountModel> models) {
		this.models = models;
	}

	// DialogFragment has no setTag: the login mark is kept here
	public void setTag(String mark) {
		this.mark = mark;
	}

	@Override
	protected String layoutName() {
		return "dialog_list";
	}

	@Override
	protected void initView(View v) {
		// Not cancelable, so the list closes only through a pick or the close button.
		setCancelable(false);
		((TextView) find(v, "id_list_title")).setText("选择账号 " + mobile);
		ArrayList<String> names = new ArrayList<String>();
		// models must be set before the dialog is shown.
		for (AccountModel m : models) {
			names.add(m.getUserName());
		}
		ListView list = (ListView) find(v, "id_list");
		list.setAdapter(new ArrayAdapter<String>(mContext, android.R.layout.simple_list_item_1, names));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Style 0 is stored whatever the picked name looks like, unlike LoginDialog, which
				// sets 1 for eleven digits starting with 1.
				BtWanSharedPreferencesUtl.getInstance().setLoginStyle(0);
				// position indexes models directly, because the names were added in the same
				// order.
				DialogUtl.showLoggingDialog(mContext, mark, models.get(position).getUserName(), password);
				dismiss();
			}
		});
		// closing goes back to the login screen
		find(v, "id_list_close").setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View b) {
				DialogUtl.showLoginDialog(mContext, mark);
				dismiss();
			}
		});
	}
}
