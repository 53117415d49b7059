/*
 * One gear entry that can be bought: ID, display name, price text and a flag. GMAdapter shows the
 * name and the money.
 */
package com.sy.sdk.model;

public class GearModel {
	private String id;
	private String name;
	/**
	 * The price is kept as text, and GMAdapter appends 元 when it shows it.
	 */
	private String money;
	private boolean exsits_pri;

	public String getId() { return id; }
	public void setId(String id) { this.id = id; }
	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public String getMoney() { return money; }
	public void setMoney(String money) { this.money = money; }
	public boolean isExsits_pri() { return exsits_pri; }
	public void setExsits_pri(boolean exsits_pri) { this.exsits_pri = exsits_pri; }
}
