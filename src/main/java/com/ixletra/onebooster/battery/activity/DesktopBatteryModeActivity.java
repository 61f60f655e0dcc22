/*
 * Shows the battery modes as a list on a desktop-launched screen. When none is applied, it picks a
 * default mode, and it hands the applied mode to the start screen. onCreate builds the presenter
 * with this activity as its view and binds the adapter to the shared batteryModes list. onResume
 * asks the presenter to load modes, and showModes refills that same list in place so the adapter
 * sees the change. The add button routes to "/battery/mode"; the start button routes to
 * "/battery/start/desktop" and closes this screen.
 */
package com.ixletra.onebooster.battery.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixletra.onebooster.battery.R;
import com.ixletra.onebooster.battery.adapter.BatteryModeDesktopAdapter;
import com.ixletra.onebooster.battery.bean.BatteryMode;
import com.ixletra.onebooster.battery.presenter.BatteryModePresenter;
import com.ixletra.onebooster.battery.presenter.BatteryModePresenterImpl;
import com.ixletra.onebooster.battery.view.BatteryModeView;
import com.ixletra.onebooster.common.base.BaseActivity;
import com.ixletra.onebooster.common.util.DateUtils;
import com.ixletra.onebooster.hardware.battery.BatteryUtils;
import com.google.firebase.perf.metrics.AppStartTrace;

import java.util.ArrayList;
import java.util.List;

public class DesktopBatteryModeActivity extends BaseActivity implements BatteryModeView {
    @BindView(R.id.desktop_battery_mode_list)
    RecyclerView desktopBatteryModeList;
    @BindView(R.id.desktop_battery_mode_add)
    ImageView addView;

    /**
     * Backing list owned by this activity and shared with the adapter. It is cleared and refilled
     * rather than replaced, so the adapter keeps pointing at the same object.
     */
    private List<BatteryMode> batteryModes = new ArrayList<>();
    private BatteryModePresenter presenter;
    private BatteryModeDesktopAdapter adapter;

    @Override protected void onCreate(Bundle savedInstanceState) {
        AppStartTrace.setLauncherActivityOnCreateTime("com.ixletra.onebooster.battery.activity.DesktopBatteryModeActivity");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_desktop_battery_mode);

        presenter = new BatteryModePresenterImpl(this, this);

        adapter = new BatteryModeDesktopAdapter(this, batteryModes);
        desktopBatteryModeList.setLayoutManager(new LinearLayoutManager(this));
        desktopBatteryModeList.setAdapter(adapter);

        logEventWithParam("BATTERY_EVENT", "BATTERY_PLUS_DESKTOP");
    }

    @Override protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.ixletra.onebooster.battery.activity.DesktopBatteryModeActivity");
        super.onResume();

        // Runs on every resume, not only once in onCreate, so the list is reloaded each time the
        // screen returns to the foreground.
        presenter.loadModes();

    }

    @OnClick(R.id.desktop_battery_mode_add) public void addBatteryMode() {
        logEventWithParam("BATTERY_EVENT", "BATTERY_PLUS_ADD_CUSTOM_DESKTOP");
        ARouter.getInstance().build("/battery/mode").navigation();
    }

    @OnClick(R.id.desktop_battery_mode_start) public void startBatteryMode() {
        // Sends whatever mode the adapter reports as applied under the key "battery_mode", which
        // the start screen reads back; this screen then finishes itself.
        ARouter.getInstance().build("/battery/start/desktop")
               .withParcelable("battery_mode", adapter.getAppliedMode())
               .navigation();
        finish();
    }

    @Override public void showModes(List<BatteryMode> modes) {
        // A default is only chosen when at least three modes arrive, because applyDefaultMode
        // indexes positions 0 to 2. The choice is marked on the incoming list before it is copied.
        if (modes.size() >= 3) {
            applyDefaultMode(modes);
        }
        batteryModes.clear();
        batteryModes.addAll(modes);
        adapter.notifyDataSetChanged();
        // The add button is shown for up to three modes and hidden from four on: 3 modes show it,
        // 4 hide it.
        addView.setVisibility(batteryModes.size() > 3 ? View.GONE : View.VISIBLE);
    }

    /**
     * Leaves the list untouched if any mode is already applied; otherwise it marks exactly one
     * mode, chosen by time and battery level.
     */
    private void applyDefaultMode(List<BatteryMode> modes) {
        for (BatteryMode mode : modes) {
            if (mode.applied) return;
        }

        // 在23:00之后
        if (System.currentTimeMillis() > DateUtils.startOfHour(23)) {
            // The late-hour branch is checked first, so position 2 wins regardless of charge.
            // Otherwise a level of 20 or less picks position 0 and anything higher picks position
            // 1, e.g. 20 gives 0 and 21 gives 1.
            modes.get(2).applied(true);
        } else if (BatteryUtils.getBatteryInfo(this).level <= 20) {
            // 電量不超过20%时
            modes.get(0).applied(true);
        } else {
            // 電量超过20%时
            modes.get(1).applied(true);
        }
    }

    @Override public void showBatteryLevel(int percent) {

    }

    @Override protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.ixletra.onebooster.battery.activity.DesktopBatteryModeActivity");
        super.onStart();
    }
}
