package com.ixletra.onebooster.killer.service;

import android.accessibilityservice.AccessibilityService;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import com.ixletra.onebooster.killer.accessibility.AccessibilityClicker;

public class KillerService extends AccessibilityService {

    private boolean enabled;
    private static final String TAG = KillerService.class.getSimpleName();

    private final BroadcastReceiver enableReceiver = new BroadcastReceiver() {
        @SuppressLint("ApplySharedPref")
        @Override
        public void onReceive(Context context, Intent intent) {
            enabled = intent.getBooleanExtra("enable", false);
            context.getSharedPreferences("killer_prefs", MODE_PRIVATE)
                    .edit().putBoolean("service_enabled", enabled).commit();
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        registerReceiver(enableReceiver, new IntentFilter("com.ixletra.onebooster.killer.ACTION_ENABLE"),
                KillerToggle.PERMISSION, null);
        SharedPreferences prefs = getSharedPreferences("killer_prefs", MODE_PRIVATE);
        enabled = prefs.getBoolean("service_enabled", false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(enableReceiver);
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        if (!enabled) {
            return;
        }

        AccessibilityNodeInfo nodeInfo = event.getSource();
        String eventName = event.getClassName().toString();
        String eventType = AccessibilityEvent.eventTypeToString(event.getEventType());

        Log.w(TAG, "event class = " + eventName + ", type = " + eventType);
        if (nodeInfo != null) {
            switch (eventName) {
                case "com.android.settings.applications.InstalledAppDetailsTop":
                    handleInstalledAppDetails(nodeInfo);
                    break;
                case "android.app.AlertDialog":
                    handleAlertDialog(nodeInfo);
                    break;
                default:
                    break;
            }
            nodeInfo.recycle();
        }
    }

    @Override
    public void onInterrupt() {

    }

    // Goes back whenever the expected button could not be used
    private void handleInstalledAppDetails(AccessibilityNodeInfo info) {
        if (AccessibilityClicker.isButtonClickable(info)) {
            if (!AccessibilityClicker.clickPositiveButton(info)) {
                performGlobalAction(GLOBAL_ACTION_BACK);
            }
        } else {
            performGlobalAction(GLOBAL_ACTION_BACK);
        }
    }

    private void handleAlertDialog(AccessibilityNodeInfo info) {
        if (!AccessibilityClicker.clickButton1(info)) {
            performGlobalAction(GLOBAL_ACTION_BACK);
        }
    }
}
