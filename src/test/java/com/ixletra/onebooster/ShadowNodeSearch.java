package com.ixletra.onebooster;

import android.view.accessibility.AccessibilityNodeInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAccessibilityNodeInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The window search that a device's accessibility service gets and Robolectric leaves out: nodes
 * below this one whose view id matches.
 */
@Implements(AccessibilityNodeInfo.class)
public class ShadowNodeSearch extends ShadowAccessibilityNodeInfo {

    @org.robolectric.annotation.RealObject
    private AccessibilityNodeInfo self;

    @Implementation
    protected List<AccessibilityNodeInfo> findAccessibilityNodeInfosByViewId(String viewId) {
        List<AccessibilityNodeInfo> found = new ArrayList<>();
        // Searches this node's descendants, not the node itself, depth first in child order.
        collect(self, viewId, found);
        return found;
    }

    private static void collect(AccessibilityNodeInfo node, String viewId, List<AccessibilityNodeInfo> found) {
        for (int i = 0; i < node.getChildCount(); i++) {
            AccessibilityNodeInfo child = node.getChild(i);
            // Calling equals on viewId means children without an id never throw, but a null viewId
            // does.
            if (viewId.equals(child.getViewIdResourceName())) {
                found.add(child);
            }
            collect(child, viewId, found);
        }
    }
}
