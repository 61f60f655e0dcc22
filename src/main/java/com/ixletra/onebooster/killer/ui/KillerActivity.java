package com.ixletra.onebooster.killer.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

import com.ixletra.onebooster.common.base.BaseActivity;
import com.ixletra.onebooster.common.bean.ProcessEntity;
import com.ixletra.onebooster.killer.ProcessKiller;
import com.ixletra.onebooster.killer.callback.KillCallback;
import com.ixletra.onebooster.killer.service.KillerToggle;

import java.util.ArrayList;
import java.util.List;

public class KillerActivity extends BaseActivity implements ProcessKiller {

    private ArrayList<ProcessEntity> processes = new ArrayList<>();
    private KillCallback callback;
    private int currentIndex = -1;
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                killNext();
            }
        }, 1500);
    }

    private void openAppDetails() {
        if (currentIndex < processes.size()) {
            String pkgName = processes.get(currentIndex).pkgName;
            Intent intent = new Intent();
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", pkgName, null));
            startActivity(intent);
        }
    }

    @Override
    public void killProcesses(List<ProcessEntity> processes, KillCallback callback) {
        reset();
        this.processes.addAll(processes);
        this.callback = callback;

        KillerToggle.enable(this);

        this.callback.onPrepared(this.processes);
        killNext();
    }

    // Moves on to the next process, or finishes once all have been handled
    public void killNext() {
        if (processes.isEmpty()) {
            return;
        }
        currentIndex++;
        if (currentIndex >= processes.size()) {
            finishKilling();
        } else {
            // Back from the previous settings page, that item has been handled.
            if (currentIndex > 0) {
                callback.onItemKilled(processes, currentIndex - 1);
            }
            openAppDetails();
        }
    }

    @Override
    public void reset() {
        processes.clear();
        if (callback != null) {
            callback.onCancelled();
            callback = null;
        }
        currentIndex = -1;

        KillerToggle.disable(this);
    }

    public void finishKilling() {
        if (callback != null) {
            callback.onItemKilled(processes, currentIndex - 1);
            callback.onFinished(processes);
            callback = null;
        }
        reset();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        reset();
    }
}
