package com.ixletra.onebooster;

import android.app.ActivityManager;
import android.os.Debug;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The device's side of ActivityManager that Robolectric leaves out: each running process's memory,
 * and a background kill that stops the package's services.
 */
@Implements(ActivityManager.class)
public class ShadowDevice extends ShadowActivityManager {

    /**
     * Private memory in KB, keyed by pid; a pid missing from the map reports 0.
     */
    static final Map<Integer, Integer> MEMORY_KB = new HashMap<>();
    /**
     * Static lists shared by every test; clear empties them between tests.
     */
    static final List<ActivityManager.RunningServiceInfo> SERVICES = new ArrayList<>();
    static final List<String> KILLED = new ArrayList<>();

    @Implementation
    protected Debug.MemoryInfo[] getProcessMemoryInfo(int[] pids) {
        Debug.MemoryInfo[] infos = new Debug.MemoryInfo[pids.length];
        for (int i = 0; i < pids.length; i++) {
            infos[i] = new Debug.MemoryInfo();
            Integer kb = MEMORY_KB.get(pids[i]);
            // The whole amount goes into otherPrivateDirty.
            infos[i].otherPrivateDirty = kb == null ? 0 : kb;
        }
        return infos;
    }

    @Override
    @Implementation
    protected List<ActivityManager.RunningServiceInfo> getRunningServices(int maxNum) {
        // Returns a copy, so a caller can keep iterating while a kill removes entries; maxNum is
        // not applied.
        return new ArrayList<>(SERVICES);
    }

    @Override
    @Implementation
    protected void killBackgroundProcesses(String packageName) {
        super.killBackgroundProcesses(packageName);
        KILLED.add(packageName);
        // Removes every service whose component belongs to the package.
        for (Iterator<ActivityManager.RunningServiceInfo> it = SERVICES.iterator(); it.hasNext(); ) {
            if (it.next().service.getPackageName().equals(packageName)) {
                it.remove();
            }
        }
    }

    /**
     * Called from TestSupport.resetSingletons, so no test sees an earlier test's devices.
     */
    static void clear() {
        MEMORY_KB.clear();
        SERVICES.clear();
        KILLED.clear();
    }
}
