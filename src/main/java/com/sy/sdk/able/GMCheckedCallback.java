/*
 * Told which gear row was tapped, with its list position.
 */
package com.sy.sdk.able;

import com.sy.sdk.model.GearModel;

public interface GMCheckedCallback {
	void onGmCheck(GearModel m, int position);
}
