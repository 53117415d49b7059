/*
 * Offers an update. Ok, relabelled 更新, opens the updating dialog with the same url and mandatory
 * flag. Cancel is hidden for a mandatory update; otherwise it closes the dialog and reports init
 * success.
 */
package com.sy.sdk.ui.dialog;

import android.view.View;
import android.widget.Button;

import com.sy.sdk.ui.manager.CallbackManager;
import com.sy.sdk.utls.DialogUtl;

public class UpdateDialog extends BaseDialog {
	/**
	 * Protected so that UpdatingDialog can reuse them.
	 */
	protected String updateUrl;
	protected boolean mandatory;

	public void setUpdateUrl(String updateUrl) {
		this.updateUrl = updateUrl;
	}

	public void setMandatory(boolean mandatory) {
		this.mandatory = mandatory;
	}

	@Override
	protected String layoutName() {
		return "dialog_plain";
	}

	@Override
	protected void initView(View v) {
		setCancelable(false);
		// The input is requested only so that plain wires ok to onOk. It is hidden right after, so
		// onOk receives empty text, which it ignores.
		plain(v, "发现新版本", mandatory ? "请更新后继续游戏" : "是否更新?", true);
		input.setVisibility(View.GONE);
		((Button) find(v, "id_plain_ok")).setText("更新");
		Button cancel = (Button) find(v, "id_plain_close");
		cancel.setText("取消");
		cancel.setVisibility(mandatory ? View.GONE : View.VISIBLE);
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View b) {
				dismiss();
				CallbackManager.initCallback.initSucceed();
			}
		});
	}

	@Override
	protected void onOk(String typed) {
		DialogUtl.showUpdatingDialog(mContext, updateUrl, mandatory);
	}
}
