package com.sy.sdk.ui.dialog;

import android.view.View;

import com.sy.sdk.model.BTSDKConstants;

// the game box advertisement: the advertisement screen without the init report
public class AdsDialog extends AdvertisementDialog {

	@Override
	protected void initView(View v) {
		// Both paths are set before super.initView, which reads them for the image and the tap
		// target.
		setImgPath(BTSDKConstants.getAdsUrl());
		setJumpUrl(BTSDKConstants.getBoxUrl());
		super.initView(v);
	}

	@Override
	protected void onClose() {
	}
}
