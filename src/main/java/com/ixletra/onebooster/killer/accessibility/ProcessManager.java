/*
 * Builds lists of running processes as ProcessEntity objects. Before M the list comes from
 * AndroidProcesses' running app processes; from M on it comes from running services, capped at
 * 100. On both paths entries are kept only if isUseful, merged by package with ramSize summed, and
 * this app's own package is removed. A static cache, filled by loadProcessesAsync and stamped in
 * preferences, replaces the scan while fresh and non-empty. The other methods filter the result
 * down to user or killable entries.
 */
package com.ixletra.onebooster.killer.accessibility;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import com.ixletra.onebooster.common.PreferenceHelper;
import com.ixletra.onebooster.common.bean.ProcessEntity;
import com.jaredrummler.android.processes.models.AndroidAppProcess;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ProcessManager {

    /**
     * Null until the first load. It is written on an io thread and readers only ever get copies of
     * it.
     */
    private static List<ProcessEntity> cachedProcesses;

    /**
     * Runs the load on a background scheduler and delivers true to the consumer on the main thread
     * once the cache is filled.
     */
    public static void loadProcessesAsync(final Context context, Consumer<Boolean> consumer) {
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) {
                if (cachedProcesses == null) {
                    cachedProcesses = new ArrayList<>();
                } else {
                    // Clearing first empties the cache, so isCacheFresh reports false and the next
                    // line does a real scan instead of copying the old cache into itself.
                    cachedProcesses.clear();
                }
                cachedProcesses.addAll(getProcesses(context));

                long now = System.currentTimeMillis();
                // The stamp is written after the list is filled, so freshness starts counting from
                // this load.
                PreferenceHelper.getInstance(context).putLong("CACHE_PROGRESS_TIME_STAMP", now);
                emitter.onNext(true);
                emitter.onComplete();
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(consumer);
    }

    public static void clearCache() {
        if (cachedProcesses != null) {
            // An empty cache fails isCacheFresh whatever the stored stamp says.
            cachedProcesses.clear();
        }
    }

    // The cached list is reused for one minute after it was loaded
    private static boolean isCacheFresh(Context context) {
        long timeStamp = PreferenceHelper.getInstance(context).getLong("CACHE_PROGRESS_TIME_STAMP", 0L);
        // With the stamp at 100000, a check at 159999 is fresh and one at 160000 is not. The
        // default of 0 is always stale.
        boolean isFresh = System.currentTimeMillis() - timeStamp  < 60 * 1000;
        boolean hasCache = cachedProcesses != null && cachedProcesses.size() > 0;
        return isFresh && hasCache;
    }

    public static List<ProcessEntity> getProcesses(Context context) {
        List<ProcessEntity> list;
        if (isCacheFresh(context)) {
            // The list is copied, so callers can change it without touching the cache, but the
            // entities themselves are shared.
            list = new ArrayList<>(cachedProcesses);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            List<ProcessEntity> processes = new ArrayList<>();
            for (AndroidAppProcess p : com.jaredrummler.android.processes.AndroidProcesses.getRunningAppProcesses()) {
                ProcessEntity processEntity = new ProcessEntity(context, p);
                if (processEntity.isUseful()) {
                    processes.add(processEntity);
                }
            }
            list = mergeByPackage(context, processes);
        } else {
            list = getRunningServiceProcesses(context);
        }
        return list;
    }

    private static List<ProcessEntity> mergeByPackage(Context context, List<ProcessEntity> processes) {
        Map<String, ProcessEntity> map = new HashMap<>();
        for (ProcessEntity p : processes) {
            // The first entity for a package is kept and modified in place; later ones only add
            // their ramSize. Processes of one package with 30 and 20 become a single entity with
            // 50.
            if (map.containsKey(p.pkgName)) {
                ProcessEntity current = map.get(p.pkgName);
                current.ramSize += p.ramSize;
            } else {
                map.put(p.pkgName, p);
            }
        }
        map.remove(context.getPackageName());
        List<ProcessEntity> list = new ArrayList<>();
        // Output order follows the HashMap, so it is not defined.
        list.addAll(map.values());
        return list;
    }

    public static List<ProcessEntity> getUserProcesses(Context context) {
        final List<ProcessEntity> list;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            list = new ArrayList<>();
            List<ProcessEntity> all = getProcesses(context);
            for (ProcessEntity processEntity : all) {
                // Keeps only non-system entries; from M on, getUserRunningProcesses applies the
                // same filter to the service-based list.
                if (!processEntity.isSystemProcess) {
                    list.add(processEntity);
                }
            }
        } else {
            list = getUserRunningProcesses(context);
        }
        return list;
    }

    /**
     * Returns a new list, which is empty for empty input; the input list is left unchanged.
     */
    public static List<ProcessEntity> filterUserProcesses(List<ProcessEntity> processes) {
        List<ProcessEntity> list = new ArrayList<>();
        for (ProcessEntity p : processes) {
            if (!p.isSystemProcess) {
                list.add(p);
            }
        }
        return list;
    }

    public static int getUserRamTotal(List<ProcessEntity> processes) {
        int result = 0;
        for (ProcessEntity p : processes) {
            if (!p.isSystemProcess) {
                // Sums ramSize over non-system entries only, in whatever unit ProcessEntity uses.
                result += p.ramSize;
            }
        }
        return result;
    }

    public static List<ProcessEntity> getKillableProcesses(Context context) {
        final List<ProcessEntity> list;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            list = new ArrayList<>();
            List<ProcessEntity> userProcesses = getProcesses(context);
            for (ProcessEntity processEntity : userProcesses) {
                // Before M, killable means empty and not a launcher. From M on, it is every
                // non-system service process.
                if (processEntity.isEmpty && !processEntity.isLauncher) {
                    list.add(processEntity);
                }
            }
        } else {
            list = getUserRunningProcesses(context);
        }
        return list;
    }

    private static List<ProcessEntity> getRunningServiceProcesses(Context context) {
        List<ProcessEntity> list;
        if (isCacheFresh(context)) {
            list = new ArrayList<>(cachedProcesses);
        } else {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // At most 100 services are returned.
            List<ActivityManager.RunningServiceInfo> serviceInfos = am.getRunningServices(100);
            Set<Integer> pids = new HashSet<>();
            List<ProcessEntity> processes = new ArrayList<>();
            for (ActivityManager.RunningServiceInfo runningServiceInfo : serviceInfos) {
                // A pid is recorded only once a useful entity is found for it. So one pid yields
                // at most one entry, while a pid whose first service was not useful can still
                // match through a later service.
                if (!pids.contains(runningServiceInfo.pid)) {
                    ProcessEntity processEntity = new ProcessEntity(context, runningServiceInfo);
                    if (processEntity.isUseful()) {
                        pids.add(runningServiceInfo.pid);
                        processes.add(new ProcessEntity(context, runningServiceInfo));
                    }
                }
            }

            // The merge runs here too, so both paths give one entry per package, without this app.
            list = mergeByPackage(context, processes);
        }
        return list;
    }

    private static List<ProcessEntity> getUserRunningProcesses(Context context) {
        List<ProcessEntity> processes = getRunningServiceProcesses(context);
        final List<ProcessEntity> list = new ArrayList<>();
        for (ProcessEntity processEntity : processes) {
            if (!processEntity.isSystemProcess) {
                list.add(processEntity);
            }
        }
        return list;
    }

}
