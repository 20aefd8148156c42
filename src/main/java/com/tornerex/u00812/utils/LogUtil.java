/*
 * Thin wrappers over android.util.Log that tag every message with one fixed app tag, at verbose,
 * debug, warning and error levels.
 */
package com.tornerex.u00812.utils;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "u00812";

    public static void v(String msg) {
        Log.v(TAG, msg);
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void w(String msg) {
        Log.w(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
