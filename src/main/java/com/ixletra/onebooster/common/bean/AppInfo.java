/*
 * Snapshots one installed package as plain public fields: label, version code and name, package
 * name, icon and whether it is a system app. Both constructors end in init, which reads everything
 * from a PackageInfo through the context's PackageManager; the name-based constructor first looks
 * that PackageInfo up by package name.
 */
package com.ixletra.onebooster.common.bean;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

public class AppInfo {

    /**
     * app名字
     */
    public String name;
    /**
     * app版本号
     */
    public int versionCode;
    /**
     * app版本名
     */
    public String versionName;
    /**
     * app包名
     */
    public String pkg;

    /**
     * app图标
     */
    public Drawable icon;
    /**
     * 是不是系统app
     */
    public boolean isSystemApp;


    public AppInfo(Context context, PackageInfo packageInfo) {
        init(context, packageInfo);
    }

    public AppInfo(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);
            init(context, packageInfo);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void init(Context context, PackageInfo packageInfo) {
        PackageManager pm = context.getPackageManager();

        this.name = packageInfo.applicationInfo.loadLabel(pm).toString();
        this.versionCode = packageInfo.versionCode;
        this.versionName = packageInfo.versionName;
        this.pkg = packageInfo.packageName;
        this.icon = packageInfo.applicationInfo.loadIcon(pm);
        // True only when the FLAG_SYSTEM bit is set in the application flags.
        this.isSystemApp = (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) > 0;
    }
}
