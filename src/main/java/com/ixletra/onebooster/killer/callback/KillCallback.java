/*
 * Progress hooks for a kill run; each implementation decides which of them it calls and in what
 * order.
 */
package com.ixletra.onebooster.killer.callback;

import com.ixletra.onebooster.common.bean.ProcessEntity;

import java.util.List;

public interface KillCallback {

    void onStart();

    void onPrepared(List<ProcessEntity> targets);

    void onItemKilled(List<ProcessEntity> targets, int index);

    void onFinished(List<ProcessEntity> targets);

    void onCancelled();
}
