package com.ixletra.onebooster.scheduler.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixletra.onebooster.scheduler.JobScheduler;
import com.ixletra.onebooster.scheduler.bean.Job;

/**
 * Receives a job's alarm: runs the job, then moves it to its next run (or turns a one-shot job
 * off), arms the alarm for the earliest active job and tells the job list.
 */
public abstract class AbstractJobReceiver extends BroadcastReceiver {

    public static final String ACTION_UPDATE_JOB = "com.ixletra.onebooster.ACTION_UPDATE_JOB";

    @Override
    public void onReceive(Context context, Intent intent) {
        JobScheduler scheduler = JobScheduler.getInstance(context);
        Job job = scheduler.findJob(intent.getStringExtra("JOB_ID"));
        // An unknown or already deleted job id ends here without running anything.
        if (job == null) {
            return;
        }
        onJobTriggered(context, intent, job);
        // Runs after the job and before updateJob, so the stored job carries its next run; a throw
        // in onJobTriggered leaves it unchanged.
        job.updateOnFinished();
        scheduler.updateJob(job);
        // Sent after the store is updated, so listeners that reload the list see the new state.
        context.sendBroadcast(new Intent(ACTION_UPDATE_JOB));
    }

    public abstract void onJobTriggered(Context context, Intent intent, Job job);
}
