/*
 * Reports a successful login with the user name and token.
 */
package com.sy.sdk.able;

public interface LoginCallback {
	void onSuccess(String userName, String token);
}
