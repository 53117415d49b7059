/*
 * Wraps package-manager lookups for a context; getInstance builds a new object on each call.
 * getVersionName returns "" when the version or the package is missing, and checkApp reports
 * whether a package name resolves to an installed package.
 */
package com.sy.sdk.utls;

import android.content.Context;
import android.content.pm.PackageManager;

public class ApkUtl {
	private final Context context;

	private ApkUtl(Context context) {
		this.context = context;
	}

	public static ApkUtl getInstance(Context context) {
		return new ApkUtl(context);
	}

	public String getVersionName() {
		try {
			String v = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
			return v == null ? "" : v;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	public boolean checkApp(String pkg) {
		try {
			context.getPackageManager().getPackageInfo(pkg, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
