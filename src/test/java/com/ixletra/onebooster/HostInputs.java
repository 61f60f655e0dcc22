package com.ixletra.onebooster;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.BatteryManager;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the device gives the app, supplied through Robolectric: the battery's sticky broadcast,
 * installed apps and the running ones with their memory.
 */
public final class HostInputs {

    /**
     * Each running app gets its own pid from 2000 up; clearing the device shadow does not reset
     * it, so pids keep growing across tests.
     */
    private static int nextPid = 2000;

    public static void battery(int level, int status) {
        // 350 stands for 35.0 degrees Celsius.
        battery(level, status, 350);
    }

    /** The battery's sticky broadcast; temperature in tenths of a degree Celsius. */
    public static void battery(int level, int status, int temperature) {
        // Sticky, so a receiver registered later still gets it; scale 100 makes level a
        // percentage.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, status)
                .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD)
                .putExtra(BatteryManager.EXTRA_PLUGGED, 0)
                .putExtra(BatteryManager.EXTRA_VOLTAGE, 3900)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, temperature)
                .putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion"));
        // Lets receivers that are already registered handle the broadcast now.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
    }

    /** The device's memory, in megabytes. */
    public static void memory(long totalMb, long availableMb) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        // Shifting by 20 turns megabytes into bytes: 4096 MB gives 4294967296.
        info.totalMem = totalMb << 20;
        info.availMem = availableMb << 20;
        ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.ACTIVITY_SERVICE);
        shadowOf(am).setMemoryInfo(info);
    }

    /** The data partition, in 4 KB blocks. */
    public static void storage(int blocks, int availableBlocks) {
        // The free and available counts both take availableBlocks.
        org.robolectric.shadows.ShadowStatFs.registerStats(android.os.Environment.getDataDirectory(),
                blocks, availableBlocks, availableBlocks);
    }

    public static PackageInfo install(String packageName, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        // The label goes into both fields, so code that reads either one finds it.
        info.applicationInfo.name = label;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        return info;
    }

    /** An installed app that the launcher can open. */
    public static void installLaunchable(String packageName, String label) {
        install(packageName, label);
        // The activity is named packageName + ".MainActivity", e.g. com.example.mail.MainActivity.
        ComponentName main = new ComponentName(packageName, packageName + ".MainActivity");
        org.robolectric.shadows.ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.addActivityIfNotPresent(main);
        android.content.IntentFilter filter = new android.content.IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        // The MAIN and LAUNCHER filter is what makes launcher queries return this activity.
        pm.addIntentFilterForActivity(main, filter);
    }

    /** An installed user app with a running service that holds memoryKb of private memory. */
    public static void runningApp(String packageName, String label, int memoryKb) {
        install(packageName, label);
        ActivityManager.RunningServiceInfo service = new ActivityManager.RunningServiceInfo();
        service.service = new ComponentName(packageName, packageName + ".SyncService");
        // Each service gets a new pid, which is the key into the memory map.
        service.pid = nextPid++;
        service.process = packageName;
        // ShadowDevice serves this service from getRunningServices and its memory from
        // getProcessMemoryInfo by pid.
        ShadowDevice.SERVICES.add(service);
        ShadowDevice.MEMORY_KB.put(service.pid, memoryKb);
    }

    /**
     * The next activity the app starts, from the given activity or through the application (as
     * ARouter does, after its interceptors ran on their own thread).
     */
    public static Intent nextStarted(final android.app.Activity from) throws Exception {
        // getNextStartedActivity consumes the intent it returns, so the lambda keeps it in this
        // array.
        final Intent[] started = new Intent[1];
        waitFor(() -> {
            started[0] = shadowOf(from).getNextStartedActivity();
            if (started[0] == null) {
                started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            return started[0] != null;
        });
        return started[0];
    }

    /** Taps a view and lets the main looper run, as ButterKnife's clicks need before the next. */
    public static void tap(android.view.View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
    }

    /** Runs the main looper until the condition holds, while the app's background threads work. */
    public static void waitFor(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        // 20 seconds of wall time, not looper time.
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            // Each round moves the main looper on by 100 ms, then sleeps 10 ms so background
            // threads can work.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("condition not met in 20 s");
    }
}
