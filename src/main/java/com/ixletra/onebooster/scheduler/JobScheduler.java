package com.ixletra.onebooster.scheduler;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.ixletra.onebooster.common.util.ManifestUtils;
import com.ixletra.onebooster.scheduler.db.DatabaseHelper;
import com.ixletra.onebooster.scheduler.db.JobStore;
import com.ixletra.onebooster.scheduler.bean.Job;

import java.util.List;

public class JobScheduler {

    private static volatile JobScheduler instance;

    private final Context context;
    private final AlarmManager alarmManager;
    private final JobStore jobStore;
    private PendingIntent pendingIntent;
    private String jobAction;

    private JobScheduler(Context context) {
        this.context = context.getApplicationContext();
        this.alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        this.jobStore = DatabaseHelper.getInstance(context).getJobStore();
        this.jobAction = ManifestUtils.getMetaDataString(context, "JOB_ACTION");
    }

    public static JobScheduler getInstance(Context context) {
        if (instance == null) {
            synchronized (JobScheduler.class) {
                if (instance == null) {
                    instance = new JobScheduler(context);
                }
            }
        }
        return instance;
    }

    public void saveJob(Job job) {
        jobStore.save(job);
        refreshAlarm();
    }

    public void removeJob(String jobId) {
        jobStore.remove(findJob(jobId));
        refreshAlarm();
    }

    public void updateJob(Job job) {
        jobStore.update(job);
        refreshAlarm();
    }

    public List<Job> getAllJobs() {
        return jobStore.getAll();
    }

    public Job getNextJob() {
        return jobStore.getNextJob();
    }

    public Job findJob(String jobId) {
        return jobStore.findById(jobId);
    }

    public Job getDefaultJob() {
        return jobStore.getDefault();
    }

    public void scheduleAlarm(Job job) {
        pendingIntent = buildPendingIntent(job);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, job.getTime(), pendingIntent);
        } else {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, job.getTime(), pendingIntent);
        }
    }

    public void cancelAlarm() {
        if (pendingIntent != null) {
            alarmManager.cancel(pendingIntent);
        }
    }

    public void rescheduleNext() {
        Job next = getNextJob();
        if (next != null) {
            scheduleAlarm(next);
        }
    }

    private PendingIntent buildPendingIntent(Job job) {
        Intent intent = new Intent(jobAction).putExtra("JOB_ID", job.getId());
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private void refreshAlarm() {
        cancelAlarm();
        rescheduleNext();
    }
}
