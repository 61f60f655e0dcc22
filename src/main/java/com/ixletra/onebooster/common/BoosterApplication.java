/*
 * Stores the running Application and a Handler bound to the main thread's looper in static fields
 * at startup, then initializes PreferenceHelper with it.
 */
package com.ixletra.onebooster.common;

import android.app.Application;
import android.os.Handler;

public class BoosterApplication extends  Application {

    public static BoosterApplication instance;
    public static Handler mainHandler;


    public static BoosterApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        instance = this;
        mainHandler = new Handler();
        PreferenceHelper.init(this);
    }

}
