/*
 * Downloads images into the SYSDK directory under the MD5 hex of their URL, so a URL always maps
 * to the same file and a repeat download overwrites it.
 */
package com.sy.sdk.utls;

import android.content.Context;

import java.io.File;
import java.security.NoSuchAlgorithmException;

public class ImageLoaderUtl {
	public static File getCacheFile(Context context, String url) {
		try {
			return new File(FileUtl.getFileDirectory(context), EncryptionUtils.getMD5(url));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	public static void cacheImage(Context context, String url) {
		// Passing true records the URL as the cached advertisement once the download finishes.
		load(context, url, true);
	}

	public static void cacheBoxAdsImage(Context context, String url) {
		load(context, url, false);
	}

	private static void load(Context context, final String url, final boolean ad) {
		DownloadUtl.download(url, getCacheFile(context, url), new DownloadUtl.Listener() {
			// Progress and errors are ignored.
			public void onProgress(int percent) {
			}

			public void onFinish(File f) {
				if (ad) {
					BtWanSharedPreferencesUtl.getInstance().setCachAdvertisement(url);
				}
			}

			public void onError(String msg) {
			}
		});
	}
}
