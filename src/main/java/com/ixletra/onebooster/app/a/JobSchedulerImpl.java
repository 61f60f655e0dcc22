/*
 * Maps this package's job interface onto the scheduler package's JobScheduler instance: scheduling
 * saves the job, and cancelling removes it by id.
 */
package com.ixletra.onebooster.app.a;

import android.content.Context;

import com.ixletra.onebooster.scheduler.bean.Job;

public class JobSchedulerImpl implements JobScheduler {

    @Override
    public void scheduleJob(Context context, Job job) {
        // The name is fully qualified because the interface implemented here has the same simple
        // name.
        com.ixletra.onebooster.scheduler.JobScheduler.getInstance(context).saveJob(job);
    }

    @Override
    public void cancelJob(Context context, String jobId) {
        com.ixletra.onebooster.scheduler.JobScheduler.getInstance(context).removeJob(jobId);
    }
}
