package com.ixletra.onebooster.app.presenter;

import android.content.Context;

import com.ixletra.onebooster.app.a.JobScheduler;
import com.ixletra.onebooster.scheduler.bean.Job;

/**
 * Description: Job Launcher 接口实现
 */

public class JobLauncherImpl implements JobLauncher {

    private JobScheduler launcher;

    public JobLauncherImpl(JobScheduler launcher) {
        this.launcher = launcher;
    }

    @Override
    public void launchJob(Context context, Job job) {
        launcher.scheduleJob(context, job);
    }

    @Override
    public void launchByName(Context context, String jobName) {
        // Cancels the scheduled job with this name.
        launcher.cancelJob(context, jobName);
    }
}
