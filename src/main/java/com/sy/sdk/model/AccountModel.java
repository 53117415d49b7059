/*
 * Holds an account's uid, user name and nickname. The uid can be set but has no getter here.
 */
package com.sy.sdk.model;

public class AccountModel {
	private String uid;
	private String userName;
	private String nickName;

	public void setUid(String uid) { this.uid = uid; }
	public String getUserName() { return userName; }
	public void setUserName(String userName) { this.userName = userName; }
	public String getNickName() { return nickName; }
	public void setNickName(String nickName) { this.nickName = nickName; }
}
