/*
 * Downloads the update url to update.apk in the app's file directory, showing the percentage in
 * the dialog text. When the download finishes it starts the package installer. Ok and close are
 * both hidden, so only done can close the dialog.
 */
package com.sy.sdk.ui.dialog;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.sy.sdk.ui.manager.CallbackManager;
import com.sy.sdk.utls.DownloadUtl;
import com.sy.sdk.utls.FileUtl;
import com.sy.sdk.utls.ToastUtls;

import java.io.File;

public class UpdatingDialog extends UpdateDialog {

	@Override
	protected void initView(View v) {
		setCancelable(false);
		plain(v, "正在更新", "0%", false);
		find(v, "id_plain_close").setVisibility(View.GONE);
		final TextView text = (TextView) find(v, "id_plain_text");
		DownloadUtl.download(updateUrl, new File(FileUtl.getFileDirectory(mContext), "update.apk"),
				new DownloadUtl.Listener() {
					@Override
					public void onProgress(int percent) {
						// For example, 42 shows "42%".
						text.setText(percent + "%");
					}

					@Override
					public void onFinish(File f) {
						text.setText("100%");
						// A failure to start the installer is printed, and the flow still ends in
						// done.
						try {
							Intent i = new Intent(Intent.ACTION_VIEW);
							i.setDataAndType(Uri.fromFile(f), "application/vnd.android.package-archive");
							i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							mContext.startActivity(i);
						} catch (Exception e) {
							e.printStackTrace();
						}
						done();
					}

					@Override
					public void onError(String msg) {
						// The error text replaces the percentage; a mandatory update then stays on
						// that text.
						text.setText(msg);
						ToastUtls.getInstance().showToast(mContext, msg);
						done();
					}
				});
	}

	// a mandatory update keeps the game behind this dialog
	private void done() {
		if (!mandatory) {
			dismiss();
			CallbackManager.initCallback.initSucceed();
		}
	}
}
