/*
 * A KillCallback whose every method does nothing, so a ProcessKiller can run without progress
 * handling.
 */
package com.ixletra.onebooster.killer.callback;

import com.ixletra.onebooster.common.bean.ProcessEntity;

import java.util.List;

public class EmptyKillCallback implements KillCallback {

    @Override
    public void onPrepared(List<ProcessEntity> targets) {

    }

    @Override
    public void onItemKilled(List<ProcessEntity> targets, int index) {

    }

    @Override
    public void onFinished(List<ProcessEntity> targets) {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onCancelled() {

    }
}
