/*
 * Reads a string value from the meta-data entries declared on this app's own application element.
 */
package com.ixletra.onebooster.common.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class ManifestUtils {
    public static String getMetaDataString(Context context, String key) {
        String value = null;
        PackageManager pm = context.getPackageManager();
        ApplicationInfo appInfo = null;
        try {
            appInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // getString gives null when the key is absent or holds a value that is not a string.
            value = appInfo.metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return value;
    }
}
