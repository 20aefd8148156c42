/*
 * Formats epoch milliseconds in the default locale and time zone; type 3 drops the seconds and
 * every other type keeps them.
 */
package com.tornerex.u00812.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    /** type 3: 분 단위까지의 날짜와 시간 */
    public static String getLogTime(long time, int type) {
        String pattern = type == 3 ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd HH:mm:ss";
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }
}
