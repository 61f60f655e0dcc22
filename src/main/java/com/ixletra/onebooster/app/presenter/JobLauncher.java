package com.ixletra.onebooster.app.presenter;

import android.content.Context;

import com.ixletra.onebooster.scheduler.bean.Job;

/**
 * Description: 为 Job 模块中所有与开启、关闭相关的操作提供帮助
 */
public interface JobLauncher {
    // 启动 Job
    void launchJob(Context context, Job job);

    /**
     * Takes a job name.
     */
    void launchByName(Context context, String jobName);
}
