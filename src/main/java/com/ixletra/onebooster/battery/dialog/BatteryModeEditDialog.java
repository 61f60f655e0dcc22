/*
 * Edits one battery mode in a dialog filled from the mode's current values. The spinners are
 * filled from string-array resources and store the position the user picks, so brightness, timeout
 * and volume are indices into those arrays. The name field and check boxes are read only when
 * saving. Saving copies every widget value into the mode through its chained setters and hands the
 * mode to the presenter. A mode whose editable flag is false is shown read-only, with no save
 * button.
 */
package com.ixletra.onebooster.battery.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.ixletra.onebooster.battery.R;
import com.ixletra.onebooster.battery.bean.BatteryMode;
import com.ixletra.onebooster.battery.presenter.BatteryModePresenter;

import java.util.Arrays;

import org.angmarch.views.NiceSpinner;

/**
 * Shows a mode's settings for editing. Spinner picks go straight into the passed-in mode object,
 * and cancel puts the values it came with back.
 */
public class BatteryModeEditDialog extends Dialog {

    private EditText nameInput;
    private NiceSpinner brightnessSpinner, timeoutSpinner, volumeSpinner;
    private CheckBox wifiCheckBox, vibrateCheckBox, bluetoothCheckBox, autoSyncCheckBox, hapticFeedbackCheckBox;

    private TextView cancelButton, saveButton;

    private BatteryMode mode;
    private BatteryModePresenter presenter;
    /**
     * Copies of the three spinner-backed fields, taken in initSpinners before any listener can
     * change the mode.
     */
    private int brightness, timeout, volume;


    public BatteryModeEditDialog(@NonNull Context context, BatteryMode mode, BatteryModePresenter presenter) {
        super(context, R.style.OneBoosterDialog);
        this.mode = mode;
        this.presenter = presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_battery_mode_settings);

        nameInput = findViewById(R.id.battery_mode_dialog_name_input);
        nameInput.setText(mode.name(getContext()));

        initSpinners();

        initCheckBoxes();

        initButtons();

        setCancelable(false);

        // This runs last because it disables views and hides the save button, which the three init
        // methods look up; called earlier, those fields would still be null.
        applyEditable();
    }

    private void initSpinners() {
        brightnessSpinner = findViewById(R.id.battery_mode_dialog_brightness_value);
        timeoutSpinner = findViewById(R.id.battery_mode_dialog_timeout_value);
        volumeSpinner = findViewById(R.id.battery_mode_dialog_volume_value);


        Resources res = getContext().getResources();
        // The view dialog uses these same arrays to turn stored indices into labels, so their
        // order decides what each stored number means: picking the third brightness entry stores
        // 2.
        String[] brightnesses = res.getStringArray(R.array.battery_mode_screen_brightness);
        brightnessSpinner.attachDataSource(Arrays.asList(brightnesses));

        String[] timeouts = res.getStringArray(R.array.battery_mode_screen_timeout);
        timeoutSpinner.attachDataSource(Arrays.asList(timeouts));

        String[] volumes = res.getStringArray(R.array.battery_mode_volume);
        volumeSpinner.attachDataSource(Arrays.asList(volumes));

        // These copies are taken before the listeners are attached and before the spinners move to
        // the stored entries.
        brightness = mode.brightness;
        timeout = mode.timeout;
        volume = mode.volume;

        brightnessSpinner.addOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position in the brightness array is written into the shared mode at once, so
                // the cancel button has to undo it.
                mode.brightness = position;
            }
        });
        timeoutSpinner.addOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mode.timeout = position;
            }
        });
        volumeSpinner.addOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mode.volume = position;
            }
        });

        // Each stored value must be a valid index into its array; it selects the entry the spinner
        // shows when it opens.
        brightnessSpinner.setSelectedIndex(mode.brightness);
        timeoutSpinner.setSelectedIndex(mode.timeout);
        volumeSpinner.setSelectedIndex(mode.volume);
    }

    private void initCheckBoxes() {
        wifiCheckBox = findViewById(R.id.battery_mode_dialog_wifi_value);
        vibrateCheckBox = findViewById(R.id.battery_mode_dialog_vibrate_value);
        bluetoothCheckBox = findViewById(R.id.battery_mode_dialog_bluetooth_value);
        autoSyncCheckBox = findViewById(R.id.battery_mode_dialog_auto_sync_value);
        hapticFeedbackCheckBox = findViewById(R.id.battery_mode_dialog_haptic_feedback_value);

        // Check boxes only show the mode's flags here. Their state reaches the mode only in
        // saveSettings, so cancel has nothing to restore for them.
        wifiCheckBox.setChecked(mode.wifi);
        vibrateCheckBox.setChecked(mode.vibrate);
        bluetoothCheckBox.setChecked(mode.bluetooth);
        autoSyncCheckBox.setChecked(mode.autoSync);
        hapticFeedbackCheckBox.setChecked(mode.hapticFeedback);
    }

    private void initButtons() {
        cancelButton = findViewById(R.id.battery_mode_dialog_cancel);
        saveButton = findViewById(R.id.battery_mode_dialog_save);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the spinner fields need restoring, since the name and the check boxes were
                // never written to the mode.
                mode.brightness = brightness;
                mode.timeout = timeout;
                mode.volume = volume;
                dismiss();
            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveSettings();
                dismiss();
            }
        });
    }

    private void applyEditable() {
        nameInput.setEnabled(mode.editable);
        brightnessSpinner.setEnabled(mode.editable);
        timeoutSpinner.setEnabled(mode.editable);
        volumeSpinner.setEnabled(mode.editable);
        // Disabled spinners also lose their drop-down arrow, so they read as plain values.
        if (!mode.editable) {
            brightnessSpinner.hideArrow();
            timeoutSpinner.hideArrow();
            volumeSpinner.hideArrow();
        }

        wifiCheckBox.setEnabled(mode.editable);
        vibrateCheckBox.setEnabled(mode.editable);
        bluetoothCheckBox.setEnabled(mode.editable);
        autoSyncCheckBox.setEnabled(mode.editable);
        hapticFeedbackCheckBox.setEnabled(mode.editable);

        // With the save button gone, a read-only mode can only be closed with cancel, because the
        // dialog is not cancelable.
        saveButton.setVisibility(mode.editable ? View.VISIBLE : View.GONE);
    }

    private void saveSettings() {
        // The spinners' selected indices are read here, not the fields the listeners set, so the
        // saved values match what the spinners show.
        mode.name(nameInput.getText().toString())
                .brightness(brightnessSpinner.getSelectedIndex())
                .timeout(timeoutSpinner.getSelectedIndex())
                .wifi(wifiCheckBox.isChecked())
                .vibrate(vibrateCheckBox.isChecked())
                .bluetooth(bluetoothCheckBox.isChecked())
                .autoSync(autoSyncCheckBox.isChecked())
                .hapticFeedback(hapticFeedbackCheckBox.isChecked())
                .volume(volumeSpinner.getSelectedIndex());
        // The presenter stores the mode, then reloads the whole list and shows it.
        presenter.saveMode(mode);
    }
}
