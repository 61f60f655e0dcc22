/*
 * Shows the chosen app's icon and name over a pulsing light, waits two seconds, stops background
 * processes from BoostManager's list, then launches the app and closes. Unlike the desktop flow,
 * it neither resets BoostManager nor gathers processes itself. It kills right away when processes
 * are present or loading has completed; otherwise it registers its callback for loadProcesses to
 * run once loading ends. Launching tries the package's first launcher activity and then its launch
 * intent. The icon takes the "AppIcon" shared transition name, and onDestroy cancels a pending
 * timer.
 */
package com.ixletra.onebooster.game.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ixletra.onebooster.common.base.BaseActivity;
import com.ixletra.onebooster.common.bean.ProcessEntity;
import com.ixletra.onebooster.daily.DailyManager;
import com.ixletra.onebooster.game.R;
import com.ixletra.onebooster.game.boost.BoostManager;
import com.ixletra.onebooster.game.view.BreathingLight;
import com.ixletra.onebooster.killer.callback.KillCallback;
import com.google.firebase.perf.metrics.AppStartTrace;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class RelaxBoostingActivity extends BaseActivity {
    @BindView(R.id.iv_icon)
    public ImageView mIvIcon;
    @BindView(R.id.breath_light)
    public BreathingLight mBreathLight;
    @BindView(R.id.tv_content)
    public TextView mTvContent;
    private String targetPackage;
    private Disposable boostTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppStartTrace.setLauncherActivityOnCreateTime("com.ixletra.onebooster.game.activity.RelaxBoostingActivity");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_relax_boosting);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mBreathLight.startBreathing();

        // Fills the placeholder in relax_mode_boosting_content; a missing "name" extra is
        // formatted as the text null.
        String title = getIntent().getStringExtra("name");
        targetPackage = getIntent().getStringExtra("content");

        mTvContent.setText(getResources().getString(R.string.relax_mode_boosting_content, title));

        PackageManager manager = getPackageManager();
        Drawable icon = null;
        try {
            // An unknown package keeps the layout's image; the later launch then returns early on
            // the same lookup.
            icon = manager.getApplicationIcon(targetPackage);
            mIvIcon.setImageDrawable(icon);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Fires once after two seconds on RxJava's computation scheduler, so the BoostManager
        // checks and the kill request run off the main thread.
        boostTimer = Observable.just(1).delay(2000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) {
                // processes stays null until BoostManager.init has run; in that case nothing is
                // killed, no callback is stored, and this screen stays open.
                if (BoostManager.getInstance().processes != null) {
                    // Kills now when processes are listed, or when loading has finished even with
                    // an empty result. For example, 0 processes with loaded true still calls
                    // killProcesses on the empty list instead of waiting.
                    if (BoostManager.getInstance().processes.size() > 0 || BoostManager.getInstance().loaded) {
                        BoostManager.getInstance().killProcesses(new RelaxLaunchCallback());
                    } else {
                        // BoostManager holds a single callback, so a later setCallback replaces
                        // this one before it runs.
                        BoostManager.getInstance().setCallback(new RelaxLaunchCallback()); // call after load processes
                    }
                }
            }
        });
    }

    @Override
    public void onBeforeEnter(View view) {
        // Gives the icon the shared-element name "AppIcon", so a scene transition started under
        // that name lands on it.
        ViewCompat.setTransitionName(mIvIcon, "AppIcon");
    }

    /**
     * Only onFinished acts; other kill events, cancellation included, change nothing.
     */
    private class RelaxLaunchCallback implements KillCallback {
        @Override
        public void onCancelled() {

        }

        @Override
        public void onStart() {

        }

        @Override
        public void onPrepared(List<ProcessEntity> processes) {

        }

        @Override
        public void onItemKilled(List<ProcessEntity> processes, int index) {

        }

        @Override
        public void onFinished(List<ProcessEntity> processes) {
            launchMainActivity(targetPackage);
            // The outer activity's finish, since the callback has none of its own; it runs after
            // the launch attempt, whatever its outcome.
            finish();
        }
    }

    /**
     * Looks up the package, starts its first MAIN/LAUNCHER activity in a new task and counts one
     * game. It uses the launch intent when no activity matches or anything throws, and returns
     * silently when the package is not installed.
     */
    private void launchMainActivity(String packageName) {
        PackageInfo pi = null;
        try {
            pi = getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if (pi == null) {
            return;
        }

        Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
        resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        resolveIntent.setPackage(pi.packageName);
        try {
            List<ResolveInfo> apps = getPackageManager().queryIntentActivities(resolveIntent, 0);
            ResolveInfo ri = null;
            Iterator<ResolveInfo> i = apps.iterator();
            if (i.hasNext()) {
                ri = i.next();
                if (ri != null) {
                    String appPackage = ri.activityInfo.packageName;
                    String activity = ri.activityInfo.name;
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ComponentName cn = new ComponentName(appPackage,
                            activity);
                    intent.setComponent(cn);
                    startActivity(intent);

                    DailyManager.getInstance(this).addGameCount(1);
                }
            } else {
                launchByLauncherIntent(pi.packageName);
            }
        } catch (Exception ex) {
            launchByLauncherIntent(pi.packageName);
        }
    }

    /**
     * Unlike the desktop screen, this fallback finishes the screen itself when no launch intent
     * exists; onFinished then calls finish again.
     */
    private void launchByLauncherIntent(String packageName) {
        Intent intent = getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            System.out.println("APP not found!");
            finish();
        } else {
            startActivity(intent);
        }
    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.ixletra.onebooster.game.activity.RelaxBoostingActivity");
        super.onResume();
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.ixletra.onebooster.game.activity.RelaxBoostingActivity");
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Left within the delay: no boost and no launch after the screen is gone.
        boostTimer.dispose();
    }
}
