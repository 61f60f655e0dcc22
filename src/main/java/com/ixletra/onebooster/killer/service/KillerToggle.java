package com.ixletra.onebooster.killer.service;

import android.content.Context;
import android.content.Intent;

public class KillerToggle {

    // Signature permission: only this app may switch the killer, and only it hears the switch.
    public static final String PERMISSION = "com.ixletra.onebooster.permission.KILLER_TOGGLE";

    public static void enable(Context context) {
        sendToggle(context, true);
    }

    public static void disable(Context context) {
        sendToggle(context, false);
    }

    private static void sendToggle(Context context, boolean enable) {
        Intent intent = new Intent("com.ixletra.onebooster.killer.ACTION_ENABLE");
        intent.putExtra("enable", enable);
        context.sendBroadcast(intent, PERMISSION);
    }
}
