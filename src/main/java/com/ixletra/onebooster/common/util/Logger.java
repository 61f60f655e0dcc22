package com.ixletra.onebooster.common.util;

import android.util.Log;

import com.ixletra.onebooster.common.base.FeatureFlags;

public class Logger {
    /**
     * All flags take the same value; logInfo reads C and logError reads B.
     */
    private static final boolean debugFlagA = FeatureFlags.enabled;
    private static final boolean debugFlagB = FeatureFlags.enabled;
    private static final boolean debugFlagC = FeatureFlags.enabled;
    private static final boolean debugFlagD = FeatureFlags.enabled;
    private static final boolean debugFlagE = FeatureFlags.enabled;

    public static int logInfo(String tag, String message) {
        int result = 0;
        // Null messages are skipped for info logging only; logError passes them on to Log.e.
        if (debugFlagC && message != null) {
            result = Log.i(tag, message);
        }
        return result;
    }

    public static int logError(String tag, String message) {
        int result = 0;
        if (debugFlagB) {
            result = Log.e(tag, message);
        }
        return result;
    }
}
