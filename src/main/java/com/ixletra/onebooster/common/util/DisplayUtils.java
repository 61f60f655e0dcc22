/*
 * Detects an on-screen navigation bar by comparing the display's usable size with its full size.
 */
package com.ixletra.onebooster.common.util;

import android.app.Activity;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

public class DisplayUtils {

    /**
     * <p>Description:获取设备是否有navigationBar </p>
     */
    public static boolean hasNavigationBar(Activity context) {
        WindowManager windowManager = context.getWindowManager();
        Display d = windowManager.getDefaultDisplay();

        Point realDisplaySize = new Point();
        Point displaySize = new Point();
        d.getSize(displaySize);
        d.getRealSize(realDisplaySize);
        // getSize leaves out system decorations and getRealSize does not. Only heights are
        // compared, so a difference in width alone gives false.
        return (realDisplaySize.y != displaySize.y);
    }
}
