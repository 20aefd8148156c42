/*
 * Keeps all app settings in one private preferences file. Writes use apply, which updates memory
 * at once and saves to disk later, so MainActivity can read a flag right after storing it. Missing
 * booleans read as false.
 */
package com.tornerex.u00812.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferUtil {

    private static SharedPreferences getPref(Context context) {
        return context.getSharedPreferences("u00812", Context.MODE_PRIVATE);
    }

    /** 없으면 "" */
    public static String getPreferences(Context context, String key) {
        return getPref(context).getString(key, "");
    }

    public static void setPreferences(Context context, String key, String value) {
        getPref(context).edit().putString(key, value).apply();
    }

    public static boolean getPreferencesBoolean(Context context, String key) {
        return getPref(context).getBoolean(key, false);
    }

    public static void setPreferencesBoolean(Context context, String key, boolean value) {
        getPref(context).edit().putBoolean(key, value).apply();
    }
}
