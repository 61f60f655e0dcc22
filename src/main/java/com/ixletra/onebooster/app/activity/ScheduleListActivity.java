package com.ixletra.onebooster.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixletra.onebooster.R;
import com.ixletra.onebooster.app.fragment.ScheduleListFragment;
import com.ixletra.onebooster.common.base.CommonToolbarActivity;
import com.ixletra.onebooster.scheduler.receiver.AbstractJobReceiver;

/**
 * 定时任务列表页面
 */
@Route(path = "/app/schedule_list")
public class ScheduleListActivity extends CommonToolbarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_host);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, new ScheduleListFragment()).commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The editor saved a job: the list reloads.
        if (resultCode == Activity.RESULT_OK) {
            sendBroadcast(new Intent(AbstractJobReceiver.ACTION_UPDATE_JOB));
        }
    }
}
