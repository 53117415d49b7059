/*
 * Told which gear's buy button was tapped.
 */
package com.sy.sdk.able;

import com.sy.sdk.model.GearModel;

public interface GMClickCallback {
	void onGmClick(GearModel m);
}
