/*
 * A started service that registers for battery-change broadcasts in onCreate and unregisters them
 * in onDestroy. Each broadcast posts an EventBus event. When the notification-bar setting is on, a
 * low-battery notification is shown once each time the level drops below 20. The preference
 * "isLevelEnough" acts as a latch so that later low readings stay silent until the level recovers.
 */
package com.ixletra.onebooster.app.service;

import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import com.ixletra.onebooster.R;
import com.ixletra.onebooster.battery.activity.BatteryModeActivity;
import com.ixletra.onebooster.common.PreferenceHelper;
import com.ixletra.onebooster.common.notification.NotificationHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * 检测电池变化服务
 */

public class BatteryService extends Service {
    // 创建广播接收器
    private BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // 把电量值取出来
            int level = intent.getIntExtra("level", 0);
            // This is posted on every broadcast, whatever the settings, as a plain String event,
            // so subscribers must accept String events.
            EventBus.getDefault().post("BatteryReceiver");
            // 判断通知栏是否开启
            boolean settingNotificationBar = PreferenceHelper.getInstance(context).getBoolean("settingNotificationBar", false);
            // 电量是否足够
            boolean isLevelEnough = PreferenceHelper.getInstance(context).getBoolean("isLevelEnough", true);
            // With the setting off, the latch is neither set nor reset, so it keeps whatever value
            // it last had.
            if (settingNotificationBar) {
                // A broadcast without the "level" extra reads as 0 and so counts as low.
                if (level < 20) {
                    // Example: 19 with the latch true notifies and sets the latch false, 18 stays
                    // silent, 25 resets the latch to true, and a later 15 notifies again.
                    if (isLevelEnough) {
                        Intent batteryIntent = new Intent(context, BatteryModeActivity.class);
                        PendingIntent pendingIntent = PendingIntent.getActivity(context, 200, batteryIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                        // 发布通知
                        NotificationHelper.create()
                                .setContentTitle(context.getResources().getString(R.string.low_battery_warning))
                                .setContentText(context.getResources().getString(R.string.low_battery_content))
                                .setContentIntent(pendingIntent)
                                .show(666);
                        // 保存配置是否足够为false
                        PreferenceHelper.getInstance(context).putBoolean("isLevelEnough", false);
                    }
                } else {
                    PreferenceHelper.getInstance(context).putBoolean("isLevelEnough", true);
                }
            }
        }
    };

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service only runs when started.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i("BatteryReceiver", "onCreate--------------");
        // 初始化一个intentFilter
        IntentFilter intentFilter = new IntentFilter();
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the current
        // battery state to the receiver right away.
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        // 注册广播
        registerReceiver(batteryReceiver, intentFilter);
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i("BatteryReceiver", "onStartCommand--------------");
        // START_STICKY makes the system recreate the service after it is killed, and it may then
        // call onStartCommand with a null intent.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        Log.i("BatteryReceiver", "onDestroy--------------");
        super.onDestroy();
        // Unregistering here pairs with the registration in onCreate.
        unregisterReceiver(batteryReceiver);
    }
}
