/*
 * Describes one running process for display: pid, app and process names, package, private dirty
 * memory, flags for system app, home launcher and empty process, and two oom values. It is filled
 * either from a running service record or from an AndroidAppProcess; both resolve the package
 * label and query ActivityManager for the memory of that single pid. Instances travel between
 * components as a Parcelable, and icon(context) reloads the icon on demand, so no Drawable is
 * carried.
 */
package com.ixletra.onebooster.common.bean;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Debug;
import android.os.Parcel;
import android.os.Parcelable;

import com.ixletra.onebooster.common.util.AppListUtils;
import com.jaredrummler.android.processes.models.AndroidAppProcess;

public class ProcessEntity implements Parcelable {

    /**
     * pid
     */
    public int pid;
    /**
     * 应用名
     */
    public String appName;
    /**
     * 进程名
     */
    public String processName;

    /**
     * 进程包名
     */
    public String pkgName;

    /**
     * 进程内存占用
     */
    public int ramSize;

    /**
     * 是不是系统app
     */
    public boolean isSystemProcess;

    /**
     * 是不是桌面启动器
     */
    public boolean isLauncher;

    /**
     * 是不是空进程
     */
    public boolean isEmpty;

    /**
     * 进程优先级
     */
    public int oomAdj;


    /**
     * 优先级分值
     */
    public int oomAdjScore;

    /**
     * Leaves every field at its default; pid is 0, so isUseful returns false until the fields are
     * set.
     */
    public ProcessEntity() {

    }

    public ProcessEntity(Context context, ActivityManager.RunningServiceInfo serviceInfo) {
        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            PackageManager packageManager = context.getPackageManager();
            // getPackageInfo runs before any field is set, so an unknown package leaves the whole
            // entity at defaults and isUseful false.
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    serviceInfo.service.getPackageName(), 0);

            this.pid = serviceInfo.pid;
            this.appName = packageInfo.applicationInfo.loadLabel(packageManager).toString();
            this.processName = serviceInfo.process;
            this.pkgName = serviceInfo.service.getPackageName();
            this.isSystemProcess = AppListUtils.isSystemApp(context, pkgName);
            this.isLauncher = AppListUtils.isHomeLauncher(context, pkgName);
            this.isEmpty = false;
            // A service record carries no oom values, so fixed ones are stored and the process is
            // never marked empty.
            this.oomAdj = 16;
            this.oomAdjScore = 0;
            Debug.MemoryInfo[] memInfos = activityManager
                    .getProcessMemoryInfo(new int[]{pid});
            if (null != memInfos && memInfos.length > 0) {
                //获取app占用内存，通过totalPrivateDirty精确获取进程真正分配内存（kb单位）
                this.ramSize = memInfos[0] == null ? 0 : memInfos[0].getTotalPrivateDirty();
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public ProcessEntity(Context context, AndroidAppProcess appProcess) {
        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            PackageManager packageManager = context.getPackageManager();
            // Any exception from here on is swallowed below, keeping the fields assigned so far
            // and leaving the rest at defaults.
            PackageInfo packageInfo = appProcess.getPackageInfo(context, 0);
            this.pid = appProcess.pid;
            this.appName = packageInfo.applicationInfo.loadLabel(packageManager).toString();
            this.processName = appProcess.name;
            this.pkgName = appProcess.getPackageName();
            this.isSystemProcess = AppListUtils.isSystemApp(context, pkgName);
            this.isLauncher = AppListUtils.isHomeLauncher(context, pkgName);
            // Marked empty when the oom_adj value is 9 or higher; the same value is also kept in
            // oomAdj.
            this.isEmpty = appProcess.oom_adj() >= 9;
            this.oomAdj = appProcess.oom_adj();
            this.oomAdjScore = appProcess.oom_score_adj();
            Debug.MemoryInfo[] memInfos = activityManager
                    .getProcessMemoryInfo(new int[]{pid});
            if (null != memInfos && memInfos.length > 0) {
                //获取app占用内存，通过totalPrivateDirty精确获取进程真正分配内存（kb单位）
                this.ramSize = memInfos[0].getTotalPrivateDirty();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Requires a real pid and more than 1024 kB of private dirty memory; for example 800 kB, or an
     * entity with pid 0, is rejected.
     */
    public boolean isUseful() {
        return pid > 0 && ramSize > 1024;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; changing either side alone
     * corrupts every field after the change.
     */
    protected ProcessEntity(Parcel in) {
        pid = in.readInt();
        appName = in.readString();
        processName = in.readString();
        pkgName = in.readString();
        ramSize = in.readInt();
        // Booleans travel as one byte each, with any nonzero byte meaning true.
        isSystemProcess = in.readByte() != 0;
        isLauncher = in.readByte() != 0;
        isEmpty = in.readByte() != 0;
        oomAdj = in.readInt();
        oomAdjScore = in.readInt();
    }

    /**
     * Looks the package up again by pkgName and returns null if it is no longer installed.
     */
    public Drawable icon(Context context) {
        Drawable icon = null;

        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(pkgName, 0);
            icon = packageInfo.applicationInfo.loadIcon(context.getPackageManager());
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return icon;

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(pid);
        dest.writeString(appName);
        dest.writeString(processName);
        dest.writeString(pkgName);
        dest.writeInt(ramSize);
        dest.writeByte((byte) (isSystemProcess ? 1 : 0));
        dest.writeByte((byte) (isLauncher ? 1 : 0));
        dest.writeByte((byte) (isEmpty ? 1 : 0));
        dest.writeInt(oomAdj);
        dest.writeInt(oomAdjScore);
    }

    /**
     * Required by the Parcelable contract so the entity can be rebuilt from a Parcel.
     */
    public static final Creator<ProcessEntity> CREATOR = new Creator<ProcessEntity>() {
        @Override
        public ProcessEntity createFromParcel(Parcel in) {
            return new ProcessEntity(in);
        }

        @Override
        public ProcessEntity[] newArray(int size) {
            return new ProcessEntity[size];
        }
    };
}
