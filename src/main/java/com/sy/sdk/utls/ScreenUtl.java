/*
 * Reports the display height in pixels from the context's metrics, read when getInstance builds
 * the new instance.
 */
package com.sy.sdk.utls;

import android.content.Context;
import android.util.DisplayMetrics;

public class ScreenUtl {
	private final DisplayMetrics dm;

	private ScreenUtl(Context context) {
		dm = context.getResources().getDisplayMetrics();
	}

	public static ScreenUtl getInstance(Context context) {
		return new ScreenUtl(context);
	}

	public int getScreenHeight() {
		return dm.heightPixels;
	}
}
