/*
 * Builds and sends the SDK's signed form POSTs. Each public method lists its fields as name/value
 * pairs and hands them to post, which adds an MD5 signature and queues the request through
 * HttpUtl. Results reach the given RequestCallback tagged with the what code. The stored user id
 * is read from BtWanSharedPreferencesUtl, so its initSharedPreferences must have run before any
 * call that includes uid. Some calls sign with an appKey argument, others with
 * BTSDKConstants.appKey.
 */
package com.sy.sdk.ui.manager;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.sy.sdk.SYSdk;
import com.sy.sdk.able.RequestCallback;
import com.sy.sdk.model.BTSDKConstants;
import com.sy.sdk.model.HttpUrls;
import com.sy.sdk.model.PayParams;
import com.sy.sdk.model.RoleInfo;
import com.sy.sdk.utls.BtWanSharedPreferencesUtl;
import com.sy.sdk.utls.EncryptionUtils;
import com.sy.sdk.utls.HttpUtl;

import java.security.NoSuchAlgorithmException;

import okhttp3.FormBody;

public class HttpManager {

	/**
	 * Returns "" when no user id has been saved.
	 */
	private static String uid() {
		return BtWanSharedPreferencesUtl.getInstance().getUserId();
	}

	/** POSTs the key/value pairs in order plus "sign" = md5("k1=v1&...&kn=vn" + appKey) */
	private static void post(int what, Context ctx, String url, RequestCallback cb, String appKey, String... kv) {
		// kv must alternate names and values and have an even length; an odd count reads past the
		// end and throws ArrayIndexOutOfBoundsException. Null or empty values are sent and signed
		// as "". Example: kv = appid,7,uid,null with appKey k gives fields appid=7, uid= and sign
		// = md5("appid=7&uid=k").
		StringBuilder sb = new StringBuilder();
		FormBody.Builder fb = new FormBody.Builder();
		for (int i = 0; i < kv.length; i += 2) {
			String v = TextUtils.isEmpty(kv[i + 1]) ? "" : kv[i + 1];
			// The signed string follows argument order, so reordering pairs changes the signature.
			sb.append((i > 0 ? "&" : "") + kv[i] + "=" + v);
			fb.add(kv[i], v);
		}
		sb.append(TextUtils.isEmpty(appKey) ? "" : appKey);
		String sign = "";
		try {
			// If MD5 is unavailable the request still goes out with an empty sign.
			sign = EncryptionUtils.getMD5(sb.toString()).toLowerCase();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		HttpUtl.postHttpNoLoading(ctx, what, url, fb.add("sign", sign).build(), cb);
	}

	public static void getUrlMap(int what, Context ctx, RequestCallback cb) {
		String url;
		try {
			// Any exception here, such as absent meta-data, reports "SY_URL not found" and sends
			// nothing.
			url = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA).metaData
					.getString("SY_URL");
		} catch (Exception e) {
			cb.onError(what, "SY_URL not found");
			return;
		}
		post(what, ctx, url, cb, BTSDKConstants.appKey, "appid", BTSDKConstants.appId);
	}

	public static void initRequest(Context ctx, RequestCallback cb, String appid, String channel, String version,
			String deviceID, String appkey) {
		// Delegates to ThreadManager; nothing is posted from this class.
		ThreadManager.getInstance().initRequest(ctx, cb, appid, channel, version, deviceID, appkey);
	}

	public static void loginByUserNameRequest(int what, Context ctx, RequestCallback cb, String account, String pwd,
			String appId, String appKey, String channelId, String imei) {
		post(what, ctx, HttpUrls.getLogin(), cb, appKey, "username", account, "password", pwd, "appid", appId,
				"channel", channelId, "machine_code", imei);
	}

	public static void mobileLoginV2(int what, Context ctx, RequestCallback cb, String account, String pwd,
			String appId, String appKey, String channelId, String imei) {
		post(what, ctx, HttpUrls.getMobile_login(), cb, appKey, "mobile", account, "password", pwd, "appid", appId,
				"channel", channelId, "machine_code", imei);
	}

	public static void payReady(int what, Context ctx, RequestCallback cb, String appId, String userId, String appKey) {
		post(what, ctx, HttpUrls.getPay_ready(), cb, appKey, "appid", appId, "uid", userId);
	}

	public static void createOrder(int what, Context ctx, RequestCallback cb, PayParams p, int payStyle, int payMode) {
		// Amount and the two int modes are turned into strings; the signing key and app id come
		// from BTSDKConstants, not from arguments.
		post(what, ctx, HttpUrls.getOrder(), cb, BTSDKConstants.appKey, "appid", BTSDKConstants.appId, "uid", uid(),
				"amount", String.valueOf(p.getAmount()), "product_id", p.getProductID(), "product_name",
				p.getProductNAME(), "role_id", p.getRoleID(), "role_name", p.getRoleNAME(), "server_id",
				p.getServerID(), "server_name", p.getServerNAME(), "extension", p.getExtension(), "pay_style",
				String.valueOf(payStyle), "pay_mode", String.valueOf(payMode));
	}

	public static void orderStatus(int what, Context ctx, RequestCallback cb, String orderId) {
		post(what, ctx, HttpUrls.getOrder_status(), cb, BTSDKConstants.appKey, "appid", BTSDKConstants.appId,
				"orderid", orderId);
	}

	public static void reportData(int what, Context ctx, RequestCallback cb, RoleInfo r) {
		post(what, ctx, HttpUrls.getReport(), cb, BTSDKConstants.appKey, "appid", BTSDKConstants.appId, "uid", uid(),
				"username", r.getUserNAME(), "server_id", r.getServerID(), "server_name", r.getServerNAME(),
				"role_id", r.getRoleID(), "role_name", r.getRoleNAME());
	}

	public static void initGM(int what, Context ctx, RequestCallback cb, String serverID, String channelId,
			String appId, String appKey) {
		post(what, ctx, HttpUrls.getGm_init(), cb, appKey, "appid", appId, "channel", channelId, "server_id",
				serverID, "uid", uid());
	}

	public static void gmPay(Context ctx, PayParams p, RequestCallback cb) {
		// The what code is fixed at 1 for this request.
		post(1, ctx, HttpUrls.getGm_pay(), cb, BTSDKConstants.appKey, "appid", BTSDKConstants.appId, "uid", uid(),
				"amount", String.valueOf(p.getAmount()), "product_id", p.getProductID(), "server_id",
				p.getServerID(), "role_id", p.getRoleID());
	}

	public static void propList(int what, Context ctx, RequestCallback cb, String gearId) {
		// The server id comes from the SDK's current RoleInfo, not from an argument.
		post(what, ctx, HttpUrls.getProp_list(), cb, BTSDKConstants.appKey, "appid", BTSDKConstants.appId,
				"gear_id", gearId, "server_id", SYSdk.getInstance().getRoleInfo().getServerID());
	}

	public static void send_prop(int what, Context ctx, RequestCallback cb, String appId, String appKey,
			String gear_id, String prop_id, String num, RoleInfo r) {
		post(what, ctx, HttpUrls.getSend_prop(), cb, appKey, "appid", appId, "gear_id", gear_id, "prop_id", prop_id,
				"num", num, "server_id", r.getServerID(), "role_id", r.getRoleID(), "uid", uid());
	}
}
