/*
 * Writes to Android's log under the tag Reunion, with one method per level. printStackTrace writes
 * the whole trace text at error level.
 */
package com.lanrelor.reunion.utils;

import android.util.Log;

/**
 * The Reunion SDK's log, under one tag.
 */
public class ReunionLog {
    private static final String TAG = "Reunion";

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void i(String message) {
        Log.i(TAG, message);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }

    public static void printStackTrace(Throwable throwable) {
        Log.e(TAG, Log.getStackTraceString(throwable));
    }
}
