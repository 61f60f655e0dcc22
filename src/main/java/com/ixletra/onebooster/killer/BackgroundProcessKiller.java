/*
 * Kills processes by package name with killBackgroundProcesses, which only affects that package's
 * background processes. Progress is reported as onPrepared once, onItemKilled for each index in
 * list order, then onFinished. onStart and onCancelled are not called here, and reset does nothing
 * because no state is kept.
 */
package com.ixletra.onebooster.killer;

import android.app.ActivityManager;
import android.content.Context;

import com.ixletra.onebooster.common.bean.ProcessEntity;
import com.ixletra.onebooster.killer.callback.KillCallback;

import java.util.List;

public class BackgroundProcessKiller implements ProcessKiller {

    private ActivityManager activityManager;

    public BackgroundProcessKiller(Context context) {
        activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    }

    public void killProcess(ProcessEntity targetApp) {
        activityManager.killBackgroundProcesses(targetApp.pkgName);
    }

    @Override
    public void killProcesses(List<ProcessEntity> targetApps, KillCallback callback) {
        // The callback is used without a null check, so callers with no listener pass
        // EmptyKillCallback.
        callback.onPrepared(targetApps);
        for (int i = 0, size = targetApps.size(); i < size; i++) {
            killProcess(targetApps.get(i));
            callback.onItemKilled(targetApps, i);
        }
        callback.onFinished(targetApps);
    }

    @Override
    public void reset() {
    }

}
