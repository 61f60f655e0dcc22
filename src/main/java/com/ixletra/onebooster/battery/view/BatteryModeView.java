/*
 * Receives what the presenter loads: the list of modes, and the battery level as an integer.
 */
package com.ixletra.onebooster.battery.view;

import com.ixletra.onebooster.battery.bean.BatteryMode;

import java.util.List;

public interface BatteryModeView {

    public void showModes(List<BatteryMode> modes);

    public void showBatteryLevel(int level);
}
