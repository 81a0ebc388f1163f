/*
 * Stand-in for the TZ ad SDK's reporting part (com.tz.sdk, sdk.report.internal), which no public
 * registry serves. There is no report server: every request answers "failed" through its callback.
 */
package com.tz.sdk.core.utils;

import android.util.Log;

public final class LogUtil {
    private LogUtil() {
    }

    /** @param toFile whether to keep the line in a log file too; no log file is kept here */
    public static void debug(String tag, String msg, boolean toFile) {
        Log.d(tag, msg);
    }

    public static void error(String tag, String msg, boolean toFile) {
        Log.e(tag, msg);
    }
}
