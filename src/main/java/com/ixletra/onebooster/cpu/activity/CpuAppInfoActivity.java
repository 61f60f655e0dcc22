/*
 * Shows the process list handed over by the launching screen, one spaced row per entry, beside the
 * current battery temperature, and offers a cool-down button. Pressing the button forwards the
 * same list to the cooling route and closes this screen.
 */
package com.ixletra.onebooster.cpu.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixletra.onebooster.common.adapter.AppRamItemAdapter;
import com.ixletra.onebooster.common.adapter.SpaceItemDecoration;
import com.ixletra.onebooster.common.base.CommonToolbarActivity;
import com.ixletra.onebooster.common.bean.ProcessEntity;
import com.ixletra.onebooster.cpu.R;
import com.ixletra.onebooster.cpu.R2;
import com.ixletra.onebooster.hardware.battery.BatteryUtils;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/cpu/app")
public class CpuAppInfoActivity extends CommonToolbarActivity {

    @BindView(R2.id.cpu_bar_temp)
    TextView cpuBarTemp;
    @BindView(R2.id.cpu_app_info_list)
    RecyclerView cpuAppInfoList;

    @BindView(R2.id.cpu_cool_down)
    FloatingActionButton cpuCoolDown;

    List<ProcessEntity> processList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cpu_app_info);
        // The caller must put this list under "process_list"; both the adapter below and the copy
        // in onViewClicked use it without a null check.
        processList = getIntent().getParcelableArrayListExtra("process_list");
        cpuAppInfoList.setLayoutManager(new LinearLayoutManager(this));
        cpuAppInfoList.setAdapter(new AppRamItemAdapter(this, processList));

        //添加列表项间空白
        cpuAppInfoList.addItemDecoration(new SpaceItemDecoration(this, 20));

        cpuBarTemp.setText(BatteryUtils.getBatteryInfo(this).temperatureStr);
    }

    @OnClick(R2.id.cpu_cool_down)
    public void onViewClicked() {
        // The field is typed List, so it is copied into an ArrayList to match the builder's
        // parameter type; the cooling screen reads it back under the same "process_list" key.
        ARouter.getInstance().build("/cpu/cooling").withParcelableArrayList("process_list", new ArrayList<>(processList)).navigation();
        // Finishing here takes this screen off the back stack, so leaving the cooling flow does
        // not come back to this list.
        finish();
    }
}
