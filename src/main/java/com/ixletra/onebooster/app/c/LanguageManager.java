package com.ixletra.onebooster.app.c;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Applies the language chosen in the settings; a position indexes the settings' language list.
 */
public class LanguageManager {

    /**
     * Locale tags in the order of the settings' language list (array "languages").
     */
    public static final String[] LANGUAGE_TAGS = {"en", "zh", "es", "fr", "de", "ru", "pt", "ja"};

    private static volatile LanguageManager instance;

    private final Context context;

    private LanguageManager(Context context) {
        this.context = context;
    }

    public static LanguageManager getInstance(Context context) {
        if (instance == null) {
            synchronized (LanguageManager.class) {
                if (instance == null) {
                    // The application context keeps the singleton from holding an activity.
                    instance = new LanguageManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public void setLanguage(int position) {
        // position must be 0..7; anything else throws ArrayIndexOutOfBoundsException.
        Locale locale = new Locale(LANGUAGE_TAGS[position]);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        // Changes the app's resources and the default locale. Screens already shown keep their old
        // texts until recreated.
        configuration.locale = locale;
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
