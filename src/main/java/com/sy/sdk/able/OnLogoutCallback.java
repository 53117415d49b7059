/*
 * Told when the SDK account has logged out.
 */
package com.sy.sdk.able;

public interface OnLogoutCallback {
	void onLogout();
}
