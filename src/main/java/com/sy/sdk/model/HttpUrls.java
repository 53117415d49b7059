/*
 * Holds the SDK's endpoint URLs in static fields so any class can read them. UrlThread fills all
 * twelve from a config reply. Until then every getter returns null. After a fill, a key that is
 * missing or JSON null in the reply becomes empty text, because ResultItem.getString returns empty
 * text in both cases.
 */
package com.sy.sdk.model;

public class HttpUrls {
	/**
	 * Each field has one getter and one setter. A new fill replaces each value rather than merging
	 * with the old one.
	 */
	private static String do_init, asset_url, login, mobile_login, pay_ready, order, order_status, report, gm_init, gm_pay, prop_list, send_prop;

	public static String getDo_init() { return do_init; }
	public static void setDo_init(String s) { do_init = s; }
	public static String getAsset_url() { return asset_url; }
	public static void setAsset_url(String s) { asset_url = s; }
	public static String getLogin() { return login; }
	public static void setLogin(String s) { login = s; }
	public static String getMobile_login() { return mobile_login; }
	public static void setMobile_login(String s) { mobile_login = s; }
	public static String getPay_ready() { return pay_ready; }
	public static void setPay_ready(String s) { pay_ready = s; }
	public static String getOrder() { return order; }
	public static void setOrder(String s) { order = s; }
	public static String getOrder_status() { return order_status; }
	public static void setOrder_status(String s) { order_status = s; }
	public static String getReport() { return report; }
	public static void setReport(String s) { report = s; }
	public static String getGm_init() { return gm_init; }
	public static void setGm_init(String s) { gm_init = s; }
	public static String getGm_pay() { return gm_pay; }
	public static void setGm_pay(String s) { gm_pay = s; }
	public static String getProp_list() { return prop_list; }
	public static void setProp_list(String s) { prop_list = s; }
	public static String getSend_prop() { return send_prop; }
	public static void setSend_prop(String s) { send_prop = s; }
}
