/*
 * The payment request given to SYSdk.pay. SuperSYSDK.pay fills every field from the game's
 * PayParams, with the game's price going into amount. The setters store values as given. Unset
 * fields keep Java's defaults, which are 0 for the ints and null for the strings.
 */
package com.sy.sdk.model;

public class PayParams {
	/**
	 * Set from the game's price with no change to its value or unit.
	 */
	private int amount;
	private String productID;
	private String productNAME;
	private String productDesc;
	private String roleID;
	private String roleNAME;
	private int roleLevel;
	private String serverID;
	private String serverNAME;
	private String extension;
	private String vip;

	public int getAmount() { return amount; }
	public void setAmount(int amount) { this.amount = amount; }
	public String getProductID() { return productID; }
	public void setProductID(String productID) { this.productID = productID; }
	public String getProductNAME() { return productNAME; }
	public void setProductNAME(String productNAME) { this.productNAME = productNAME; }
	public String getProductDesc() { return productDesc; }
	public void setProductDesc(String productDesc) { this.productDesc = productDesc; }
	public String getRoleID() { return roleID; }
	public void setRoleID(String roleID) { this.roleID = roleID; }
	public String getRoleNAME() { return roleNAME; }
	public void setRoleNAME(String roleNAME) { this.roleNAME = roleNAME; }
	public int getRoleLevel() { return roleLevel; }
	public void setRoleLevel(int roleLevel) { this.roleLevel = roleLevel; }
	public String getServerID() { return serverID; }
	public void setServerID(String serverID) { this.serverID = serverID; }
	public String getServerNAME() { return serverNAME; }
	public void setServerNAME(String serverNAME) { this.serverNAME = serverNAME; }
	public String getExtension() { return extension; }
	public void setExtension(String extension) { this.extension = extension; }
	public String getVip() { return vip; }
	public void setVip(String vip) { this.vip = vip; }
}
