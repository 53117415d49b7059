/*
 * Fills a list of gear entries, inflating each row from the item_gm layout through
 * ReflectResource. Each row shows its name and price and is highlighted if its index equals
 * selected. A tap on the row's buy widget goes to GMClickCallback with the model. A tap anywhere
 * else on the row goes to GMCheckedCallback with the model and its position. setStatus moves the
 * highlight and asks the list to redraw.
 */
package com.sy.sdk.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sy.sdk.able.GMCheckedCallback;
import com.sy.sdk.able.GMClickCallback;
import com.sy.sdk.model.GearModel;
import com.sy.sdk.resloader.ReflectResource;

import java.util.List;

public class GMAdapter extends BaseAdapter {
	private Context context;
	private List<GearModel> list;
	private GMClickCallback callback;
	private GMCheckedCallback checkedCallback;
	/**
	 * Index of the highlighted row. It starts at 0, so the first row is highlighted until
	 * setStatus changes it.
	 */
	private int selected = 0;

	public GMAdapter(Context context, List<GearModel> list) {
		this.context = context;
		this.list = list;
	}

	public void setCallback(GMClickCallback callback) {
		this.callback = callback;
	}

	public void setCheckedCallback(GMCheckedCallback checkedCallback) {
		this.checkedCallback = checkedCallback;
	}

	public void setStatus(int selected) {
		this.selected = selected;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		ReflectResource res = ReflectResource.getInstance(context);
		// Recycled rows keep their old content, so text, background and both listeners are set
		// again below.
		if (view == null)
			view = res.getLayoutView("item_gm");
		final GearModel model = list.get(position);
		((TextView) res.getWidgetView(view, "id_gm_name")).setText(model.getName());
		((TextView) res.getWidgetView(view, "id_gm_money")).setText(model.getMoney() + "元");
		// Rows that are not selected get 0, which is transparent, so a recycled row drops any old
		// highlight.
		view.setBackgroundColor(position == selected ? 0x33FF7A1A : 0);
		// Each bind replaces both listeners, so a recycled view reports only its current model and
		// position.
		res.getWidgetView(view, "id_gm_buy").setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With no callback set, taps do nothing.
				if (callback != null)
					callback.onGmClick(model);
			}
		});
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (checkedCallback != null)
					checkedCallback.onGmCheck(model, position);
			}
		});
		return view;
	}
}
