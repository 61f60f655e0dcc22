/*
 * Gives a summary of device information and takes no arguments.
 */
package com.ixletra.onebooster.app.a;

import com.ixletra.onebooster.app.bean.DeviceInfoSummary;

public interface DeviceInfoProvider {

    DeviceInfoSummary getDeviceInfo();
}
