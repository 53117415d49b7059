/*
 * Reports SDK init success, or failure with a numeric code.
 */
package com.sy.sdk.able;

public interface InitCallback {
	void initSucceed();

	void initDefeated(int code);
}
