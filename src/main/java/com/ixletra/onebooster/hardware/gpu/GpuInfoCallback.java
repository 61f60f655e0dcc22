/*
 * Receives the GPU details that GpuRenderer reads, on the main thread.
 */
package com.ixletra.onebooster.hardware.gpu;

import com.ixletra.onebooster.hardware.bean.GpuInfo;

public interface GpuInfoCallback {
    void onGpuInfo(GpuInfo gpuInfo);
}
