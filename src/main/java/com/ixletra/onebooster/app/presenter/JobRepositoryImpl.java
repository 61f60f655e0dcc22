/*
 * Wraps the JobScheduler singleton as a JobRepository. Construction makes sure a default job
 * exists, and reads and writes go straight to the scheduler.
 */
package com.ixletra.onebooster.app.presenter;

import android.content.Context;

import com.ixletra.onebooster.scheduler.JobScheduler;
import com.ixletra.onebooster.scheduler.bean.Job;

import java.util.List;

/**
 * Description: Job Repository 接口实现
 */

public class JobRepositoryImpl implements JobRepository {

    private JobScheduler scheduler;

    public JobRepositoryImpl(Context context) {
        scheduler = JobScheduler.getInstance(context);

        // 确保默认的 Job 存在
        ensureDefaultJob();
    }

    private void ensureDefaultJob() {
        // When getDefaultJob returns null, a job built by asDefault is saved, so getJobs includes
        // it.
        if (scheduler.getDefaultJob() == null) {
            Job autoBoostJob = new Job().asDefault();
            scheduler.saveJob(autoBoostJob);
        }
    }

    @Override
    public List<Job> getJobs() {
        return scheduler.getAllJobs();
    }

    @Override
    public void saveJob(Job job) {
        // Uses updateJob, unlike the saveJob call used for the new default job.
        scheduler.updateJob(job);
    }
}
