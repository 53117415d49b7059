/*
 * Sends debug messages to the Android log under the tag LogUtil.
 */
package com.app.miyu.game;

import android.util.Log;

public class LogUtil {
    public static void showLog(String msg) {
        Log.d("LogUtil", msg);
    }
}
