/*
 * Collects facts about the phone into a DeviceInfo: model, manufacturer, OS release, IMEI, root
 * status, screen size, density and multitouch support. getDeviceInfo fills each field by calling
 * the public getters in turn, and each getter can also be used alone. Nothing is cached, so every
 * call queries the system again, and one getDeviceInfo call reads the display metrics three times.
 */
package com.ixletra.onebooster.hardware.device;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.WindowManager;

import com.ixletra.onebooster.common.util.StringUtils;
import com.ixletra.onebooster.hardware.bean.DeviceInfo;
import com.scottyab.rootbeer.RootBeer;

public class DeviceInfoHelper {

    /**
     * Each call builds a new DeviceInfo; the Context is needed for the IMEI, root, display and
     * package-manager queries.
     */
    public static DeviceInfo getDeviceInfo(Context context) {
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.model = getModel();
        deviceInfo.vendor = getVendor();
        deviceInfo.androidVersion = getAndroidVersion();
        deviceInfo.imei = getImei(context);
        deviceInfo.isRooted = isRooted(context);
        deviceInfo.resolution = getResolution(context);
        deviceInfo.resolutionStr = getResolutionString(context);
        deviceInfo.isMultiTouchSupported = isMultiTouchSupported(context);
        deviceInfo.densityDpi = getDensityDpi(context);
        return deviceInfo;
    }

    public static String getModel() {
        // Splits on single whitespace characters and passes each word through
        // StringUtils.formatWord; a model "ab cd" gives ["ab", "cd"], which are rejoined with one
        // space each, and trim drops the space appended after the last word.
        String[] models = Build.MODEL.split("\\s");
        StringBuilder sb = new StringBuilder();
        for (String model : models) {
            sb.append(StringUtils.formatWord(model)).append(" ");
        }
        return sb.toString().trim();
    }

    public static String getVendor() {
        return Build.MANUFACTURER.toUpperCase();
    }

    public static String getAndroidVersion() {
        return Build.VERSION.RELEASE;
    }

    // Height first, then width
    public static Pair<Integer, Integer> getResolution(Context context) {
        // getRealMetrics reports the full display including system bars, in the current
        // orientation, so the two values swap when the screen rotates.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getRealMetrics(metrics);
        return new Pair<Integer, Integer>(metrics.heightPixels, metrics.widthPixels);
    }

    public static String getResolutionString(Context context) {
        Pair<Integer, Integer> resolution = getResolution(context);
        // A display 1920 pixels high and 1080 wide gives "1920×1080".
        return resolution.first + "×" + resolution.second;
    }

    @SuppressLint("HardwareIds")
    public static String getImei(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        int perm = ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE);
        // Without READ_PHONE_STATE granted, getDeviceId is never called and an empty string is
        // returned, which callers must treat as unknown.
        if (perm != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        return tm.getDeviceId();
    }

    public static boolean isRooted(Context context) {
        // Root detection is left entirely to the RootBeer library; a new checker is built on each
        // call.
        RootBeer rootBeer = new RootBeer(context);
        return rootBeer.isRooted();
    }

    public static boolean isMultiTouchSupported(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH);
    }

    public static int getDensityDpi(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getRealMetrics(metrics);
        return metrics.densityDpi;
    }

}
