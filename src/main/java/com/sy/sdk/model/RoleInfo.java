/*
 * Role data sent to SYSdk: user name, server ID and name, role ID and name.
 * SuperSYSDK.submitExtraData fills it and passes the same object to GM init. GMSendPropCallback
 * hands a RoleInfo back.
 */
package com.sy.sdk.model;

public class RoleInfo {
	private String userNAME;
	private String serverID;
	private String serverNAME;
	private String roleID;
	private String roleNAME;

	public String getUserNAME() { return userNAME; }
	public void setUserNAME(String userNAME) { this.userNAME = userNAME; }
	public String getServerID() { return serverID; }
	public void setServerID(String serverID) { this.serverID = serverID; }
	public String getServerNAME() { return serverNAME; }
	public void setServerNAME(String serverNAME) { this.serverNAME = serverNAME; }
	public String getRoleID() { return roleID; }
	public void setRoleID(String roleID) { this.roleID = roleID; }
	public String getRoleNAME() { return roleNAME; }
	public void setRoleNAME(String roleNAME) { this.roleNAME = roleNAME; }
}
