/*
 * Reports RAM through ActivityManager and data-partition storage through StatFs, both as a
 * MemoryInfo of total and available bytes.
 */
package com.ixletra.onebooster.hardware.memory;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import com.ixletra.onebooster.hardware.bean.MemoryInfo;

public class MemoryInfoHelper {

    public static MemoryInfo getMemoryInfo(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(memoryInfo);
        return new MemoryInfo(memoryInfo.totalMem, memoryInfo.availMem);
    }

    public static MemoryInfo getDataStorageInfo() {
        String path = Environment.getDataDirectory().getPath();
        return getStorageInfo(path);
    }

    private static MemoryInfo getStorageInfo(String path) {
        StatFs stat = new StatFs(path);
        // Sizes are block counts times block size; 1,000,000 blocks of 4096 bytes gives
        // 4,096,000,000 bytes. Available blocks are those usable by apps, so this can be less than
        // the free space.
        long blockSize = stat.getBlockSizeLong();
        long totalBlocks = stat.getBlockCountLong();
        long availableBlocks = stat.getAvailableBlocksLong();
        return new MemoryInfo(totalBlocks * blockSize,
                availableBlocks * blockSize);
    }

}
