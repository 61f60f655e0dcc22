/*
 * Actions the mode dialogs and screen call: save, list and delete modes, and read the battery
 * level.
 */
package com.ixletra.onebooster.battery.presenter;

import com.ixletra.onebooster.battery.bean.BatteryMode;

public interface BatteryModePresenter {

    void saveMode(BatteryMode mode);

    void loadModes();

    void deleteMode(String id);

    void loadBatteryLevel();
}
