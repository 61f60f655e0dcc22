package com.ixletra.onebooster.common.notification;

import android.widget.RemoteViews;

import java.util.Map;

/**
 * Base for custom notification views; it passes a null Map to the RemoteViews constructor.
 */
public abstract class NotificationRemoteViews<T> extends RemoteViews {

    protected NotificationRemoteViews() {
        super((Map) null);
    }
}
