/*
 * Sets up the application process: it enables MultiDex, starts ARouter with logging and debug on,
 * watches foreground and background changes, and applies a stored language choice. The two time
 * fields are shared between the state callbacks. Each foreground event stamps startTime and
 * records a launch with DailyManager. The next background event stamps stopTime and hands the pair
 * to DailyManager as one stay period.
 */
package com.ixletra.onebooster;

import android.content.Context;
import android.support.multidex.MultiDex;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixletra.onebooster.app.c.LanguageManager;
import com.ixletra.onebooster.common.BoosterApplication;
import com.ixletra.onebooster.common.PreferenceHelper;
import com.ixletra.onebooster.daily.DailyManager;
import com.jenzz.appstate.AppState;
import com.jenzz.appstate.adapter.rxjava2.RxAppStateMonitor;

import io.reactivex.functions.Consumer;

public class OneBoosterApplication extends BoosterApplication {

    /**
     * Written on each FOREGROUND event and read on the next BACKGROUND one; it stays 0 if a
     * background event comes before any foreground event.
     */
    private long startTime;
    private long stopTime;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Done in attachBaseContext, after super, so that secondary dex classes can load before
        // onCreate runs.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initLibraries();
        observeAppState();
        applyLanguage();
    }

    private void initLibraries() {
        ARouter.openLog();
        ARouter.openDebug();
        ARouter.init(this);
    }

    private void observeAppState() {
        RxAppStateMonitor.monitor(this)
                .subscribe(new Consumer<AppState>() {

                    @Override
                    public void accept(AppState state) {
                        switch (state) {
                            case FOREGROUND:
                                startTime = System.currentTimeMillis();
                                DailyManager.getInstance(getBaseContext()).recordLaunch();
                                break;
                            case BACKGROUND:
                                stopTime = System.currentTimeMillis();
                                // The range is closed with the startTime of the latest foreground
                                // event, so each background event records the span since then.
                                DailyManager.getInstance(getBaseContext()).addStayTimeRange(startTime, stopTime);
                                break;
                            default:
                                break;
                        }
                    }
                });
    }

    private void applyLanguage() {
        int languagePosition = PreferenceHelper.getInstance(this).getInt("appLanguage", -1);
        // -1 is the default when no "appLanguage" value is stored, and then the current locale is
        // left unchanged.
        if (languagePosition != -1) {
            LanguageManager.getInstance(this).setLanguage(languagePosition);
        }
    }
}
