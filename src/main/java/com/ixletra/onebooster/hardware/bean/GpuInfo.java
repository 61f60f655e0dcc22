/*
 * Carries the GPU renderer, version and vendor strings and persists them in preferences under
 * three fixed keys. A caller fills a no-argument instance and calls save. The Context constructor
 * later reads the same keys back and gets empty strings when nothing was saved.
 */
package com.ixletra.onebooster.hardware.bean;

import android.content.Context;

import com.ixletra.onebooster.common.PreferenceHelper;

public class GpuInfo {
    public String renderer;
    public String version;
    public String vendor;

    public GpuInfo() {

    }

    public GpuInfo(Context context) {
        PreferenceHelper pref = PreferenceHelper.getInstance(context);
        this.renderer = pref.getString("gpu_renderer", "");
        this.version = pref.getString("gpu_version", "");
        this.vendor = pref.getString("gpu_vendor", "");
    }

    public void save(Context context) {
        PreferenceHelper pref = PreferenceHelper.getInstance(context);
        pref.putString("gpu_renderer", renderer);
        pref.putString("gpu_version", version);
        pref.putString("gpu_vendor", vendor);
    }
}
