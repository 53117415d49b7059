/*
 * Checks GM permission for a role. init only builds the presenter, and the constructor sends the
 * GM init request for the role's server. A status 1 reply shows the GM ball once, guarded by the
 * GMInit flag; any other status is only logged.
 */
package com.sy.sdk.presenter;

import android.content.Context;
import android.util.Log;

import com.sy.sdk.able.RequestCallback;
import com.sy.sdk.model.BTSDKConstants;
import com.sy.sdk.model.ResultItem;
import com.sy.sdk.model.RoleInfo;
import com.sy.sdk.ui.manager.HttpManager;
import com.sy.sdk.ui.manager.ViewManager;

public class GMPresenter implements RequestCallback {

	Context context;
	
	RoleInfo info;
	
	public GMPresenter(Context context,RoleInfo info) {
		this.context = context;
		this.info = info;
		HttpManager.initGM(2, this.context, this, info.getServerID(), BTSDKConstants.channelId, BTSDKConstants.appId, BTSDKConstants.appKey);
	}
	
	public static void init(Context context,RoleInfo info){
		new GMPresenter(context,info);
	}

	@Override
	public void onSuccess(int requestCode, ResultItem resultItem) {
		if (1 == resultItem.getIntValue("status")) {
			if ( !BTSDKConstants.isGMInit()) {
					ViewManager.getInstance().showGMBall(context);
					BTSDKConstants.setGMInit(true);
			}
		} else {
			Log.e("bisdk", "gm权限初始化失败,原因是:"+resultItem.getString("msg"));
		}
	}

	@Override
	public void onError(int requestCode, String error) {
		// Setting the flag on error also stops a later success reply from showing the ball.
		BTSDKConstants.setGMInit(true);
		Log.i("bisdk", "gm权限初始化失败,原因是:"+error);
	}

}
