/*
 * On a background thread, copies the endpoint URLs from a config reply into HttpUrls, then sends
 * message 0 to the handler so its thread can go on.
 */
package com.sy.sdk.model;

import android.os.Handler;

public class UrlThread extends Thread {
	private ResultItem data;
	private Handler handler;

	public UrlThread(ResultItem data, Handler handler) {
		this.data = data;
		this.handler = handler;
	}

	@Override
	public void run() {
		// With no data, nothing is stored and the handler is never told.
		if (data == null)
			return;
		HttpUrls.setDo_init(data.getString("do_init"));
		HttpUrls.setAsset_url(data.getString("asset_url"));
		HttpUrls.setLogin(data.getString("login"));
		HttpUrls.setMobile_login(data.getString("mobile_login"));
		HttpUrls.setPay_ready(data.getString("pay_ready"));
		HttpUrls.setOrder(data.getString("order"));
		HttpUrls.setOrder_status(data.getString("order_status"));
		HttpUrls.setReport(data.getString("report"));
		HttpUrls.setGm_init(data.getString("gm_init"));
		HttpUrls.setGm_pay(data.getString("gm_pay"));
		HttpUrls.setProp_list(data.getString("prop_list"));
		HttpUrls.setSend_prop(data.getString("send_prop"));
		// Sent only after all twelve URLs are stored.
		handler.sendEmptyMessage(0);
	}
}
