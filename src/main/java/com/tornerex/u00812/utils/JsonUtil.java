/*
 * The parameter builder URL-encodes each key and value: a map with a=1 and b="x y" gives
 * "?a=1&b=x%20y", an empty map gives "", and the pair order follows the map's iteration.
 */
package com.tornerex.u00812.utils;

import android.net.Uri;

import java.util.Map;

import org.json.JSONObject;

public class JsonUtil {

    /** 값이 없으면 "" */
    public static String getJsonString(JSONObject json, String key) {
        return json.optString(key, "");
    }

    /** GET 파라미터 문자열 ("?k=v&...") */
    public static String getHttpMethodGetParamsFromMap(Map<String, Object> map) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            sb.append(sb.length() == 0 ? "?" : "&");
            sb.append(Uri.encode(entry.getKey())).append("=").append(Uri.encode(String.valueOf(entry.getValue())));
        }
        return sb.toString();
    }
}
