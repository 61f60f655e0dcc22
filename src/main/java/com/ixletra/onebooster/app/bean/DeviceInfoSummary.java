/*
 * Gathers device, memory, storage, CPU, battery and GPU readings into one object of display-ready
 * strings. The constructor queries each hardware helper once, then turns each reading into text,
 * adding units such as "dpi", "GHz", "MHz", "%" and "mV" where needed. The result is a snapshot:
 * nothing refreshes the public fields after construction, and toString lists them all in one line.
 */
package com.ixletra.onebooster.app.bean;

import android.content.Context;

import com.ixletra.onebooster.R;
import com.ixletra.onebooster.hardware.battery.BatteryUtils;
import com.ixletra.onebooster.hardware.bean.BatteryInfo;
import com.ixletra.onebooster.hardware.bean.CpuInfo;
import com.ixletra.onebooster.hardware.bean.DeviceInfo;
import com.ixletra.onebooster.hardware.bean.GpuInfo;
import com.ixletra.onebooster.hardware.bean.MemoryInfo;
import com.ixletra.onebooster.hardware.cpu.CpuUtils;
import com.ixletra.onebooster.hardware.device.DeviceInfoHelper;
import com.ixletra.onebooster.hardware.gpu.GpuInfoCache;
import com.ixletra.onebooster.hardware.memory.MemoryInfoHelper;

/**
 * Description: 设备硬件详细信息相关的数据聚合为MODEL类
 */

public class DeviceInfoSummary {
    // 设备信息
    public String deviceVendor;
    public String deviceModel;
    public String ramGB;
    public String storageGB;
    public String resolution;
    public String androidVersion;
    public String densityDpi;
    /**
     * Holds a localized yes/no label rather than a boolean, picked from string resources in the
     * constructor.
     */
    public String isMultiTouchSupported;
    // cpu 信息
    public String cpuModel;
    public String cpuCores;
    public String cpuGHz;
    public String cpuArch;
    public String cpuIns;
    public String cpuFreq;
    // battery info
    public String batteryLevel;
    public String batteryHealth;
    public String batteryStatus;
    public String batteryPower;
    public String batteryVoltage;
    public String batteryTemperature;
    public String batteryTechnology;
    // gpu info
    public String gpuVendor;
    public String gpuRenderer;
    public String gpuOpenGL;



    /**
     * All six helper calls run synchronously here, so construction takes as long as the hardware
     * reads take; CpuUtils and the storage lookup need no Context, while the other four do.
     */
    public DeviceInfoSummary(Context context) {
        // 获取各类硬件的数据实体
        DeviceInfo deviceInfo = DeviceInfoHelper.getDeviceInfo(context);
        CpuInfo cpuInfo = CpuUtils.getCpuInfo();
        MemoryInfo ramInfo = MemoryInfoHelper.getMemoryInfo(context);
        MemoryInfo storageInfo = MemoryInfoHelper.getDataStorageInfo();
        BatteryInfo batteryInfo = BatteryUtils.getBatteryInfo(context);
        GpuInfo gpuInfo = GpuInfoCache.getGpuInfo(context);
        // 各类硬件的相关信息转为字符串后聚合在 MODEL 类中
        deviceVendor = deviceInfo.vendor;
        deviceModel = deviceInfo.model;
        // RAM comes from the Context-based memory lookup and storage from getDataStorageInfo;
        // MemoryInfo.totalGB turns each into text.
        ramGB = ramInfo.totalGB();
        storageGB = storageInfo.totalGB();
        resolution = deviceInfo.resolutionStr;
        androidVersion = deviceInfo.androidVersion;
        // The density number gets a unit suffix, so 440 becomes "440dpi".
        densityDpi = deviceInfo.densityDpi + "dpi";
        isMultiTouchSupported = deviceInfo.isMultiTouchSupported ?
                                context.getResources().getString(R.string.device_info_multi_touch_yes) :
                                context.getResources().getString((R.string.device_info_multi_touch_no));

        cpuModel = cpuInfo.model;
        cpuCores = String.valueOf(cpuInfo.cores);
        // The peak speed is maxGHZ plus "GHz"; the range below joins minMHZ and maxMHZ, so 300 and
        // 2400 give "300-2400MHz".
        cpuGHz = cpuInfo.maxGHZ() + "GHz";
        cpuArch = cpuInfo.arch;
        cpuIns = cpuInfo.ins;
        cpuFreq = cpuInfo.minMHZ() + "-" + cpuInfo.maxMHZ() + "MHz";

        // Level and voltage get unit suffixes, so 85 and 4200 become "85%" and "4200mV"; the other
        // battery fields are copied from BatteryInfo as they are.
        batteryLevel = batteryInfo.level + "%";
        batteryHealth = batteryInfo.healthString;
        batteryStatus = batteryInfo.statusString;
        batteryPower = batteryInfo.pluggedString;
        batteryVoltage = batteryInfo.voltage + "mV";
        batteryTemperature = batteryInfo.temperatureStr;
        batteryTechnology = batteryInfo.technology;

        // The GPU values come from GpuInfoCache and are copied unchanged.
        gpuVendor = gpuInfo.vendor;
        gpuRenderer = gpuInfo.renderer;
        gpuOpenGL = gpuInfo.version;
    }





    /**
     * Uses a field='value' layout; a null field prints as null.
     */
    @Override
    public String toString() {
        return "DeviceInfoSummary{" +
                "deviceVendor='" + deviceVendor + '\'' +
                ", deviceModel='" + deviceModel + '\'' +
                ", ramGB='" + ramGB + '\'' +
                ", storageGB='" + storageGB + '\'' +
                ", resolution='" + resolution + '\'' +
                ", androidVersion='" + androidVersion + '\'' +
                ", densityDpi='" + densityDpi + '\'' +
                ", isMultiTouchSupported='" + isMultiTouchSupported + '\'' +
                ", cpuModel='" + cpuModel + '\'' +
                ", cpuCores='" + cpuCores + '\'' +
                ", cpuGHz='" + cpuGHz + '\'' +
                ", cpuArch='" + cpuArch + '\'' +
                ", cpuIns='" + cpuIns + '\'' +
                ", cpuFreq='" + cpuFreq + '\'' +
                ", batteryLevel='" + batteryLevel + '\'' +
                ", batteryHealth='" + batteryHealth + '\'' +
                ", batteryStatus='" + batteryStatus + '\'' +
                ", batteryPower='" + batteryPower + '\'' +
                ", batteryVoltage='" + batteryVoltage + '\'' +
                ", batteryTemperature='" + batteryTemperature + '\'' +
                ", batteryTechnology='" + batteryTechnology + '\'' +
                ", gpuVendor='" + gpuVendor + '\'' +
                ", gpuRenderer='" + gpuRenderer + '\'' +
                ", gpuOpenGL='" + gpuOpenGL + '\'' +
                '}';
    }
}
