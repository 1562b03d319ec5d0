/*
 * Text checks for strings that may be null; for example, "  " is blank and " a " is not.
 */
package com.lanrelor.reunion.utils;

public class CommonUtil {

    /**
     * True for null, "" and text of white space only.
     */
    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

    public static boolean isNoneBlank(String text) {
        return !isBlank(text);
    }
}
