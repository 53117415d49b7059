/*
 * Hosts the dialog_gm layout and hands control to GMDialogPresenter, exposing the layout's widgets
 * through the GMView getters. prop_id and prop_name must be set before the dialog is shown,
 * because they go to the presenter when it is created.
 */
package com.sy.sdk.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sy.sdk.presenter.GMDialogPresenter;
import com.sy.sdk.view.GMView;

public class GMDialog extends BaseDialog implements GMView {
	private String prop_id, prop_name;
	private View root;

	public void setProp_id(String prop_id) {
		this.prop_id = prop_id;
	}

	public void setProp_name(String prop_name) {
		this.prop_name = prop_name;
	}

	@Override
	protected String layoutName() {
		return "dialog_gm";
	}

	@Override
	protected void initView(View v) {
		// root is stored before the presenter is built and init runs, because each getter looks up
		// its widget inside root.
		root = v;
		// This dialog is passed both as the presenter's GMView and again as a second argument.
		new GMDialogPresenter(mContext, this, this, prop_id, prop_name).init();
	}

	/**
	 * Each getter does a fresh lookup on every call instead of caching the widget.
	 */
	@Override
	public EditText numET() {
		return (EditText) find(root, "id_gm_num");
	}

	@Override
	public ListView listView() {
		return (ListView) find(root, "id_gm_list");
	}

	@Override
	public TextView accountTV() {
		return (TextView) find(root, "id_gm_account");
	}

	@Override
	public TextView serverTv() {
		return (TextView) find(root, "id_gm_server");
	}

	@Override
	public TextView propsTv() {
		return (TextView) find(root, "id_gm_prop");
	}

	@Override
	public Button button() {
		return (Button) find(root, "id_gm_send");
	}

	@Override
	public ImageView imageView() {
		return (ImageView) find(root, "id_gm_close");
	}
}
