/*
 * Returns a new DeviceInfoSummary on each call, built from the context stored at construction.
 */
package com.ixletra.onebooster.app.a;

import android.content.Context;

import com.ixletra.onebooster.app.bean.DeviceInfoSummary;

public class DeviceInfoProviderImpl implements DeviceInfoProvider {

    private Context appContext;

    public DeviceInfoProviderImpl(Context context) {
        // The application context is kept, not the one passed in, so a short-lived context is not
        // held.
        appContext = context.getApplicationContext();
    }

    @Override
    public DeviceInfoSummary getDeviceInfo() {
        return new DeviceInfoSummary(appContext);
    }
}
