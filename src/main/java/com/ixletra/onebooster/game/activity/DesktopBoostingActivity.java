/*
 * Shows the chosen app's icon over a pulsing light, waits two seconds, then resets BoostManager's
 * shared lists, gathers and stops killable background processes, and, once that reports finished,
 * launches the chosen app and closes itself. The package arrives as the "content" intent extra and
 * is kept in targetPackage, which the kill callback reads later. Launching resolves the package's
 * first launcher activity and starts it directly. It falls back to the package manager's launch
 * intent when no launcher activity is listed or the lookup throws. Disposing the timer in
 * onDestroy ties the whole sequence to this screen's lifetime.
 */
package com.ixletra.onebooster.game.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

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

public class DesktopBoostingActivity extends BaseActivity {
    @BindView(R.id.iv_icon)
    public ImageView mIvIcon;
    @BindView(R.id.breath_light)
    public BreathingLight mBreathLight;
    /**
     * Package name from the "content" extra. It is read at setup for the icon and again after the
     * kill pass for the launch.
     */
    private String targetPackage;
    /**
     * Handle on the delayed boost, kept so onDestroy can cancel it.
     */
    private Disposable boostTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Records this activity's create time with the Firebase Performance start trace, keyed by
        // its fully qualified class name; onStart and onResume do the same for their stages.
        AppStartTrace.setLauncherActivityOnCreateTime("com.ixletra.onebooster.game.activity.DesktopBoostingActivity");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_relax_boosting_desktop);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Both backgrounds of the light are the same translucent circle drawable.
        mBreathLight.setBackgrounds(
                getResources().getDrawable(R.drawable.shape_30alpha_blue_circle),
                getResources().getDrawable(R.drawable.shape_30alpha_blue_circle));
        mBreathLight.startBreathing();

        // Null when the extra is absent.
        targetPackage = getIntent().getStringExtra("content");
        // load icon here

        PackageManager manager = getPackageManager();
        Drawable icon = null;
        // A package that is not installed leaves the layout's default image and only prints the
        // stack trace. The boost still runs, and the later launch returns early on the same lookup
        // failure.
        try {
            icon = manager.getApplicationIcon(targetPackage);
            mIvIcon.setImageDrawable(icon);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Runs once, two seconds after setup. RxJava's delay runs on its computation scheduler, so
        // init and boostProcesses are called off the main thread, while the kill result comes back
        // on the main thread through boostProcesses' own observeOn.
        boostTimer = Observable.just(1).delay(2000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) {
                // init must come first: it creates the processes list that boostProcesses clears
                // and refills, and the killer it calls.
                BoostManager.getInstance().init(DesktopBoostingActivity.this);
                BoostManager.getInstance().boostProcesses(DesktopBoostingActivity.this, new DesktopLaunchCallback());
            }
        });
    }

    @Override
    public void onBeforeEnter(View view) {

    }

    /**
     * Only onFinished acts. The other kill events, cancellation included, change nothing, so a
     * cancelled kill leaves this screen open.
     */
    private class DesktopLaunchCallback implements KillCallback {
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
            // Launches whichever package was stored at setup, then closes this screen whether or
            // not a launch happened.
            launchMainActivity(targetPackage);
            DesktopBoostingActivity.this.finish();
        }
    }

    /**
     * Queries MAIN/LAUNCHER activities within the package, starts the first one in a new task and
     * adds one game to DailyManager. With no launcher activity, or on any exception during that,
     * it falls back to launchByLauncherIntent. A package that is not installed leaves pi null and
     * returns without launching or counting.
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
            // Only the first match is used; if an app lists two launcher activities, the second is
            // never started.
            if (i.hasNext()) {
                ri = i.next();
                if (ri != null) {
                    String appPackage = ri.activityInfo.packageName;
                    String activity = ri.activityInfo.name;
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    // NEW_TASK lets the app open in its own task rather than inside this screen's
                    // task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ComponentName cn = new ComponentName(appPackage,
                            activity);
                    intent.setComponent(cn);
                    startActivity(intent);

                    // The game count grows only on this path; the fallback launch does not count.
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
     * Fallback through the package manager's launch intent, which is null when the package has
     * nothing launchable. It then only prints a message, and onFinished still finishes the screen.
     */
    private void launchByLauncherIntent(String packageName) {
        Intent intent = getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            System.out.println("APP not found!");
        } else {
            startActivity(intent);
        }
    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.ixletra.onebooster.game.activity.DesktopBoostingActivity");
        super.onResume();
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.ixletra.onebooster.game.activity.DesktopBoostingActivity");
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Left within the delay: no boost and no launch after the screen is gone.
        boostTimer.dispose();
    }
}
