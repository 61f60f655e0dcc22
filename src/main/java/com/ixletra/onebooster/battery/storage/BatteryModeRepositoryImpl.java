/*
 * Backs the repository with the BatteryModeManager singleton for the mode calls and with
 * BatteryUtils for the battery level. saveMode goes through the manager's applyMode, so what
 * saving does beyond storage depends on that manager.
 */
package com.ixletra.onebooster.battery.storage;

import android.content.Context;

import com.ixletra.onebooster.battery.BatteryModeManager;
import com.ixletra.onebooster.battery.bean.BatteryMode;
import com.ixletra.onebooster.hardware.battery.BatteryUtils;

import java.util.List;

public class BatteryModeRepositoryImpl implements BatteryModeRepository {

    private BatteryModeManager manager;

    public BatteryModeRepositoryImpl(Context context) {
        manager = BatteryModeManager.getInstance(context);
    }

    @Override
    public void saveMode(BatteryMode mode) {
        manager.applyMode(mode);
    }

    @Override
    public List<BatteryMode> getModes() {
        return manager.getAllModes();
    }

    @Override
    public void removeModeById(String id) {
        manager.deleteMode(id);
    }

    @Override
    public int getBatteryLevel(Context context) {
        // Returns only the level field of the battery info read from the given context.
        return BatteryUtils.getBatteryInfo(context).level;
    }
}
