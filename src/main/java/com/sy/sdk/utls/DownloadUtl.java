/*
 * Downloads a URL to a file on a new background thread using HttpUtl's shared client, reporting
 * progress, completion or failure to a Listener on the main thread.
 */
package com.sy.sdk.utls;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Request;
import okhttp3.Response;

public class DownloadUtl {
	private static Context context;

	public interface Listener {
		void onProgress(int percent);

		void onFinish(File f);

		void onError(String msg);
	}

	public static void initFileDownloader(Context ctx, int a, int b) {
		context = ctx.getApplicationContext();
	}

	public static void download(final String url, final File target, final Listener l) {
		final Handler h = new Handler(Looper.getMainLooper());
		new Thread() {
			@Override
			public void run() {
				try (Response r = HttpUtl.client.newCall(new Request.Builder().url(url).build()).execute()) {
					// A non-2xx status becomes an IOException and ends in onError with its code.
					if (!r.isSuccessful()) {
						throw new IOException("HTTP " + r.code());
					}
					final long total = r.body().contentLength();
					// Wrapping the body stream counts bytes as FileUtl.write pulls them, since
					// FilterInputStream's read(byte[]) goes through this three-argument read.
					InputStream in = new FilterInputStream(r.body().byteStream()) {
						long done;
						int last = -1;

						@Override
						public int read(byte[] b, int off, int len) throws IOException {
							int n = super.read(b, off, len);
							// With an unknown length (contentLength -1) no progress is sent.
							// Example: total 1000 after 250 bytes gives 25; a percent is posted
							// only when it differs from the last one.
							if (n > 0 && total > 0) {
								done += n;
								final int p = (int) (done * 100 / total);
								if (p != last) {
									last = p;
									h.post(new Runnable() {
										public void run() {
											l.onProgress(p);
										}
									});
								}
							}
							return n;
						}
					};
					FileUtl.write(in, target);
					h.post(new Runnable() {
						public void run() {
							l.onFinish(target);
						}
					});
				} catch (final Exception e) {
					h.post(new Runnable() {
						public void run() {
							l.onError("下载失败: " + e.getMessage());
						}
					});
				}
			}
		}.start();
	}
}
