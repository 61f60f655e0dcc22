/*
 * Holds one process-wide GpuInfo: a value given to setGpuInfo is returned until replaced,
 * otherwise getGpuInfo builds one from the context on first use.
 */
package com.ixletra.onebooster.hardware.gpu;

import android.content.Context;

import com.ixletra.onebooster.hardware.bean.GpuInfo;

public class GpuInfoCache {

    private static volatile GpuInfo cachedInfo = null;

    public static void setGpuInfo(GpuInfo gpuInfo) {
        cachedInfo = gpuInfo;
    }

    public static GpuInfo getGpuInfo(Context context) {
        if (cachedInfo == null) {
            cachedInfo = new GpuInfo(context);
        }
        return cachedInfo;
    }

}
