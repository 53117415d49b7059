/*
 * A key and type pair set once in the constructor. It has no setters.
 */
package com.sy.sdk.model;

public class StatisticalModel {
	private String key, type;

	public StatisticalModel(String key, String type) {
		this.key = key;
		this.type = type;
	}

	public String getKey() { return key; }
	public String getType() { return type; }
}
