/*
 * Runs SDK start-up. requestInit sends the init request with the app id, channel, app version
 * name, IMEI and key, and this presenter gets the reply as the request callback. initSdkData
 * copies the server's flags, URLs and notice data into the static BTSDKConstants and the
 * preferences store. It then ends in one of three ways: an update dialog, an advertisement step,
 * or a failure callback. BTSDKConstants.isInit() is the shared gate: once it is true, later
 * replies and errors change nothing.
 */
package com.sy.sdk.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.sy.sdk.able.RequestCallback;
import com.sy.sdk.model.BTSDKConstants;
import com.sy.sdk.model.HttpUrls;
import com.sy.sdk.model.ResultItem;
import com.sy.sdk.model.StatisticalModel;
import com.sy.sdk.ui.manager.CallbackManager;
import com.sy.sdk.ui.manager.HttpManager;
import com.sy.sdk.utls.ApkUtl;
import com.sy.sdk.utls.BeanUtl;
import com.sy.sdk.utls.BtWanSharedPreferencesUtl;
import com.sy.sdk.utls.DialogUtl;
import com.sy.sdk.utls.ImageLoaderUtl;
import com.sy.sdk.utls.StatisticalUtl;
import com.sy.sdk.utls.TelephoneUtl;
import com.sy.sdk.utls.ToastUtls;

import java.util.List;

public class BTWANSDKPresenter implements RequestCallback {
	
	private BtWanSharedPreferencesUtl preferencesUtl;
	
	private String appid;
	private String appkey;
	
	private Context mContext;
	
	public static BTWANSDKPresenter getInstance(Context context,String appid,String appkey){
		return BtwanSdkPresenterHolder.getInstance(context,appid,appkey);
	}
	/**
	 * Keeps one presenter: the first call creates it, and later calls return that instance and
	 * ignore their context, appid and appkey.
	 */
	public static class BtwanSdkPresenterHolder{
		private static BTWANSDKPresenter instance = null;
		public static BTWANSDKPresenter getInstance(Context context,String appid,String appkey){
			if(instance == null){
				instance = new BTWANSDKPresenter(context,appid,appkey);
			}
			return instance;
		}
	}
	public BTWANSDKPresenter(Context context,String appid,String appkey){
		mContext = context;
		this.appid = appid;
		this.appkey = appkey;
		preferencesUtl = BtWanSharedPreferencesUtl.getInstance();
	}
	
	/**
	 * 执行初始化请求
	 */
	public void requestInit(){
		Log.i("SYSDK", "requestInit ....");
		HttpManager.initRequest(mContext, this,appid, BTSDKConstants.channelId, ApkUtl.getInstance(mContext).getVersionName()+"",TelephoneUtl.getImei(mContext),appkey);
	}
	
	/**
	 * 请求成功的时候执行
	 */
	@Override
	public void onSuccess(int what, ResultItem resultItem) {
		initSdkData(resultItem.getItem("data"));
	}
	
	
	/**
	 * 初始化接口初始化成功后，执行读取数据操作
	 * @param data
	 */
	public synchronized void  initSdkData(ResultItem data){
		// Together with synchronized, this guard means a second reply that arrives after start-up
		// has finished leaves every stored value as it is.
		if(BTSDKConstants.isInit()){
			return;
		}
		// A status of 1 means success; any other status goes to the failure branch, which clears
		// both init flags and reports initDefeated(-1).
		if (1 == data.getIntValue("status")) {
			// 1、请求成功
			// 获取请求结果中的数据

			// 2、读取统计方式
			List<ResultItem> stas = data.getItems("static_type");
			// Only a non-empty static_type list replaces the stored statistics entries and starts
			// StatisticalUtl; otherwise the earlier entries stay.
			if(!BeanUtl.isEmpty(stas)){
				BTSDKConstants.getStatiscalArray().clear();
				for (ResultItem resultItem : stas) {
					StatisticalModel model = new StatisticalModel(resultItem.getString("key"), resultItem.getString("type"));
					BTSDKConstants.getStatiscalArray().add(model);
				}
				// Statistics are tagged as appid, a dash, then the channel, e.g. appid "100" with
				// channel 7 gives "100-7".
				StatisticalUtl.init(mContext,appid+"-"+BTSDKConstants.channelId);
			}
			Log.i("SYSDK", "init request success");
			final boolean showFloat = data.getBooleanValue("isdisplay_buoy", 1);
			final boolean allowSpeed = data.getBooleanValue("is_accelerate", 1);
			final boolean showAd = data.getBooleanValue("isdisplay_ad", 1);
			final boolean showBindMobile = data.getBooleanValue("bind_mobile_enabled", 1);
			final boolean showAuthentication = data.getBooleanValue("name_auth_enabled", 1);
			final boolean showPlatform = data.getBooleanValue("platform_money_enabled", 1);
			final boolean registerEnabled= data.getBooleanValue("register_enabled", 1);
			final String adUrl = data.getString("ad_pic") ;
			final String jumpUrl = data.getString("ad_url");
			final String qq = data.getString("qq");
			final String username = data.getString("username");
			String discount = data.getString("discount");
			BTSDKConstants.setDiscount(discount);
			BTSDKConstants.setShowBindMobile(showBindMobile);
			BTSDKConstants.setShowAuthentication(showAuthentication);
			BTSDKConstants.setShowPlatform(showPlatform);
			BTSDKConstants.setQq(qq);
			// The user counts as new when the reply carries no username.
			BTSDKConstants.setNew(TextUtils.isEmpty(username));
			BTSDKConstants.setBoxUrl(data.getString("box_url"));
			BTSDKConstants.setAdsUrl(data.getString("box_pic_url"));
			if (!TextUtils.isEmpty(BTSDKConstants.getAdsUrl())) {
				Log.i("SYSDK", "adsUrl is "+BTSDKConstants.getAdsUrl());
				ImageLoaderUtl.cacheBoxAdsImage(mContext, BTSDKConstants.getAdsUrl());
			}
			Log.i("SYSDK", "box_url is "+data.getString("box_url"));
			BTSDKConstants.setHeaderUrl(data.getString("box_icon"));
			ResultItem noticeInfo = data.getItem("notice_info");
			BTSDKConstants.setAnnouncementData(noticeInfo);
			BTSDKConstants.setRegisterEnabled(registerEnabled);
			// The server's username only fills an empty stored name; a name already saved is never
			// overwritten.
			if(TextUtils.isEmpty(preferencesUtl.getUserName())){
				preferencesUtl.setUserName(username);
			}
			preferencesUtl.showFloat(showFloat);
			preferencesUtl.allowSpeed(allowSpeed);
			preferencesUtl.showAd(showAd);
			preferencesUtl.setAdUrl(HttpUrls.getAsset_url()+adUrl);
			preferencesUtl.setAdJumpUrl(jumpUrl);

			Log.i("InitSdk", "adUrl is " + adUrl + " jumpUrl is " + jumpUrl
					+ " qq is " + qq + " usermame is " + username + " showFloat is " + showFloat
					+ " showAd is " + showAd+"registerEnabled is "+registerEnabled+" showPlatform is "+showPlatform);


			// An update value of "0" means no update. "1" makes the dialog mandatory, and any
			// other value, including a missing one, shows an optional update. This branch marks
			// init done but makes no success callback itself.
			if(!"0".equals(data.getString("update"))){
				boolean isMandatory = false;
				String updateUrl = data.getString("udpate_url");
				if("1".equals(data.getString("update"))){
					isMandatory = true;
				}
				DialogUtl.showUpdateDilog(mContext, updateUrl, isMandatory);
				Log.i("SYSDK", "the updating...");
				BTSDKConstants.setInit(true);
			} else {
				// Success is reported at once when ads are turned off locally, when there is no ad
				// path, or when the image is not cached yet. An uncached image is only cached now,
				// for a later start. When it is already cached, the ad dialog is shown and no
				// success callback is made here.
				if (showAd) {
					Log.i("SYSDK", "have ad...");
					BTSDKConstants.setInit(true);
					if (!BTSDKConstants.isIsShowADS()) {
						CallbackManager.initCallback.initSucceed();
						return;
					}
					if(TextUtils.isEmpty(adUrl)){
						CallbackManager.initCallback.initSucceed();
						return;
					}
					if ((HttpUrls.getAsset_url()+adUrl).equals(BtWanSharedPreferencesUtl.getInstance().getCachAdvertisement())) {
						DialogUtl.showAdvertisementDialog(mContext, HttpUrls.getAsset_url()+adUrl, jumpUrl);
					} else {
						ImageLoaderUtl.cacheImage(mContext, HttpUrls.getAsset_url()+adUrl);
						CallbackManager.initCallback.initSucceed();
					}
				}else{
					Log.i("SYSDK", "haven't ad...");
					BTSDKConstants.setInit(true);
					CallbackManager.initCallback.initSucceed();
				}
			}
		} else {
			// 当请求失败时，提示init请失败将不允许游戏显示任何SDK相关按钮
			Log.i("SYSDK", "init request defeated...because:" + data.getString("msg"));
			// Clearing canInit as well as init marks start-up as refused, not merely pending.
			BTSDKConstants.setInit(false);
			BTSDKConstants.setCanInit(false);
			CallbackManager.initCallback.initDefeated(-1);
		}
	}
	
	/**
	 * 当请求发生错误的时候执行
	 */
	@Override
	public void onError(int what, String error) {
		// Network errors after a completed init are silent; before that they surface as a toast
		// and an init failure.
		if(BTSDKConstants.isInit()){
			return;
		}
		ToastUtls.getInstance().showToast(mContext, error);
		CallbackManager.initCallback.initDefeated(-1);
	}

}
