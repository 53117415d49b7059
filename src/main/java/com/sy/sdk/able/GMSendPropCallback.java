/*
 * Reports a prop sent for a gear to the given role.
 */
package com.sy.sdk.able;

import com.sy.sdk.model.RoleInfo;

public interface GMSendPropCallback {
	void onSendPropCallback(String gearId, String propId, RoleInfo roleInfo);
}
