package com.ixletra.onebooster.common.notification;

import android.widget.RemoteViews;

/**
 * Base for custom notification views, each built from this app's package and its layout.
 */
public abstract class NotificationRemoteViews<T> extends RemoteViews {

    protected NotificationRemoteViews(String packageName, int layoutId) {
        super(packageName, layoutId);
    }
}
