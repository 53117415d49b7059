/*
 * Static holders for the game's callbacks, shared by the dialogs: PayDialog and
 * PaymentMethodDialog read payCallback, SettingDialog reads logoutCallback and UpdateDialog reads
 * initCallback.
 */
package com.sy.sdk.ui.manager;

import com.sy.sdk.able.ExitCallback;
import com.sy.sdk.able.GMSendPropCallback;
import com.sy.sdk.able.InitCallback;
import com.sy.sdk.able.LoginCallback;
import com.sy.sdk.able.OnLogoutCallback;
import com.sy.sdk.able.OnSwitchCallback;
import com.sy.sdk.able.PayCallback;

public class CallbackManager {
	/**
	 * Null means nothing is registered; the pay and logout callbacks are null-checked before use.
	 */
	public static InitCallback initCallback;
	public static LoginCallback loginCallback;
	public static OnLogoutCallback logoutCallback;
	public static ExitCallback exitCallback;
	public static PayCallback payCallback;
	public static OnSwitchCallback onSwitchCallback;
	public static GMSendPropCallback gmSendPropCallback;

	public static void setPayCallback(PayCallback callback) {
		payCallback = callback;
	}

	public static void setOnSwitchCallback(OnSwitchCallback callback) {
		onSwitchCallback = callback;
	}
}
