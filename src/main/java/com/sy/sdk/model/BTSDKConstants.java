/*
 * Keeps SDK-wide state in static fields: app and channel IDs, init and login flags, feature
 * switches, URLs, announcement data, platform coin and a statistics list. destroy puts every field
 * back to its starting value, and the static initializer runs it too, so the first use and any
 * later reset start from the same state. SuperSYSDK.login reads isLogin to decide whether to log
 * out before showing login again.
 */
package com.sy.sdk.model;

import java.util.ArrayList;
import java.util.List;

public class BTSDKConstants {
	/**
	 * These three are public and written directly. The other fields go through accessors.
	 */
	public static String appId, appKey, channelId;
	private static boolean init, canInit, login, loginIsShow, GMInit, showBindMobile, showAuthentication,
			isShowADS, showPlatform, registerEnabled, isNew, questionContractEnabled;
	private static String discount, qq, boxUrl, adsUrl, headerUrl, random;
	private static ResultItem announcementData;
	private static int platformCoin;
	/**
	 * The same list object lasts for the whole process, because destroy clears it instead of
	 * replacing it.
	 */
	private static List<StatisticalModel> statiscalArray = new ArrayList<StatisticalModel>();

	static {
		// Puts every field into its reset state when the class loads.
		destroy();
	}

	public static void destroy() {
		appId = appKey = channelId = discount = qq = boxUrl = adsUrl = headerUrl = random = null;
		init = login = loginIsShow = GMInit = showBindMobile = showAuthentication = false;
		showPlatform = registerEnabled = isNew = questionContractEnabled = false;
		// canInit and isShowADS are the only flags that reset to true. All the others reset to
		// false.
		canInit = isShowADS = true;
		announcementData = null;
		platformCoin = 0;
		statiscalArray.clear();
	}

	/**
	 * Returns the live list, not a copy, so changes made through it alter the shared state.
	 */
	public static List<StatisticalModel> getStatiscalArray() { return statiscalArray; }
	public static String getChannelId() { return channelId; }
	public static boolean isInit() { return init; }
	public static void setInit(boolean b) { init = b; }
	public static boolean getCanInit() { return canInit; }
	public static void setCanInit(boolean b) { canInit = b; }
	public static boolean isLogin() { return login; }
	public static void setLogin(boolean b) { login = b; }
	public static boolean isLoginIsShow() { return loginIsShow; }
	public static void setLoginIsShow(boolean b) { loginIsShow = b; }
	public static boolean isGMInit() { return GMInit; }
	public static void setGMInit(boolean b) { GMInit = b; }
	public static boolean isShowBindMobile() { return showBindMobile; }
	public static void setShowBindMobile(boolean b) { showBindMobile = b; }
	public static boolean isShowAuthentication() { return showAuthentication; }
	public static void setShowAuthentication(boolean b) { showAuthentication = b; }
	public static boolean isIsShowADS() { return isShowADS; }
	public static void setShowPlatform(boolean b) { showPlatform = b; }
	public static void setRegisterEnabled(boolean b) { registerEnabled = b; }
	public static void setNew(boolean b) { isNew = b; }
	public static void setQuestionContractEnabled(boolean b) { questionContractEnabled = b; }
	public static void setDiscount(String s) { discount = s; }
	public static void setQq(String s) { qq = s; }
	public static String getBoxUrl() { return boxUrl; }
	public static void setBoxUrl(String s) { boxUrl = s; }
	public static String getAdsUrl() { return adsUrl; }
	public static void setAdsUrl(String s) { adsUrl = s; }
	public static void setHeaderUrl(String s) { headerUrl = s; }
	public static void setRandom(String s) { random = s; }
	public static ResultItem getAnnouncementData() { return announcementData; }
	public static void setAnnouncementData(ResultItem r) { announcementData = r; }
	public static void setPlatformCoin(int i) { platformCoin = i; }
}
