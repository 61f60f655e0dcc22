/*
 * Plain holder of device identity and screen data, with the resolution both as an integer pair and
 * as text.
 */
package com.ixletra.onebooster.hardware.bean;

import android.util.Pair;

public class DeviceInfo {

    public String vendor;
    public String model;
    public String androidVersion;
    public String imei;
    public Pair<Integer, Integer> resolution;
    public int densityDpi;
    public boolean isMultiTouchSupported;
    public boolean isRooted;
    public String resolutionStr;
}
