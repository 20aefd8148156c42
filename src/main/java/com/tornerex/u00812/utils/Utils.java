/*
 * Returns this app's versionName from the package manager, or "" if the package lookup fails.
 */
package com.tornerex.u00812.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class Utils {

    /** 앱 버전 (versionName) */
    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
