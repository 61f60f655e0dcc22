/*
 * Moves battery-related settings between the device and BatteryMode objects. Wi-Fi, Bluetooth,
 * ringer mode and master auto-sync are set and read as on/off flags, haptic feedback, brightness
 * and screen timeout go through Settings.System, and ring volume through AudioManager. Brightness,
 * timeout and volume are held in a mode as indexes into three integer resource arrays loaded once
 * in the constructor: applying looks up the value by index, and reading maps the live value back
 * to an index. applyMode and readCurrentMode each touch all eight settings.
 */
package com.ixletra.onebooster.battery;

import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.util.Log;

import com.ixletra.onebooster.R;
import com.ixletra.onebooster.battery.bean.BatteryMode;

/**
 * Apply {@link com.ixletra.onebooster.battery.bean.BatteryMode} to
 * the device including all the items of settings.
 */
public class BatteryModeApplier {

    private static final String tag = BatteryModeApplier.class.getSimpleName();

    /**
     * Index-to-value tables; indexes passed to the apply methods must lie within these arrays or
     * an ArrayIndexOutOfBoundsException is thrown.
     */
    private final int[] brightnessValues;
    private final int[] timeoutValues;
    private final int[] volumeValues;

    private Context context;
    private ContentResolver contentResolver;

    public BatteryModeApplier(Context context) {
        // Keeps the application context rather than the one passed in, while the resolver and
        // resources are taken from the context as given.
        this.context = context.getApplicationContext();
        this.contentResolver = context.getContentResolver();

        Resources resources = context.getResources();
        brightnessValues = resources.getIntArray(R.array.battery_mode_screen_brightness_int);
        timeoutValues = resources.getIntArray(R.array.battery_mode_screen_timeout_int);
        volumeValues = resources.getIntArray(R.array.battery_mode_volume_int);
    }

    /**
     * Apply all the items of the specific {@link BatteryMode} to the device.
     *
     * @param mode The mode basis for the settings of battery.
     */
    public void applyMode(BatteryMode mode) {
        applyWifi(mode.wifi);
        applyBluetooth(mode.bluetooth);
        applyVibrate(mode.vibrate);

        applyAutoSync(mode.autoSync);
        applyHapticFeedback(mode.hapticFeedback);

        applyBrightness(mode.brightness);
        applyTimeout(mode.timeout);
        applyVolume(mode.volume);
    }

    /**
     * Read settings from the device and convert it to a
     * {@link BatteryMode} instance.
     *
     * @return Current {@link BatteryMode} of the device's current state.
     */
    public BatteryMode readCurrentMode() {
        // Marked TYPE_RAW, not applied and not editable, so it records a snapshot of the device
        // rather than a user mode; BatteryModeManager stores it and filters raw modes out of its
        // list.
        BatteryMode mode = new BatteryMode()
                .name("RAW")
                .applied(false)
                .editable(false)
                .type(BatteryMode.TYPE_RAW)
                .brightness(readBrightness())
                .timeout(readTimeout())
                .wifi(isWifiOn())
                .vibrate(isVibrateOn())
                .bluetooth(isBluetoothOn())
                .autoSync(isAutoSyncOn())
                .hapticFeedback(isHapticFeedbackOn())
                .volume(readVolume());
        Log.i(tag, mode.toString());
        return mode;
    }

    @SuppressWarnings("deprecation")
    private void applyWifi(boolean enable) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null) {
            wifiManager.setWifiEnabled(enable);
        }
    }

    @SuppressWarnings("deprecation")
    private boolean isWifiOn() {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        return wifiManager != null && wifiManager.isWifiEnabled();
    }

    private void applyBluetooth(boolean enable) {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // Devices without Bluetooth have no default adapter
        if (bluetoothAdapter == null) {
            return;
        }
        if (enable) {
            bluetoothAdapter.enable();
        } else {
            bluetoothAdapter.disable();
        }
    }

    private boolean isBluetoothOn() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        return bluetoothAdapter != null && bluetoothAdapter.isEnabled();
    }

    private void applyVibrate(boolean enable) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (am != null) {
            // true selects the normal ringer and false selects silent; vibrate-only ringer mode is
            // never set here.
            am.setRingerMode(enable ? AudioManager.RINGER_MODE_NORMAL
                    : AudioManager.RINGER_MODE_SILENT);
        }
    }

    private boolean isVibrateOn() {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Any ringer mode other than silent, including vibrate-only, reads as true.
        return am != null && am.getRingerMode() != AudioManager.RINGER_MODE_SILENT;
    }

    private void applyAutoSync(boolean enable) {
        // Master auto-sync is a global switch, set through a static ContentResolver method rather
        // than the stored resolver.
        ContentResolver.setMasterSyncAutomatically(enable);
    }

    private boolean isAutoSyncOn() {
        return ContentResolver.getMasterSyncAutomatically();
    }

    private void applyHapticFeedback(boolean enable) {
        Settings.System.putInt(contentResolver,
                Settings.System.HAPTIC_FEEDBACK_ENABLED, enable ? 1 : 0);
    }

    private boolean isHapticFeedbackOn() {
        int enabled = 0;
        try {
            // A missing setting prints the stack trace and leaves enabled at 0, so the result is
            // false.
            enabled = Settings.System.getInt(contentResolver, Settings.System.HAPTIC_FEEDBACK_ENABLED);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return enabled == 1;
    }

    private void applyBrightness(int brightnessIndex) {
        int brightness = brightnessValues[brightnessIndex];
        // -1 in the brightness table stands for automatic mode; any other value first switches to
        // manual mode and then writes the value as the level.
        if (brightness == -1) {
            Settings.System.putInt(contentResolver,
                    Settings.System.SCREEN_BRIGHTNESS_MODE,
                    Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC
            );
        } else {
            Settings.System.putInt(contentResolver,
                    Settings.System.SCREEN_BRIGHTNESS_MODE,
                    Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL
            );
            Settings.System.putInt(contentResolver,
                    Settings.System.SCREEN_BRIGHTNESS,
                    brightness
            );
        }
    }

    private int readBrightness() {
        int mode = 0;
        try {
            mode = Settings.System.getInt(contentResolver,
                    Settings.System.SCREEN_BRIGHTNESS_MODE
            );
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        // Automatic mode maps to index 0 without reading the level; if the mode setting is
        // missing, mode stays 0, which is the manual value, so the level lookup runs.
        if (mode == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
            return 0;
        } else {
            int brightness = Settings.System.getInt(contentResolver,
                    Settings.System.SCREEN_BRIGHTNESS, 0);
            // Returns the first index whose value is at or above the current level, e.g. values
            // {-1,30,100,255} with level 50 or 100 gives index 2; levels above the top give the
            // last index.
            for (int index = 0; index < brightnessValues.length; ++index) {
                if (brightnessValues[index] >= brightness) {
                    return index;
                }
            }
            return brightnessValues.length - 1;
        }
    }

    private void applyTimeout(int timeoutIndex) {
        int timeout = timeoutValues[timeoutIndex];
        Settings.System.putInt(contentResolver, Settings.System.SCREEN_OFF_TIMEOUT, timeout);
    }

    private int readTimeout() {
        // 15000 ms is used only when the setting is missing.
        int timeout = Settings.System.getInt(contentResolver,
                Settings.System.SCREEN_OFF_TIMEOUT,
                15000
        );
        // Only an exact match finds an index; any timeout not in the table, e.g. one set
        // elsewhere, falls back to index 0.
        for (int index = 0; index < timeoutValues.length; ++index) {
            if (timeout == timeoutValues[index]) {
                return index;
            }
        }
        return 0;
    }

    private void applyVolume(int volumeIndex) {
        int volume = volumeValues[volumeIndex];
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (am != null) {
            // Flags 0 sets the ring stream without showing volume UI or playing a sound.
            am.setStreamVolume(AudioManager.STREAM_RING, volume, 0);
        }
    }

    private int readVolume() {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int volume = 0;
        if (am != null) {
            volume = am.getStreamVolume(AudioManager.STREAM_RING);
        }

        // Exact match only; a ring volume absent from the table reads as index 0.
        for (int index = 0; index < volumeValues.length; ++index) {
            if (volume == volumeValues[index]) {
                return index;
            }
        }
        return 0;
    }

}
