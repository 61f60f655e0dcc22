package com.ixletra.onebooster.app.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixletra.onebooster.R;
import com.ixletra.onebooster.app.a.JobSchedulerImpl;
import com.ixletra.onebooster.app.fragment.ScheduleFragment;
import com.ixletra.onebooster.app.presenter.JobLauncherImpl;
import com.ixletra.onebooster.common.base.CommonToolbarActivity;
import com.ixletra.onebooster.scheduler.bean.Job;

/**
 * 定时任务编辑页面，编辑 extra "job" 中的任务
 */
@Route(path = "/app/schedule_settings")
public class ScheduleSettingsActivity extends CommonToolbarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_host);
        // Null when the intent has no "job" extra; it is passed on as is.
        Job job = getIntent().getParcelableExtra("job");
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_container, ScheduleFragment.newInstance(job, new JobLauncherImpl(new JobSchedulerImpl())))
                .commit();
    }
}
