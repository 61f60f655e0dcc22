/*
 * Shows a battery mode's settings as read-only text. Each stored index becomes a label from the
 * same string arrays the edit dialog's spinners use, and each flag becomes the on or off string.
 * Both buttons close the dialog, and the apply button also routes to the battery start screen
 * through ARouter with the mode attached.
 */
package com.ixletra.onebooster.battery.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.ixletra.onebooster.battery.R;
import com.ixletra.onebooster.battery.bean.BatteryMode;

public class BatteryModeViewDialog extends Dialog implements View.OnClickListener {

    private TextView nameText,
            brightnessText,
            timeoutText,
            wifiText,
            vibrateText,
            bluetoothText,
            autoSyncText,
            hapticFeedbackText,
            volumeText;

    private TextView applyButton, cancelButton;

    private BatteryMode mode;

    public BatteryModeViewDialog(@NonNull Context context, BatteryMode mode) {
        super(context, R.style.OneBoosterDialog);

        this.mode = mode;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_battery_mode_view);

        bindViews();

        // With cancel disabled, the dialog can only be left through one of its two buttons.
        setCancelable(false);
    }

    private void bindViews() {
        nameText = findViewById(R.id.dialog_battery_mode_view_name);

        brightnessText = findViewById(R.id.dialog_battery_mode_view_brightness);

        timeoutText = findViewById(R.id.dialog_battery_mode_view_timeout);

        wifiText = findViewById(R.id.dialog_battery_mode_view_wifi);

        vibrateText = findViewById(R.id.dialog_battery_mode_view_vibrate);

        bluetoothText = findViewById(R.id.dialog_battery_mode_view_bluetooth);

        autoSyncText = findViewById(R.id.dialog_battery_mode_view_auto_sync);

        hapticFeedbackText = findViewById(R.id.dialog_battery_mode_view_haptic_feedback);

        volumeText = findViewById(R.id.dialog_battery_mode_view_volume);

        applyButton = findViewById(R.id.dialog_battery_mode_view_apply);
        cancelButton = findViewById(R.id.dialog_battery_mode_view_cancel);


        Resources res = getContext().getResources();

        String yes = res.getString(R.string.battery_mode_dialog_on);
        String no = res.getString(R.string.battery_mode_dialog_off);

        String[] brightnesses = res.getStringArray(R.array.battery_mode_screen_brightness);
        String[] timeouts = res.getStringArray(R.array.battery_mode_screen_timeout);
        String[] volumes = res.getStringArray(R.array.battery_mode_volume);

        nameText.setText(mode.name(getContext()));
        // The stored values are array positions. An index past an array's length throws
        // ArrayIndexOutOfBoundsException here, so saved values must stay within the resource
        // arrays' sizes.
        brightnessText.setText(brightnesses[mode.brightness]);
        timeoutText.setText(timeouts[mode.timeout]);
        volumeText.setText(volumes[mode.volume]);

        wifiText.setText(mode.wifi ? yes : no);
        vibrateText.setText(mode.vibrate ? yes : no);
        bluetoothText.setText(mode.bluetooth ? yes : no);
        autoSyncText.setText(mode.autoSync ? yes : no);
        hapticFeedbackText.setText(mode.hapticFeedback ? yes : no);

        // The dialog itself listens to both buttons, and onClick tells them apart by reference.
        applyButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Either button dismisses the dialog before the check for which one was tapped.
        dismiss();
        if (v == applyButton) {
            // The mode travels as a Parcelable extra under the key "battery_mode" to the screen
            // registered at "/battery/start", which must read it with the same key.
            com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/battery/start").withParcelable("battery_mode", mode).navigation();
        }
    }
}
