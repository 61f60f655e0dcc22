/*
 * Wraps one private SharedPreferences file, "app_prefs", behind a process-wide singleton with
 * typed put and get methods. The instance is created eagerly by init from the Application, or
 * lazily by getInstance from any Context; in both cases only the application context is kept, so
 * no Activity is held. Every put writes with commit, which blocks the calling thread until the
 * value is on disk.
 */
package com.ixletra.onebooster.common;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * sp管理类
 */
@SuppressLint("ApplySharedPref")
public class PreferenceHelper {

    private static volatile PreferenceHelper instance;
    private Context context;

    private PreferenceHelper(Context context) {
        this.context = context;
    }

    /**
     * Double-checked locking on the volatile field means concurrent first calls build only one
     * instance; once an instance exists, the context argument is ignored.
     */
    public static PreferenceHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (PreferenceHelper.class) {
                if (instance == null) {
                    instance = new PreferenceHelper(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * Replaces any existing instance without locking; BoosterApplication calls it from onCreate
     * before other code runs.
     */
    public static void init(Application application) {
        instance = new PreferenceHelper(application.getApplicationContext());
    }


    public void putBoolean(String key, boolean value) {
        getPrefs().edit().putBoolean(key, value).commit();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return getPrefs().getBoolean(key, defaultValue);
    }

    public void putInt(String key, int value) {
        getPrefs().edit().putInt(key, value).commit();
    }

    public int getInt(String key, int defaultValue) {
        return getPrefs().getInt(key, defaultValue);
    }

    public void putLong(String key, long value) {
        getPrefs().edit().putLong(key, value).commit();
    }

    public long getLong(String key, long defaultValue) {
        return getPrefs().getLong(key, defaultValue);
    }

    public void putString(String key, String value) {
        getPrefs().edit().putString(key, value).commit();
    }

    public String getString(String key, String defaultValue) {
        return getPrefs().getString(key, defaultValue);
    }


    private SharedPreferences getPrefs() {
        // Looks the file up on each call instead of caching it; the framework returns the same
        // object for the same name.
        return context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

}
