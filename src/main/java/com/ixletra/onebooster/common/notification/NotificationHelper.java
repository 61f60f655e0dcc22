/*
 * Builds and posts status bar notifications through one shared instance that holds a
 * NotificationCompat.Builder and the pending settings. Callers start with create(), chain setters
 * that only store values, then call show(id), which copies those values into the builder and posts
 * it. Because create() hands back the same object, one notification must be set up and shown
 * before the next create() call resets it.
 */
package com.ixletra.onebooster.common.notification;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.ixletra.onebooster.common.BoosterApplication;
import com.ixletra.onebooster.common.R;
import com.ixletra.onebooster.common.util.StringUtils;

public class NotificationHelper {
    private NotificationManager notificationManager;
    private NotificationCompat.Builder builder;

    private String ticker;
    private String contentTitle;
    private String contentText;
    private boolean autoCancel;
    private PendingIntent contentIntent;
    private RemoteViews contentView;
    private boolean ongoing;


    /**
     * The instance is built by the JVM's class initialisation the first time create() touches
     * Holder.
     */
    private static class Holder {
        static NotificationHelper instance = new NotificationHelper();
    }

    private NotificationHelper() {
        autoCancel = true;
        notificationManager = (NotificationManager) BoosterApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        // The builder is kept for the life of the process and reused by every show call.
        builder = new NotificationCompat.Builder(BoosterApplication.getInstance());
    }


    public static NotificationHelper create() {
        // Resets each stored setting to its default, auto cancel on and everything else off or
        // null, so values from the previous notification do not carry into the next.
        return Holder.instance.setAutoCancel(true)
                .setOngoing(false)
                .setContent(null)
                .setContentIntent(null)
                .setTicker(null)
                .setContentTitle(null)
                .setContentText(null);
    }


    public NotificationHelper setOngoing(boolean ongoing) {
        this.ongoing = ongoing;
        return this;
    }

    public NotificationHelper setContent(RemoteViews contentView) {
        this.contentView = contentView;
        return this;
    }

    public NotificationHelper setAutoCancel(boolean autoCancel) {
        this.autoCancel = autoCancel;
        return this;
    }

    public NotificationHelper setTicker(String ticker) {
        this.ticker = ticker;
        return this;
    }

    public NotificationHelper setContentText(String contentText) {
        this.contentText = contentText;
        return this;
    }

    public NotificationHelper setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
        return this;
    }

    public NotificationHelper setContentIntent(PendingIntent contentIntent) {
        this.contentIntent = contentIntent;
        return this;
    }

    public void show(int notifyId) {
        builder.setSmallIcon(R.drawable.small_icon);
        setLargeIconRes(R.drawable.onebooster_logo);
        builder.setOngoing(ongoing);
        builder.setAutoCancel(autoCancel);
        builder.setWhen(System.currentTimeMillis());
        builder.setContentIntent(contentIntent);
        builder.setContent(contentView);
        builder.setContentTitle(StringUtils.nullToEmpty(contentTitle));
        builder.setContentText(StringUtils.nullToEmpty(contentText));
        builder.setTicker(StringUtils.nullToEmpty(ticker));
        builder.setWhen(System.currentTimeMillis());
        post(notifyId);
    }

    /**
     * Builds whatever the builder currently holds, so calling post directly reposts the last
     * configuration without applying newly set values.
     */
    public void post(int notifyId) {
        notificationManager.notify(notifyId, builder.build());
    }

    private void setLargeIconRes(int resId) {
        try {
            Bitmap largeIcon = BitmapFactory.decodeResource(BoosterApplication.getInstance().getResources(), resId);
            // A resource that fails to decode leaves the builder's current large icon in place
            // rather than clearing it.
            if (largeIcon != null) {
                builder.setLargeIcon(largeIcon);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
