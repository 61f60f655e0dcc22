/*
 * Derives used memory and a usage percentage from total and available, and formats each amount in
 * KB, MB or GB, treating the stored numbers as bytes.
 */
package com.ixletra.onebooster.hardware.bean;

import java.text.DecimalFormat;

public class MemoryInfo {
    public long total;
    public long available;
    public long used;
    // in percentage
    public int usage;

    public MemoryInfo(long total, long available) {
        this.total = total;
        this.available = available;
        this.used = total - available;

        // in percentage
        this.usage = (int) (used * 100 / total);
    }

    public String totalKB() {
        return inKB(total);
    }
    public String availableKB() {
        return  inKB(available);
    }
    public String usedKB() {
        return inKB(used);
    }

    public String totalMB() {
        return inMB(total);
    }
    public String availableMB() {
        return  inMB(available);
    }
    public String usedMB() {
        return inMB(used);
    }

    public String totalGB() {
        return inGB(total);
    }
    public String availableGB() {
        return  inGB(available);
    }
    public String usedGB() {
        return inGB(used);
    }

    private String inKB(long number) {
        return new DecimalFormat("#").format(number / 1024f) +"KB";
    }

    private String inMB(long number) {
        return new DecimalFormat("#").format(number / 1048576f) +"MB";
    }

    private String inGB(long number) {
        // Only GB keeps decimals: 3,221,225,472 bytes is exactly 3 GB and shows as "3GB", while
        // 1,610,612,736 gives "1.5GB".
        return new DecimalFormat("#.##").format(number / 1073741824f) +"GB";
    }
}
