/*
 * Lets the user choose how to pay for payParams and creates the order. Either pay button calls
 * HttpManager.createOrder. A successful reply opens the pay web dialog with the returned order and
 * closes this one. Failures show a toast and, for game pay, are reported to payCallback.
 */
package com.sy.sdk.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.sy.sdk.able.RequestCallback;
import com.sy.sdk.model.PayParams;
import com.sy.sdk.model.ResultItem;
import com.sy.sdk.ui.manager.CallbackManager;
import com.sy.sdk.ui.manager.HttpManager;
import com.sy.sdk.utls.DialogUtl;
import com.sy.sdk.utls.ToastUtls;

// payMode 1: game pay, reported to CallbackManager.payCallback; 2: GM pay
public class PaymentMethodDialog extends BaseDialog implements RequestCallback, View.OnClickListener {
	private PayParams payParams;
	/**
	 * payStyle is stored on click because onSuccess needs it when it opens the next dialog.
	 */
	private int payMode, payStyle;
	private View aliBtn, closeBtn;

	public void setPayParams(PayParams payParams) {
		this.payParams = payParams;
	}

	public void setPayMode(int payMode) {
		this.payMode = payMode;
	}

	@Override
	protected String layoutName() {
		return "dialog_pay";
	}

	@Override
	protected void initView(View v) {
		setCancelable(false);
		((TextView) find(v, "id_pay_url")).setText(payParams.getProductNAME());
		((TextView) find(v, "id_pay_amount")).setText("金额: " + payParams.getAmount());
		// id_pay_done becomes the Alipay button with payStyle 1; id_pay_alt shares this listener
		// and maps to payStyle 2.
		aliBtn = find(v, "id_pay_done");
		((Button) aliBtn).setText("支付宝");
		aliBtn.setOnClickListener(this);
		find(v, "id_pay_alt").setOnClickListener(this);
		closeBtn = find(v, "id_pay_close");
		closeBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View b) {
		// Any view other than closeBtn counts as a pay button.
		if (b != closeBtn) {
			payStyle = b == aliBtn ? 1 : 2;
			HttpManager.createOrder(0, mContext, this, payParams, payStyle, payMode);
			return;
		}
		if (payMode == 1 && CallbackManager.payCallback != null) {
			CallbackManager.payCallback.onPayCancel();
		}
		dismiss();
	}

	@Override
	public void onSuccess(int what, ResultItem item) {
		ResultItem data = item.getItem("data");
		// The reply needs both status 1 and a data item; otherwise the server's msg goes to
		// onError.
		if (1 != item.getIntValue("status") || data == null) {
			onError(what, item.getString("msg"));
			return;
		}
		// The amount from the reply is read as an int and passed alongside payParams' own amount.
		DialogUtl.showPayWebDialog(mContext, data.getString("orderid"), data.getString("url"),
				data.getIntValue("amount"), payStyle, payParams.getAmount());
		dismiss();
	}

	@Override
	public void onError(int what, String msg) {
		ToastUtls.getInstance().showToast(mContext, msg);
		// As with cancel, only payMode 1 reports the failure. The dialog stays open so the user
		// can try again.
		if (payMode == 1 && CallbackManager.payCallback != null) {
			CallbackManager.payCallback.onPayFail(msg);
		}
	}
}
