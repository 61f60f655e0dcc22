/*
 * Queries the package manager to list installed packages, drop the system ones, find which
 * packages provide a home screen, and test single packages for presence or the system flag.
 * getUserApps builds on getInstalledApps, and isHomeLauncher builds on getHomeLauncherPackages.
 * The other methods make their own lookups and share no state. A package name that is not
 * installed gives false rather than an exception.
 */
package com.ixletra.onebooster.common.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.ixletra.onebooster.common.bean.AppInfo;

import java.util.ArrayList;
import java.util.List;

public class AppListUtils {
    public static List<AppInfo> getInstalledApps(Context context) {
        List<AppInfo> appInfoList = new ArrayList<>();
        PackageManager packageManager = context.getPackageManager();
        // Flags 0 asks for no extra package details. Every package except this app's own becomes
        // one AppInfo, in the order the package manager returns them.
        List<PackageInfo> packageInfoList = packageManager.getInstalledPackages(0);
        for (PackageInfo packageInfo : packageInfoList) {
            if (!packageInfo.packageName.equals(context.getPackageName())) {
                appInfoList.add(new AppInfo(context, packageInfo));
            }
        }
        return appInfoList;
    }

    public static List<AppInfo> getUserApps(Context context) {
        List<AppInfo> appInfoList = getInstalledApps(context);
        // Flagged entries are gathered first and removed afterwards, because removing from
        // appInfoList inside the loop would throw ConcurrentModificationException.
        List<AppInfo> systemAppInfoList = new ArrayList<>();
        for (AppInfo app : appInfoList) {
            if (app.isSystemApp) {
                systemAppInfoList.add(app);
            }
        }
        appInfoList.removeAll(systemAppInfoList);
        return appInfoList;
    }

    public static boolean isInstalled(Context context, String packageName) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        return packageInfo != null;
    }

    public static List<String> getHomeLauncherPackages(Context context) {
        List<String> homeLauncherPackages = new ArrayList<>();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        PackageManager packageManager = context.getPackageManager();
        // MATCH_DEFAULT_ONLY keeps only activities that accept the default category. A package
        // with several home activities appears once per activity, so the list may hold duplicates.
        List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : resolveInfos) {
            homeLauncherPackages.add(resolveInfo.activityInfo.packageName);
        }
        return homeLauncherPackages;
    }

    public static boolean isHomeLauncher(Context context, String packageName) {
        boolean result = false;
        List<String> homeLauncherPackages = getHomeLauncherPackages(context);
        for (String launcher : homeLauncherPackages) {
            if (packageName.equals(launcher)) {
                result = true;
                break;
            }
        }
        return result;
    }

    public static boolean isSystemApp(Context context, String packageName) {
        boolean ret = false;
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            // FLAG_SYSTEM marks apps installed on the system image; a name that is not installed
            // leaves ret false.
            ret = (pInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) > 0;
        } catch (PackageManager.NameNotFoundException ex) {
        }
        return ret;
    }
}
