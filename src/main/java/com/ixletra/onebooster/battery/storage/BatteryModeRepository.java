/*
 * Storage contract for battery modes: save, list and delete by id, plus reading the current
 * battery level.
 */
package com.ixletra.onebooster.battery.storage;

import android.content.Context;

import com.ixletra.onebooster.battery.bean.BatteryMode;

import java.util.List;

public interface BatteryModeRepository {

    void saveMode(BatteryMode mode);

    List<BatteryMode> getModes();

    void removeModeById(String id);

    int getBatteryLevel(Context context);
}
