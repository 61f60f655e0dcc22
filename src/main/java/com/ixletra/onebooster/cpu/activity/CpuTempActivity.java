/*
 * Hosts a temperature line chart view, which starts updating when the screen is created and stops
 * when it is destroyed. The screen closes itself from a back-home text or the Back key.
 */
package com.ixletra.onebooster.cpu.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixletra.onebooster.common.base.CommonToolbarActivity;
import com.ixletra.onebooster.cpu.R;
import com.ixletra.onebooster.cpu.R2;
import com.ixletra.onebooster.cpu.view.CpuTempLineChartView;

@Route(path = "/cpu/temp")
public class CpuTempActivity extends CommonToolbarActivity {

    @BindView(R2.id.back_home)
    TextView backHome;

    /**
     * Public, unlike the other bound fields, so code outside this class and its package can set
     * this text.
     */
    @BindView(R2.id.cpu_temp)
    public TextView cpuTemp;

    @BindView(R2.id.cpu_temp_line_chart_view)
    CpuTempLineChartView cpuTempLineChartView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cpu_temp);
        // Must follow setContentView, since the chart field is null until binding.
        cpuTempLineChartView.startUpdating();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops what startUpdating began in onCreate, so each screen that is created also stops
        // its own chart.
        cpuTempLineChartView.stopUpdating();
    }

    @OnClick(R2.id.back_home)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
