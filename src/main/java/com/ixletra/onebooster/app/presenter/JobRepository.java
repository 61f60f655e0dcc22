package com.ixletra.onebooster.app.presenter;

import com.ixletra.onebooster.scheduler.bean.Job;

import java.util.List;

/**
 * Description: 管理所有与 Job 模块有关的数据获取和存储
 */
public interface JobRepository {
    // 获取所有 Job
    List<Job> getJobs();
    // 更新指定 Job
    void saveJob(Job job);
}
