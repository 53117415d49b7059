/*
 * Sends form POSTs asynchronously on one shared OkHttpClient, which DownloadUtl also uses, and
 * delivers each outcome to the RequestCallback on the main thread.
 */
package com.sy.sdk.utls;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.sy.sdk.able.RequestCallback;
import com.sy.sdk.model.ResultItem;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpUtl {
	static final OkHttpClient client = new OkHttpClient();

	public static void postHttpNoLoading(Context context, final int what, String url, RequestBody body,
			final RequestCallback callback) {
		final Handler handler = new Handler(Looper.getMainLooper());
		final Runnable error = new Runnable() {
			public void run() {
				callback.onError(what, "网络错误");
			}
		};
		Request request;
		try {
			// A URL OkHttp cannot parse reports the network error without sending; it is still
			// posted, so the callback never runs inside this call.
			request = new Request.Builder().url(url).post(body).build();
		} catch (Exception e) {
			handler.post(error);
			return;
		}
		client.newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				handler.post(error);
			}

			@Override
			public void onResponse(Call call, Response response) {
				try {
					// The body is parsed into a ResultItem whatever the HTTP status; read or parse
					// failures go to onError, and the response is closed either way.
					final ResultItem item = new ResultItem(response.body().string());
					handler.post(new Runnable() {
						public void run() {
							callback.onSuccess(what, item);
						}
					});
				} catch (Exception e) {
					handler.post(error);
				} finally {
					response.close();
				}
			}
		});
	}
}
