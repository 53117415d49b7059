/*
 * Told of an account switch, with the new user name and token.
 */
package com.sy.sdk.able;

public interface OnSwitchCallback {
	void onSwitchCallback(String userName, String token);
}
