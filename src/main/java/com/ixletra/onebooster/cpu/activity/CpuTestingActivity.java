/*
 * Shows the CPU testing animation and then routes to one of two screens. onCreate starts the
 * CpuTestingView animation, fades the two snow images in step with its progress, and asks
 * isScanDue whether the last cooldown is older than one minute. If not, it opens /cpu/temp and
 * closes; otherwise it loads user processes on an io thread and, back on the main thread, passes
 * them to /cpu/app as process_list. onDestroy stops the animation and disposes the scan, so its
 * result is dropped if the activity is destroyed first.
 */
package com.ixletra.onebooster.cpu.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixletra.onebooster.common.PreferenceHelper;
import com.ixletra.onebooster.common.base.CommonToolbarActivity;
import com.ixletra.onebooster.common.bean.ProcessEntity;
import com.ixletra.onebooster.cpu.R;
import com.ixletra.onebooster.cpu.R2;
import com.ixletra.onebooster.cpu.view.CpuTestingView;
import com.ixletra.onebooster.killer.accessibility.ProcessManager;
import com.google.firebase.perf.metrics.AppStartTrace;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@Route(path = "/cpu/testing")
public class CpuTestingActivity extends CommonToolbarActivity {

    @BindView(R2.id.cpu_testing_view)
    CpuTestingView cpuTestingView;
    @BindView(R2.id.cpu_testing_snow_left)
    ImageView cpuTestingSnowLeft;
    @BindView(R2.id.cpu_testing_snow_right)
    ImageView cpuTestingSnowRight;

    private long lastCheckTime;
    private Disposable scan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Each lifecycle hook records its timestamp with the performance library before calling
        // super.
        AppStartTrace.setLauncherActivityOnCreateTime("com.ixletra.onebooster.cpu.activity.CpuTestingActivity");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cpu_testing);
        cpuTestingSnowLeft.setAlpha(1f);
        cpuTestingSnowRight.setAlpha(1f);

        cpuTestingView.start();

        cpuTestingView.setOnTestingListener(new CpuTestingView.OnTestingListener() {
            @Override
            public void onProgress(float progress) {
                // Progress runs from 0 to 2 in each cycle: alpha falls from 1 to 0 over the first
                // half and rises back over the second, e.g. 0.25 gives 0.75 and 1.5 gives 0.5.
                if (progress <= 1) {
                    cpuTestingSnowLeft.setAlpha(1 - progress);
                    cpuTestingSnowRight.setAlpha(1 - progress);
                } else {
                    cpuTestingSnowLeft.setAlpha(progress - 1);
                    cpuTestingSnowRight.setAlpha(progress - 1);
                }
            }
        });
        boolean shouldScan = isScanDue();
        if (!shouldScan) {
            ARouter.getInstance().build("/cpu/temp").navigation();
            finish();
        } else {
            // Observable.just hands the activity itself to map as the Context. The process query
            // runs on the io scheduler, and the list arrives on the main thread, where navigation
            // and finish happen.
            scan = Observable.just(this)
                    .map(new Function<Context, List<ProcessEntity>>() {
                        @Override
                        public List<ProcessEntity> apply(Context context) {
                            return ProcessManager.getUserProcesses(context);
                        }
                    })
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<List<ProcessEntity>>() {
                        @Override
                        public void accept(List<ProcessEntity> processEntities) {
                            // The list is copied into an ArrayList because the parcelable list
                            // extra takes that type.
                            ARouter.getInstance().build("/cpu/app").withParcelableArrayList("process_list", new ArrayList<>(processEntities)).navigation();
                            finish();
                        }
                    });
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the testing view's animation after the base teardown, and a scan still running.
        cpuTestingView.stop();
        if (scan != null) {
            scan.dispose();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Stores the current time in lastCheckTime and compares it with the saved cool_time. A value
     * of -1 forces a scan, and an unset key reads as 0, which any current clock is past. Example:
     * with cool_time 1,000,000 and now 1,030,000, only 30,000 ms have passed, under the 60,000 ms
     * window, so the scan is skipped.
     */
    private boolean isScanDue() {
        Date d = new Date();
        lastCheckTime = d.getTime();
        long coolTime = PreferenceHelper.getInstance(this).getLong("cool_time", 0L);
        return (coolTime == -1 || lastCheckTime > coolTime + 60 * 1000);
    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.ixletra.onebooster.cpu.activity.CpuTestingActivity");
        super.onResume();
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.ixletra.onebooster.cpu.activity.CpuTestingActivity");
        super.onStart();
    }
}
