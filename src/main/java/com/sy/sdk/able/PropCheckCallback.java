/*
 * Told which prop was chosen, by its ID and name.
 */
package com.sy.sdk.able;

public interface PropCheckCallback {
	void onPropCheck(String propId, String name);
}
