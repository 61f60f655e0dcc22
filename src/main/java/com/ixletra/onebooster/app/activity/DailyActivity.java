package com.ixletra.onebooster.app.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixletra.onebooster.R;
import com.ixletra.onebooster.app.fragment.DailyFragment;
import com.ixletra.onebooster.app.presenter.DailyPresenterImpl;
import com.ixletra.onebooster.common.base.CommonToolbarActivity;

/**
 * 每日报告页面
 */
@Route(path = "/app/daily")
public class DailyActivity extends CommonToolbarActivity {

    private DailyFragment dailyFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_host);
        // Kept in a field so the presenter made in onStart can deliver to it.
        dailyFragment = new DailyFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, dailyFragment).commit();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The fragment's list exists from here on.
        new DailyPresenterImpl(dailyFragment).load(this);
    }
}
