/*
 * Treats null, empty and whitespace-only strings and the literal text "null" as empty; the second
 * method is the negation.
 */
package com.tornerex.u00812.common;

public class Common {

    public static boolean isNullString(String str) {
        return str == null || str.trim().length() == 0 || str.equals("null");
    }

    public static boolean isNotNullString(String str) {
        return !isNullString(str);
    }
}
