/*
 * Three payment outcomes: success or failure with a message, or cancel.
 */
package com.sy.sdk.able;

public interface PayCallback {
	void onPaySuccess(String msg);

	void onPayFail(String msg);

	void onPayCancel();
}
