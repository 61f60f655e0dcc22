/*
 * A single-method callback that receives a DeviceInfoSummary to display.
 */
package com.ixletra.onebooster.app.view;

import com.ixletra.onebooster.app.bean.DeviceInfoSummary;

public interface DeviceInfoCallback {
    void showDeviceInfo(DeviceInfoSummary summary);
}
