/*
 * Holds CPU data and formats the three frequencies, which are kept in kHz, as kHz, MHz or GHz
 * text.
 */
package com.ixletra.onebooster.hardware.bean;

import java.text.DecimalFormat;

public class CpuInfo {
    public int minFrq;
    public int maxFrq;
    public int curFrq;
    public int cores;
    public String model;
    public String ins;
    public String arch;
    public String features;

    public String minKHZ() {
        return minFrq + "";
    }
    public String maxKHZ() {
        return maxFrq + "";
    }
    public String curKHZ() {
        return curFrq + "";
    }

    public  String minMHZ() {
        // MHz uses integer division, so 1804800 kHz becomes "1804" with the fraction dropped.
        return (minFrq / 1000) +"";
    }
    public String maxMHZ() {
        return (maxFrq / 1000) +"";
    }
    public String curMHZ() {
        return (curFrq / 1000) +"";
    }

    public  String minGHZ() {
        // GHz keeps up to two decimals: 1804800 kHz gives 1.8048, shown as "1.8" because "#.##"
        // drops the trailing zero.
        return  new DecimalFormat("#.##").format(minFrq / 1000000f);
    }
    public  String maxGHZ() {
        return  new DecimalFormat("#.##").format(maxFrq / 1000000f);
    }
    public  String curGHZ() {
        return  new DecimalFormat("#.##").format(curFrq / 1000000f);
    }
}
