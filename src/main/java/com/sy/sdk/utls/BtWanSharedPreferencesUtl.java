/*
 * Keeps the SDK's saved login, trading, ad and option values in the private "btwan_sdk"
 * preferences file through a singleton set up by initSharedPreferences. getInstance returns null
 * until that has run, and each later init replaces the instance. Writes use apply, so they take
 * effect in memory at once and reach disk in the background.
 */
package com.sy.sdk.utls;

import android.content.Context;
import android.content.SharedPreferences;

public class BtWanSharedPreferencesUtl {
	private static BtWanSharedPreferencesUtl instance;
	private SharedPreferences sp;

	/**
	 * Must run before any getter or setter; the preferences file is opened once here.
	 */
	public static void initSharedPreferences(Context context) {
		instance = new BtWanSharedPreferencesUtl();
		// TelephoneUtl stores its fallback device id in this same file.
		instance.sp = context.getSharedPreferences("btwan_sdk", Context.MODE_PRIVATE);
	}

	public static BtWanSharedPreferencesUtl getInstance() {
		return instance;
	}

	private String get(String k) {
		// Missing string keys read as "".
		return sp.getString(k, "");
	}

	private void put(String k, String v) {
		sp.edit().putString(k, v).apply();
	}

	/**
	 * Boolean setters reach this overload by argument type.
	 */
	private void put(String k, boolean v) {
		sp.edit().putBoolean(k, v).apply();
	}

	public String getUserName() { return get("userName"); }
	public void setUserName(String v) { put("userName", v); }
	public String getPwd() { return get("pwd"); }
	public void setPwd(String v) { put("pwd", v); }
	public String getUserId() { return get("userId"); }
	public void setUserId(String v) { put("userId", v); }
	public String getPhone() { return get("phone"); }
	public void setPhone(String v) { put("phone", v); }
	public String getTradingAccount() { return get("tradingAccount"); }
	public void setTradingAccount(String v) { put("tradingAccount", v); }
	public String getTradingPassword() { return get("tradingPassword"); }
	public void setTradingPassword(String v) { put("tradingPassword", v); }
	public void setIDno(String v) { put("IDno", v); }
	public void setIDnoName(String v) { put("IDnoName", v); }
	public void setIconUrl(String v) { put("iconUrl", v); }
	public void setAdUrl(String v) { put("adUrl", v); }
	public void setAdJumpUrl(String v) { put("adJumpUrl", v); }
	public String getCachAdvertisement() { return get("cachAd"); }
	public void setCachAdvertisement(String v) { put("cachAd", v); }

	/**
	 * Defaults when unset: loginStyle 0, speed 100, autoLogin true, showFloat false.
	 */
	public int getLoginStyle() { return sp.getInt("loginStyle", 0); }
	public void setLoginStyle(int v) { sp.edit().putInt("loginStyle", v).apply(); }
	public int getSpeed() { return sp.getInt("speed", 100); }
	public void setSpeed(int v) { sp.edit().putInt("speed", v).apply(); }

	public boolean getAutoLogin() { return sp.getBoolean("autoLogin", true); }
	public void setAutoLogin(boolean v) { put("autoLogin", v); }
	public boolean getShowFloat() { return sp.getBoolean("showFloat", false); }
	public void showFloat(boolean v) { put("showFloat", v); }
	public void allowSpeed(boolean v) { put("allowSpeed", v); }
	public void showAd(boolean v) { put("showAd", v); }
}
