package com.ixletra.onebooster.app.a;

import android.content.Context;

import com.ixletra.onebooster.scheduler.bean.Job;

/**
 * Schedules and cancels jobs, cancelled by job id.
 */
public interface JobScheduler {

    void scheduleJob(Context context, Job job);

    void cancelJob(Context context, String jobId);
}
