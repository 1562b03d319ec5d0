/*
 * Tells whether a text is null, empty or only white space.
 */
package com.lanrelor.sdk.core.utils;

public class StringHelper {

    /**
     * True for null, "" and text of white space only.
     */
    public static boolean isRealEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }
}
