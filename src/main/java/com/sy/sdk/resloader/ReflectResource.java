/*
 * Finds layouts, widgets and drawables by name. It uses the app's own resources when source debug
 * is set, and otherwise a separate resource APK at dexPath. The static setters must run before the
 * first getInstance, because the constructor reads sourceDebug, dexPath and packageName. The
 * external Resources are built through AssetManager.addAssetPath and cached across instances until
 * dexPath changes.
 */
package com.sy.sdk.resloader;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;

public class ReflectResource {
	private static String dexPath, packageName, loadedPath;
	private static boolean sourceDebug;
	/**
	 * Shared by all instances. It is rebuilt only when dexPath differs from loadedPath.
	 */
	private static Resources apkRes;
	private Context context;
	private Resources res;
	private String pkg;

	public static void setBTWResDexpath(String path) {
		dexPath = path;
	}

	public static void setBTWResPackageName(String name) {
		packageName = name;
	}

	public static void setSourceDebug(boolean debug) {
		sourceDebug = debug;
	}

	private ReflectResource(Context ctx) {
		context = ctx;
		if (sourceDebug) {
			res = ctx.getResources();
			pkg = ctx.getPackageName();
			return;
		}
		pkg = packageName;
		// Loads only when nothing is cached yet or the path has changed since the last load.
		if (apkRes == null || !dexPath.equals(loadedPath)) {
			try {
				// addAssetPath is not public API, so it is called by reflection on a new
				// AssetManager.
				AssetManager assets = AssetManager.class.newInstance();
				AssetManager.class.getMethod("addAssetPath", String.class).invoke(assets, dexPath);
				Resources r = ctx.getResources();
				// Borrows the host context's display metrics and configuration, so density and
				// configuration qualifiers resolve as they do for the app.
				apkRes = new Resources(assets, r.getDisplayMetrics(), r.getConfiguration());
				loadedPath = dexPath;
			} catch (Exception e) {
				// Any failure in the reflection becomes an unchecked exception thrown from
				// getInstance.
				throw new RuntimeException(e);
			}
		}
		res = apkRes;
	}

	/**
	 * Builds a new object on every call. Only the cached APK resources are shared.
	 */
	public static synchronized ReflectResource getInstance(Context ctx) {
		return new ReflectResource(ctx);
	}

	public View getLayoutView(String layoutName) {
		// An unknown name gives identifier 0, and getLayout then throws.
		return LayoutInflater.from(context).inflate(res.getLayout(res.getIdentifier(layoutName, "layout", pkg)), null);
	}

	public View getWidgetView(View root, String idName) {
		// Names resolve in pkg, which is packageName unless source debug is on.
		return root.findViewById(res.getIdentifier(idName, "id", pkg));
	}

	public Drawable getDrawable(String name) {
		return res.getDrawable(res.getIdentifier(name, "drawable", pkg));
	}
}
