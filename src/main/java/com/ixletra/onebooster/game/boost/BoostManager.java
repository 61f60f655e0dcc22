/*
 * Holds app-wide boost state in a singleton created on first use: app, pending and killed lists,
 * the current killable processes, and the killer that stops them. Processes are gathered on an IO
 * thread and delivered on the main thread in one of two ways. loadProcesses also serves a callback
 * stored earlier through setCallback, while boostProcesses kills as soon as the list arrives. init
 * must run before these, because it creates the processes list they refill and the killer they
 * call. Between init calls the processes list is refilled in place, so holders of it see each new
 * load.
 */
package com.ixletra.onebooster.game.boost;

import android.content.Context;

import com.ixletra.onebooster.common.bean.AppInfo;
import com.ixletra.onebooster.common.bean.ProcessEntity;
import com.ixletra.onebooster.killer.BackgroundProcessKiller;
import com.ixletra.onebooster.killer.ProcessKiller;
import com.ixletra.onebooster.killer.accessibility.ProcessManager;
import com.ixletra.onebooster.killer.callback.KillCallback;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

public class BoostManager {
    private static BoostManager instance;
    private List<AppInfo> apps;
    private List<AppInfo> pendingApps;
    private List<AppInfo> killedApps;
    private ProcessKiller processKiller;
    public List<ProcessEntity> processes;
    public boolean loaded = false;
    private KillCallback callback;

    /**
     * Created on the first call; later calls return the same instance.
     */
    public static BoostManager getInstance() {
        if (instance == null) {
            instance = new BoostManager();
        }
        return instance;
    }

    /**
     * Replaces all four lists with new empty ones, so references handed out earlier stop seeing
     * later changes. A process killer that already exists is kept and not rebuilt.
     */
    public void init(Context context) {
        apps = new ArrayList<>();
        pendingApps = new ArrayList<>();
        killedApps = new ArrayList<>();
        processes = new ArrayList<>();
        // A killer of any other ProcessKiller type is replaced; the new one is built with the
        // context passed to this call.
        if (processKiller == null || !(processKiller instanceof BackgroundProcessKiller)) {
            processKiller = new BackgroundProcessKiller(context);
        }
    }

    /**
     * Drops only the three app lists. processes and processKiller stay set, so a kill after release
     * still works on the last loaded processes.
     */
    public void release() {
        if (apps != null) {
            apps.clear();
            apps = null;
        }
        if (pendingApps != null) {
            pendingApps.clear();
            pendingApps = null;
        }
        if (killedApps != null) {
            killedApps.clear();
            killedApps = null;
        }
    }

    // removes the last entry with the same package name
    public void removeApp(List<AppInfo> appInfos, AppInfo info) {
        // With no match, entry stays null and remove(null) removes nothing unless the list itself
        // holds a null.
        AppInfo entry = null;
        for (AppInfo app : appInfos) {
            if (app.pkg.equals(info.pkg)) {
                entry = app;
            }
        }
        appInfos.remove(entry);
    }

    /**
     * Recreates the list after release, so callers never receive null; getPendingApps and
     * getKilledApps follow the same rule.
     */
    public List<AppInfo> getApps() {
        if (apps == null) {
            apps = new ArrayList<>();
        }
        return apps;
    }

    public List<AppInfo> getPendingApps() {
        if (pendingApps == null) {
            pendingApps = new ArrayList<>();
        }
        return pendingApps;
    }

    public List<AppInfo> getKilledApps() {
        if (killedApps == null) {
            killedApps = new ArrayList<>();
        }
        return killedApps;
    }

    public void loadProcesses(final Context context) {
        // loaded stays false until this load's result reaches the main thread; a kill request in
        // between sees whatever processes holds then.
        loaded = false;
        Observable.create(new ObservableOnSubscribe<List<ProcessEntity>>() {
            @Override
            public void subscribe(ObservableEmitter<List<ProcessEntity>> source) {
                // Emits a single list gathered by ProcessManager off the main thread.
                source.onNext(ProcessManager.getKillableProcesses(context.getApplicationContext()));
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<ProcessEntity>>() {
                    @Override
                    public void accept(List<ProcessEntity> processes) {
                        loaded = true;
                        // Cleared and refilled rather than reassigned, so the list passed to the
                        // killer and read by screens stays the same object.
                        BoostManager.this.processes.clear();
                        BoostManager.this.processes.addAll(processes);
                        // a callback registered before loading finished is served now, once
                        if (callback != null) {
                            processKiller.killProcesses(BoostManager.this.processes, callback);
                            callback = null;
                        }
                    }
                });
    }

    /**
     * Holds one callback only. A second call before loading finishes replaces the first, which
     * then never runs.
     */
    public void setCallback(KillCallback callback) {
        this.callback = callback;
    }

    /**
     * Kills whatever processes holds right now, without loading; a freshly initialised, empty list
     * is passed through as it is.
     */
    public void killProcesses(KillCallback callback) {
        processKiller.killProcesses(processes, callback);
    }

    /**
     * Unlike loadProcesses, it neither sets loaded nor consults the stored callback. The callback
     * given here is used for this kill only.
     */
    public void boostProcesses(final Context context, final KillCallback callback) {
        Observable.create(new ObservableOnSubscribe<List<ProcessEntity>>() {
            @Override
            public void subscribe(ObservableEmitter<List<ProcessEntity>> source) {
                source.onNext(ProcessManager.getKillableProcesses(context.getApplicationContext()));
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<ProcessEntity>>() {
                    @Override
                    public void accept(List<ProcessEntity> processes) {
                        BoostManager.this.processes.clear();
                        BoostManager.this.processes.addAll(processes);
                        processKiller.killProcesses(BoostManager.this.processes, callback);
                    }
                });
    }
}
