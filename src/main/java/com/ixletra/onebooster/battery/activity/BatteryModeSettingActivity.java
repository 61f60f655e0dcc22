/*
 * Lists the processes returned by ProcessManager.getUserProcesses, and offers a row that places a
 * home-screen shortcut to DesktopBatteryModeActivity. onCreate sets up the list layout and
 * spacing, then fetches the processes off the main thread. The adapter is attached only once the
 * fetch returns, so the list is empty until then. Clicking the add-widget row calls
 * ShortcutHelper.createShortcut with the target activity, an icon bitmap and the module name.
 */
package com.ixletra.onebooster.battery.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixletra.onebooster.battery.R;
import com.ixletra.onebooster.common.adapter.AppRamItemAdapter;
import com.ixletra.onebooster.common.adapter.SpaceItemDecoration;
import com.ixletra.onebooster.common.base.CommonToolbarActivity;
import com.ixletra.onebooster.common.base.ShortcutHelper;
import com.ixletra.onebooster.common.bean.ProcessEntity;
import com.ixletra.onebooster.killer.accessibility.ProcessManager;
import com.google.firebase.perf.metrics.AppStartTrace;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Observable;

import java.util.List;

/**
 * Reached through the /battery/setting route, which both BatteryModeActivity and
 * BatteryModeStartActivity open from their right toolbar action.
 */
@Route(path = "/battery/setting")
public class BatteryModeSettingActivity extends CommonToolbarActivity {

    @BindView(R.id.battery_mode_setting_add_widget)
    LinearLayout batteryModeSettingAddWidget;
    @BindView(R.id.battery_mode_setting_list)
    RecyclerView batteryModeSettingList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppStartTrace.setLauncherActivityOnCreateTime("com.ixletra.onebooster.battery.activity.BatteryModeSettingActivity");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_battery_mode_setting);

        batteryModeSettingList.setLayoutManager(new LinearLayoutManager(this));
        batteryModeSettingList.addItemDecoration(new SpaceItemDecoration(this, 20));
        // load the process list in the background, then show it on the main thread
        Observable.just(this)
                .map(new Function<BatteryModeSettingActivity, List<ProcessEntity>>() {
                         @Override
                         public List<ProcessEntity> apply(BatteryModeSettingActivity context) {
                             // Runs on an io scheduler thread, because
                             // subscribeOn(Schedulers.io()) moves the whole chain, this map
                             // included, off the main thread.
                             return ProcessManager.getUserProcesses(context);
                         }
                     }
                )
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<ProcessEntity>>() {
                    @Override
                    public void accept(List<ProcessEntity> processEntities) {
                        // Observable.just emits once, so a new AppRamItemAdapter is set once per
                        // onCreate, on the main thread because of observeOn.
                        batteryModeSettingList.setAdapter(new AppRamItemAdapter(BatteryModeSettingActivity.this, processEntities));
                    }
                });


    }

    @OnClick(R.id.battery_mode_setting_add_widget)
    public void onViewClicked() {
        // The drawable is turned into a bitmap by ShortcutHelper.drawableToBitmap before it is
        // passed as the icon, and the title comes from the battery_module_name string.
        ShortcutHelper.createShortcut(this, DesktopBatteryModeActivity.class, ShortcutHelper.drawableToBitmap(getResources().getDrawable(R.drawable.desktop_battery_plus)), getResources().getString(R.string.battery_module_name));
    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.ixletra.onebooster.battery.activity.BatteryModeSettingActivity");
        super.onResume();
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.ixletra.onebooster.battery.activity.BatteryModeSettingActivity");
        super.onStart();
    }
}
