package com.ixletra.onebooster;

import java.lang.reflect.Field;

/**
 * The app keeps its singletons in static fields; Robolectric gives each test a new application,
 * so each test clears them first.
 */
public final class TestSupport {

    private static final String[] SINGLETONS = {
            "com.ixletra.onebooster.daily.DailyManager",
            "com.ixletra.onebooster.daily.db.DailyDbHelper",
            "com.ixletra.onebooster.app.c.LanguageManager",
    };

    public static void resetSingletons() throws Exception {
        for (String name : SINGLETONS) {
            Field field = Class.forName(name).getDeclaredField("instance");
            field.setAccessible(true);
            field.set(null, null);
        }
    }
}
