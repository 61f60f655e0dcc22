package com.ixletra.onebooster.app.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixletra.onebooster.R;
import com.ixletra.onebooster.app.c.LanguageManager;
import com.ixletra.onebooster.common.PreferenceHelper;
import com.ixletra.onebooster.common.base.CommonToolbarActivity;

/**
 * 设置页面：语言、温度单位与低电量通知
 */
@Route(path = "/app/settings")
public class SettingsActivity extends CommonToolbarActivity {

    private PreferenceHelper preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        preferences = PreferenceHelper.getInstance(this);

        final String[] languages = getResources().getStringArray(R.array.languages);
        final String[] units = getResources().getStringArray(R.array.temperature_units);
        final TextView languageValue = (TextView) findViewById(R.id.settings_language_value);
        final TextView unitValue = (TextView) findViewById(R.id.settings_temperature_value);
        // -1 means no language was chosen yet. The label stays blank and the dialog opens with
        // nothing checked.
        int language = preferences.getInt("appLanguage", -1);
        languageValue.setText(language == -1 ? "" : languages[language]);
        // Stored values index the string arrays directly. Reordering "languages" or
        // "temperature_units" changes what saved values mean.
        unitValue.setText(units[preferences.getInt("appTemperature", 0)]);

        findViewById(R.id.settings_language).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choose(R.string.settings_language, languages, preferences.getInt("appLanguage", -1),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Saved before recreate, so the rebuilt screen reads the new
                                // choice for its label.
                                preferences.putInt("appLanguage", which);
                                LanguageManager.getInstance(SettingsActivity.this).setLanguage(which);
                                dialog.dismiss();
                                // Rebuilds the screen so its texts load in the new locale.
                                recreate();
                            }
                        });
            }
        });
        findViewById(R.id.settings_temperature).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choose(R.string.settings_temperature, units, preferences.getInt("appTemperature", 0),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                preferences.putInt("appTemperature", which);
                                // A unit change only needs the label updated, not a rebuild.
                                unitValue.setText(units[which]);
                                dialog.dismiss();
                            }
                        });
            }
        });

        SwitchCompat notification = (SwitchCompat) findViewById(R.id.settings_notification_switch);
        // Off when never set. The listener is attached after this, so the initial state is not
        // written back.
        notification.setChecked(preferences.getBoolean("settingNotificationBar", false));
        notification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                preferences.putBoolean("settingNotificationBar", isChecked);
            }
        });
    }

    /**
     * A checked value of -1 preselects nothing. The dialog stays open until the listener dismisses
     * it.
     */
    private void choose(int title, String[] items, int checked, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setSingleChoiceItems(items, checked, listener)
                .show();
    }
}
