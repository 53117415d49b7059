/*
 * The two outcomes of a confirm prompt: confirmed or cancelled.
 */
package com.sy.sdk.able;

public interface OnConfirmCallback {
	void onConfirm();

	void onCancel();
}
