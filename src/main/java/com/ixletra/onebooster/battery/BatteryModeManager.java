/*
 * Manages the stored battery modes and decides which one is applied. A single process-wide
 * instance creates a BatteryModeStorage and a BatteryModeApplier. On construction it makes sure
 * storage holds a mode of each of four types: the raw snapshot of the device's settings, plus the
 * pro, general and sleep presets. activateMode pushes a mode's settings to the device through the
 * applier, then persists it as the applied mode and clears that flag on the previously applied
 * stored mode.
 */
package com.ixletra.onebooster.battery;

import android.content.Context;

import com.ixletra.onebooster.R;
import com.ixletra.onebooster.battery.dao.BatteryModeStorage;
import com.ixletra.onebooster.battery.bean.BatteryMode;

import java.util.Iterator;
import java.util.List;

public class BatteryModeManager {

    private BatteryModeStorage storage;
    private BatteryModeApplier applier;
    private BatteryMode currentMode;
    /**
     * Static, so the presets stay reachable across the class; they are set only by the load
     * methods.
     */
    private static BatteryMode proMode, generalMode, sleepMode;

    // Singleton pattern
    private static volatile BatteryModeManager instance;

    /**
     * Double-checked locking on a volatile field; the context from the first call builds the
     * instance, and later contexts are ignored.
     */
    public static BatteryModeManager getInstance(Context context) {
        if (instance == null) {
            synchronized (BatteryModeManager.class) {
                if (instance == null) {
                    instance = new BatteryModeManager(context);
                }
            }
        }
        return instance;
    }

    private BatteryModeManager(Context context) {
        storage = new BatteryModeStorage(context);
        applier = new BatteryModeApplier(context);
        loadDefaultModes(context);
    }

    /**
     * Only writes to storage; the device itself is changed in activateMode. When mode is marked
     * applied, the stored applied mode is first saved with applied=false, so the old mode loses
     * its flag before the new one is saved.
     */
    public void applyMode(BatteryMode mode) {
        if (mode.applied) {
            BatteryMode appliedMode = storage.getAppliedMode();
            if (appliedMode != null) {
                appliedMode.applied = false;
                storage.saveMode(appliedMode);
            }
        }
        storage.saveMode(mode);
    }

    public void deleteMode(String modeId) {
        storage.deleteMode(modeId);
    }

    public List<BatteryMode> getAllModes() {
        List<BatteryMode> modes = storage.getAllModes();
        // The raw device snapshot stays in storage but is hidden from callers; removing through
        // the iterator avoids a ConcurrentModificationException.
        for (Iterator<BatteryMode> iter = modes.iterator(); iter.hasNext();) {
            BatteryMode mode = iter.next();
            if (mode.type == BatteryMode.TYPE_RAW) {
                iter.remove();
            }
        }
        return modes;
    }

    public void activateMode(BatteryMode mode) {
        applier.applyMode(mode);
        // Device settings are changed first, then the flag is set, which makes applyMode unflag
        // the previously applied mode before saving this one.
        mode.applied = true;
        applyMode(mode);
    }

    public void applyCurrentMode() {
        // Reapplies the raw snapshot that loadCurrentMode found in storage or read from the
        // device.
        activateMode(currentMode);
    }

    private void loadCurrentMode() {
        List<BatteryMode> modes = storage.getModesByType(BatteryMode.TYPE_RAW);
        // Reuses the first stored raw mode, so the device is read only when none is stored; the
        // fresh snapshot is then added to storage.
        if (modes.size() > 0) {
            currentMode = modes.get(0);
        } else {
            currentMode = applier.readCurrentMode();
            storage.addMode(currentMode);
        }
    }

    private void loadProMode(Context context) {
        List<BatteryMode> modes = storage.getModesByType(BatteryMode.TYPE_PRO_LONG);
        // Same pattern for each preset: the first stored mode of the type is used, and a default
        // is built and added only when none exists.
        if (modes.size() > 0) {
            proMode = modes.get(0);
        } else {
            String name = context.getString(R.string.battery_mode_pro_long_name);
            String desc = context.getString(R.string.battery_mode_pro_long_desc);
            proMode = new BatteryMode(
                    BatteryMode.TYPE_PRO_LONG,
                    name, desc, false, false,
                    false, false,
                    false, false,
                    false, 0, 1, 0);
            storage.addMode(proMode);
        }
    }

    private void loadGeneralMode(Context context) {
        List<BatteryMode> modes = storage.getModesByType(BatteryMode.TYPE_GENERAL);
        if (modes.size() > 0) {
            generalMode = modes.get(0);
        } else {
            String name = context.getString(R.string.battery_mode_general_name);
            String desc = context.getString(R.string.battery_mode_general_desc);
            generalMode = new BatteryMode(
                    BatteryMode.TYPE_GENERAL,
                    name, desc, false, false,
                    true, false,
                    false, false,
                    false, 3, 0, 1);
            storage.addMode(generalMode);
        }
    }

    private void loadSleepMode(Context context) {
        List<BatteryMode> modes = storage.getModesByType(BatteryMode.TYPE_SLEEP);
        if (modes.size() > 0) {
            sleepMode = modes.get(0);
        } else {
            String name = context.getString(R.string.battery_mode_sleep_name);
            String desc = context.getString(R.string.battery_mode_sleep_desc);
            sleepMode = new BatteryMode(
                    BatteryMode.TYPE_SLEEP,
                    name, desc, false, false,
                    false, false,
                    false, true,
                    false, 0, 1, 0);
            storage.addMode(sleepMode);
        }
    }

    /**
     * Runs once per instance from the constructor; on empty storage it adds four modes.
     */
    private void loadDefaultModes(Context context) {
        loadCurrentMode();
        loadProMode(context);
        loadGeneralMode(context);
        loadSleepMode(context);
    }

}
