/*
 * Kills a list of processes while reporting progress to a KillCallback.
 */
package com.ixletra.onebooster.killer;

import com.ixletra.onebooster.common.bean.ProcessEntity;
import com.ixletra.onebooster.killer.callback.KillCallback;

import java.util.List;

public interface ProcessKiller {

    void killProcesses(List<ProcessEntity> targetApps, KillCallback callback);

    void reset();

}
