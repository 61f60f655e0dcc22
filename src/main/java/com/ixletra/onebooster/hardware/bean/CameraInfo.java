/*
 * Holds one camera's facing type, pixel size and megapixel text; the Context constructor builds a
 * placeholder with type -1, zero size and the camera_facing_none label.
 */
package com.ixletra.onebooster.hardware.bean;

import android.content.Context;

import com.ixletra.onebooster.hardware.R;

import java.text.DecimalFormat;

public class CameraInfo {
    public int type;
    public String typeStr;
    public int width;
    public int height;
    public String resolution;
    public CameraInfo(int type, String typeStr, int width, int height) {
        this.type = type;
        this.typeStr = typeStr;
        this.width = width;
        this.height = height;
        // Megapixels to one decimal: 1920 × 1080 = 2,073,600, which divided by 1,000,000 gives
        // 2.07, shown as "2.1".
        this.resolution = new DecimalFormat("#.#").format(width * height / 1000000f);
    }

    public CameraInfo(Context context) {
        type = -1;
        typeStr = context.getString(R.string.camera_facing_none);
        width = 0;
        height = 0;
        resolution = "0.0";
    }

}
