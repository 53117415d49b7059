/*
 * Shows a cached advertisement image that opens jumpUrl when tapped. Its close widget dismisses
 * the dialog and then runs onClose, which here reports init success. setImgPath and setJumpUrl
 * must be called before the view is built, because initView and the tap handler read both.
 */
package com.sy.sdk.ui.dialog;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.sy.sdk.ui.manager.CallbackManager;
import com.sy.sdk.utls.ImageLoaderUtl;

public class AdvertisementDialog extends BaseDialog {
	private String imgPath, jumpUrl;

	public void setImgPath(String imgPath) {
		this.imgPath = imgPath;
	}

	public void setJumpUrl(String jumpUrl) {
		this.jumpUrl = jumpUrl;
	}

	@Override
	protected String layoutName() {
		return "dialog_image";
	}

	@Override
	protected void initView(View v) {
		// The dialog cannot be cancelled, so back and outside touches do not close it. Only the
		// close widget ends it and triggers onClose.
		setCancelable(false);
		ImageView img = (ImageView) find(v, "id_img");
		// decodeFile returns null if the cached file is missing or cannot be decoded, which leaves
		// the image empty.
		img.setImageBitmap(BitmapFactory.decodeFile(ImageLoaderUtl.getCacheFile(mContext, imgPath).getPath()));
		img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View b) {
				try {
					// Failures, such as no app able to open the URL, are caught and only printed.
					mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(jumpUrl)));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		find(v, "id_img_close").setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View b) {
				// The dialog is dismissed before onClose runs.
				dismiss();
				onClose();
			}
		});
	}

	protected void onClose() {
		// Init success is reported here only after the ad has been closed.
		CallbackManager.initCallback.initSucceed();
	}
}
