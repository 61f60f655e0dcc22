/*
 * Static helpers that find buttons by view id in an accessibility node tree, then click them or
 * check their state. The settings button id depends on the API level: left_button before M,
 * right_button from M on. Every node list that is found is recycled after use.
 */
package com.ixletra.onebooster.killer.accessibility;

import android.os.Build;
import android.util.Log;
import android.view.accessibility.AccessibilityNodeInfo;

import java.util.List;

public class AccessibilityClicker {

    private static final String TAG = AccessibilityClicker.class.getSimpleName();

    private AccessibilityClicker() {

    }

    public static boolean clickPositiveButton(AccessibilityNodeInfo nodeInfo) {
        final boolean result;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            result = clickButtonById(nodeInfo, "com.android.settings:id/left_button");
        } else {
            result = clickButtonById(nodeInfo, "com.android.settings:id/right_button");
        }
        return result;
    }

    public static boolean clickButton1(AccessibilityNodeInfo nodeInfo) {
        // android:id/button1 is the framework dialog's positive button.
        return clickButtonById(nodeInfo,"android:id/button1");
    }

    public static boolean isButtonClickable(AccessibilityNodeInfo nodeInfo) {
        String id;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            id = "com.android.settings:id/left_button";
        } else {
            id = "com.android.settings:id/right_button";
        }

        List<AccessibilityNodeInfo> list = nodeInfo.findAccessibilityNodeInfosByViewId(id);
        AccessibilityNodeInfo firstButton = null;
        // Takes the first match whose class is Button, skipping matches of other classes.
        for (AccessibilityNodeInfo node : list) {
            if ("android.widget.Button".equals(node.getClassName().toString())) {
                firstButton = node;
                break;
            }
        }
        // The result is read before the nodes are recycled, because recycled nodes must not be
        // used. It is false when no Button matches.
        boolean result = firstButton != null && firstButton.isEnabled() && firstButton.isClickable();
        for (AccessibilityNodeInfo item : list) {
            item.recycle();
        }
        return result;
    }

    private static boolean clickButtonById(AccessibilityNodeInfo nodeInfo, String btnId) {
        boolean result = false;
        // Only the first match is inspected, and only enabled and class are checked, not
        // clickability. The result is false for no match, a disabled or non-Button node, or a
        // failed performAction.
        List<AccessibilityNodeInfo> list = nodeInfo.findAccessibilityNodeInfosByViewId(btnId);
        if (list.size() > 0) {
            AccessibilityNodeInfo node = list.get(0);
            if (node.isEnabled() && "android.widget.Button".equals(node.getClassName().toString())) {
                Log.w(TAG, "perform action click | " + btnId);
                result = node.performAction(AccessibilityNodeInfo.ACTION_CLICK);
            } else {
                Log.w(TAG, "no action could be performed | " + btnId);
            }
            for (AccessibilityNodeInfo item : list) {
                item.recycle();
            }
        } else {
            Log.w(TAG, "no action would be performed | " + btnId);
        }
        return result;
    }

}
