package com.sy.sdk.utls;

public class UIStringBuilder {
	private final StringBuilder sb = new StringBuilder();

	public UIStringBuilder append(String s) {
		sb.append(s);
		return this;
	}

	@Override
	public String toString() {
		return sb.toString();
	}
}
