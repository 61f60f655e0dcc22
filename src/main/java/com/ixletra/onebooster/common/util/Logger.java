/*
 * Wraps android.util.Log so info and error messages are written only when FeatureFlags.enabled is
 * set. Each method returns 0 when nothing is logged.
 */
package com.ixletra.onebooster.common.util;

import android.util.Log;

import com.ixletra.onebooster.common.base.FeatureFlags;

public class Logger {
    /**
     * Both follow the app's debug logging switch.
     */
    private static final boolean errorLogEnabled = FeatureFlags.enabled;
    private static final boolean infoLogEnabled = FeatureFlags.enabled;

    public static int logInfo(String tag, String message) {
        int result = 0;
        // Null messages are skipped here, whereas logError passes them on to Log.e.
        if (infoLogEnabled && message != null) {
            result = Log.i(tag, message);
        }
        return result;
    }

    public static int logError(String tag, String message) {
        int result = 0;
        if (errorLogEnabled) {
            result = Log.e(tag, message);
        }
        return result;
    }
}
