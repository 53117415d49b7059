/*
 * Lists the props for a gear id and reports the one the user taps. initView requests the list, and
 * onSuccess fills the ListView with the prop names. A tap hands that prop's id and name to the
 * callback and closes the dialog.
 */
package com.sy.sdk.ui.dialog;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sy.sdk.able.PropCheckCallback;
import com.sy.sdk.able.RequestCallback;
import com.sy.sdk.model.ResultItem;
import com.sy.sdk.ui.manager.HttpManager;
import com.sy.sdk.utls.ToastUtls;

import java.util.ArrayList;
import java.util.List;

public class PropDialog extends BaseDialog implements RequestCallback {
	private PropCheckCallback callback;
	private String gear_id;
	private ListView list;
	/**
	 * Starts empty and is replaced by the server list. The adapter's names are built from it in
	 * the same order, so a tapped position indexes it directly.
	 */
	private List<ResultItem> props = new ArrayList<ResultItem>();

	public void setCallback(PropCheckCallback callback) {
		this.callback = callback;
	}

	public void setGear_id(String gear_id) {
		this.gear_id = gear_id;
	}

	@Override
	protected String layoutName() {
		return "dialog_list";
	}

	@Override
	protected void initView(View v) {
		((TextView) find(v, "id_list_title")).setText("选择道具");
		close(v, "id_list_close");
		list = (ListView) find(v, "id_list");
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ResultItem p = props.get(position);
				// callback is not null-checked, so setCallback must be called before the dialog is
				// shown.
				callback.onPropCheck(p.getString("prop_id"), p.getString("prop_name"));
				dismiss();
			}
		});
		// Sent after the item listener is set; the reply comes to onSuccess or onError.
		HttpManager.propList(0, mContext, this, gear_id);
	}

	@Override
	public void onSuccess(int what, ResultItem item) {
		List<ResultItem> data = item.getItems("data");
		// The reply needs status 1 and data present; otherwise its msg is shown in a toast and the
		// list stays empty.
		if (1 != item.getIntValue("status") || data == null) {
			onError(what, item.getString("msg"));
			return;
		}
		props = data;
		List<String> names = new ArrayList<String>();
		for (ResultItem p : data) {
			names.add(p.getString("prop_name"));
		}
		list.setAdapter(new ArrayAdapter<String>(mContext, android.R.layout.simple_list_item_1, names));
	}

	@Override
	public void onError(int what, String msg) {
		ToastUtls.getInstance().showToast(mContext, msg);
	}
}
