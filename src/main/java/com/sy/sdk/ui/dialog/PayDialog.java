/*
 * Shows an order for payment and checks its status on request. The user pays and presses done. If
 * orderStatus reports the order paid, the dialog closes and CallbackManager.payCallback hears
 * success. Otherwise the dialog stays open with a toast and a fail report. Close reports a cancel.
 */
package com.sy.sdk.ui.dialog;

import android.view.View;
import android.widget.TextView;

import com.sy.sdk.able.PayCallback;
import com.sy.sdk.able.RequestCallback;
import com.sy.sdk.model.ResultItem;
import com.sy.sdk.ui.manager.CallbackManager;
import com.sy.sdk.ui.manager.HttpManager;
import com.sy.sdk.utls.ToastUtls;

public class PayDialog extends BaseDialog implements RequestCallback {
	/**
	 * These two values are only compared and printed for display.
	 */
	private float origPrice, amount;
	private String orderId, url;
	private int payStyle;

	public void setOrigPrice(float origPrice) {
		this.origPrice = origPrice;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setAmount(float amount) {
		this.amount = amount;
	}

	public void setPayStyle(int payStyle) {
		this.payStyle = payStyle;
	}

	@Override
	protected String layoutName() {
		return "dialog_pay";
	}

	@Override
	protected void initView(View v) {
		// Back presses and outside taps do not close it. Below, payStyle 1 labels the amount 支付宝
		// and any other value 微信. The original price shows only when it differs: payStyle 1,
		// amount 6.0 and origPrice 8.0 give "支付宝 金额: 6.0 (原价 8.0)".
		setCancelable(false);
		((TextView) find(v, "id_pay_url")).setText(url);
		((TextView) find(v, "id_pay_amount")).setText((payStyle == 1 ? "支付宝" : "微信") + " 金额: " + amount
				+ (origPrice != amount ? " (原价 " + origPrice + ")" : ""));
		find(v, "id_pay_alt").setVisibility(View.GONE);
		find(v, "id_pay_done").setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View b) {
				// Request id 0 comes back as what, and the result arrives in onSuccess or onError
				// on this dialog.
				HttpManager.orderStatus(0, mContext, PayDialog.this, orderId);
			}
		});
		find(v, "id_pay_close").setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View b) {
				if (CallbackManager.payCallback != null) {
					CallbackManager.payCallback.onPayCancel();
				}
				dismiss();
			}
		});
	}

	@Override
	public void onSuccess(int what, ResultItem item) {
		ResultItem data = item.getItem("data");
		PayCallback cb = CallbackManager.payCallback;
		// A missing data item counts as unpaid, the same as any pay_status other than 1.
		if (data != null && 1 == data.getIntValue("pay_status")) {
			dismiss();
			if (cb != null) {
				cb.onPaySuccess(orderId);
			}
		} else {
			// stays open: the user may pay and press again
			ToastUtls.getInstance().showToast(mContext, "订单未支付");
			if (cb != null) {
				cb.onPayFail("订单未支付");
			}
		}
	}

	@Override
	public void onError(int what, String msg) {
		// Errors only show a toast: the dialog stays open and payCallback hears nothing.
		ToastUtls.getInstance().showToast(mContext, msg);
	}
}
