/*
 * Copies the bundled SYSdkResources.apk asset into dirPath as a file of the same name.
 */
package com.sy.sdk.utls;

import android.app.Activity;

import java.io.File;
import java.io.InputStream;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class AssetsUtl {
	public static Observable<Boolean> initResourceApk(final Activity activity, final String dirPath) {
		// Nothing runs until subscribed; the copy runs on the io scheduler and the result arrives
		// on the main thread.
		return Observable.fromCallable(new Callable<Boolean>() {
			@Override
			public Boolean call() throws Exception {
				try (InputStream in = activity.getAssets().open("SYSdkResources.apk")) {
					FileUtl.write(in, new File(dirPath, "SYSdkResources.apk"));
				}
				return true;
			}
		}).onErrorReturn(new Func1<Throwable, Boolean>() {
			@Override
			public Boolean call(Throwable t) {
				t.printStackTrace();
				return false;
			}
		}).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
	}
}
