/*
 * Lets the user edit a sub-account's note. The title shows the account's user name and the input
 * starts with its nick name. Ok writes the trimmed text back as the nick name and then reopens the
 * account list with the stored login state.
 */
package com.sy.sdk.ui.dialog;

import android.view.View;

import com.sy.sdk.model.AccountModel;
import com.sy.sdk.utls.DialogUtl;

import java.util.ArrayList;

public class EditNoteDialog extends BaseDialog {
	/**
	 * Carried through unchanged, so the reopened selection dialog can still log in.
	 */
	private String mobile, password, token, tag;
	private ArrayList<AccountModel> models;
	private AccountModel currentModel;

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public void setModels(ArrayList<AccountModel> models) {
		this.models = models;
	}

	public void setCurrentModel(AccountModel currentModel) {
		this.currentModel = currentModel;
	}

	@Override
	protected String layoutName() {
		return "dialog_plain";
	}

	@Override
	protected void initView(View v) {
		// currentModel must be set before the dialog is shown. plain has to run first, because it
		// is what assigns input.
		plain(v, "编辑小号备注", currentModel.getUserName(), true);
		input.setText(currentModel.getNickName());
	}

	// the typed note becomes the account's nick name, back to the account list
	@Override
	protected void onOk(String typed) {
		// The change is made on the currentModel object itself, so it shows in models only if that
		// same object is in the list.
		currentModel.setNickName(typed);
		DialogUtl.showSelectAccountDialog(mContext, tag, mobile, password, token, models);
	}
}
