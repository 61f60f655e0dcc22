package com.ixletra.onebooster.killer.service;

import android.content.Context;
import android.content.Intent;

public class KillerToggle {

    public static void enable(Context context) {
        sendToggle(context, true);
    }

    public static void disable(Context context) {
        sendToggle(context, false);
    }

    private static void sendToggle(Context context, boolean enable) {
        Intent intent = new Intent("com.ixletra.onebooster.killer.ACTION_ENABLE");
        intent.putExtra("enable", enable);
        context.sendBroadcast(intent);
    }
}
