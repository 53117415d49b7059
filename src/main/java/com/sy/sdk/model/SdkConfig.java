/*
 * Holds one channel ID string with a getter and a setter.
 */
package com.sy.sdk.model;

public class SdkConfig {
	private String channelID;

	public String getChannelID() { return channelID; }
	public void setChannelID(String channelID) { this.channelID = channelID; }
}
