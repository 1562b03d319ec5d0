/*
 * Writes a throwable's full stack trace at error level under the tag SdkCore.
 */
package com.lanrelor.sdk.core.utils;

import android.util.Log;

/**
 * The SDK core's log.
 */
public class LogHelper {
    private static final String TAG = "SdkCore";

    public static void printStackTrace(Throwable throwable) {
        Log.e(TAG, Log.getStackTraceString(throwable));
    }
}
