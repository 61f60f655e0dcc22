/*
 * Launches jobs through the injected app-level JobScheduler. launchByName finds jobs in the
 * scheduler-package JobScheduler singleton, a different class with the same simple name.
 */
package com.ixletra.onebooster.app.presenter;

import android.content.Context;

import com.ixletra.onebooster.app.a.JobScheduler;
import com.ixletra.onebooster.scheduler.bean.Job;

/**
 * Description: Job Launcher 接口实现
 */

public class JobLauncherImpl implements JobLauncher {

    private JobScheduler scheduler;

    public JobLauncherImpl(JobScheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public void launchJob(Context context, Job job) {
        scheduler.scheduleJob(context, job);
    }

    @Override
    public void launchByName(Context context, String jobName) {
        // Launches each saved job with this name, as launchJob does.
        for (Job job : com.ixletra.onebooster.scheduler.JobScheduler.getInstance(context).getAllJobs()) {
            // jobName must not be null, since equals is called on it; each match is launched, so
            // jobs that share a name each run.
            if (jobName.equals(job.getName(context))) {
                launchJob(context, job);
            }
        }
    }
}
