/*
 * Reads the device's ANDROID_ID from secure settings and returns it as given.
 */
package com.tornerex.u00812.utils;

import android.content.Context;
import android.provider.Settings;

public class SystemUtil {

    /** 기기 고유 ID (ANDROID_ID) */
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
