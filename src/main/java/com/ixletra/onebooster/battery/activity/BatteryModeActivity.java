/*
 * Shows the battery modes with the current battery percentage, flags a default mode when none is
 * applied, and starts the chosen mode. onCreate creates the presenter, attaches the adapter to the
 * shared modes list and asks for the battery level. onResume asks for the modes, so the list
 * reloads whenever the screen returns to the front. The BatteryModeView callbacks showBatteryLevel
 * and showModes put results on screen, and the start button passes the adapter's applied mode as
 * the "battery_mode" extra to the /battery/start route.
 */
package com.ixletra.onebooster.battery.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixletra.onebooster.battery.R;
import com.ixletra.onebooster.battery.adapter.BatteryModeAdapter;
import com.ixletra.onebooster.battery.bean.BatteryMode;
import com.ixletra.onebooster.battery.dialog.BatteryModeEditDialog;
import com.ixletra.onebooster.battery.presenter.BatteryModePresenter;
import com.ixletra.onebooster.battery.presenter.BatteryModePresenterImpl;
import com.ixletra.onebooster.battery.view.BatteryModeView;
import com.ixletra.onebooster.common.adapter.SpaceItemDecoration;
import com.ixletra.onebooster.common.base.CommonToolbarActivity;
import com.ixletra.onebooster.common.util.DateUtils;
import com.ixletra.onebooster.hardware.battery.BatteryUtils;
import com.google.firebase.perf.metrics.AppStartTrace;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/battery/mode")
public class BatteryModeActivity extends CommonToolbarActivity implements BatteryModeView, View.OnClickListener {


    @BindView(R.id.battery_head_percent_remain)
    TextView batteryHeadPercentRemain;
    @BindView(R.id.current_battery_mode)
    TextView currentBatteryMode;
    @BindView(R.id.battery_mode_list)
    RecyclerView batteryModeList;
    @BindView(R.id.battery_mode_start)
    FloatingActionButton batteryModeStart;
    @BindView(R.id.battery_mode_add_container)
    View addContainer;

    /**
     * Created in onCreate with this activity passed for both arguments; the adapter and every edit
     * dialog share this one instance.
     */
    private BatteryModePresenter presenter;

    /**
     * Handed to the adapter in onCreate. showModes refills this object in place rather than
     * replacing it, so the reference given to the adapter stays the live list.
     */
    private List<BatteryMode> modes = new ArrayList<>();

    private BatteryModeAdapter modeAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppStartTrace.setLauncherActivityOnCreateTime("com.ixletra.onebooster.battery.activity.BatteryModeActivity");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_battery_mode);

        presenter = new BatteryModePresenterImpl(this, this);

        batteryModeList.setLayoutManager(new LinearLayoutManager(this));
        modeAdapter = new BatteryModeAdapter(this, modes, presenter);
        batteryModeList.setAdapter(modeAdapter);
        batteryModeList.addItemDecoration(new SpaceItemDecoration(this, 20));

        // Modes are not requested here. onResume follows onCreate on every start, so the first
        // list also comes from there.
        presenter.loadBatteryLevel();

        // This activity is the listener for the right toolbar action; its onClick opens the
        // /battery/setting route.
        setRightAction(this);
    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.ixletra.onebooster.battery.activity.BatteryModeActivity");
        super.onResume();
        presenter.loadModes();
    }

    @Override
    public void showModes(List<BatteryMode> modes) {
        // applyDefaultMode reads positions 0 to 2, so it runs only when at least three modes
        // exist. It runs first, so the label below names a default it flags.
        if (modes.size() >= 3) {
            applyDefaultMode(modes);
        }

        // The first mode flagged applied sets the label and stops the loop. Each unflagged mode
        // before it writes an empty string, so the label ends blank when none is applied. An empty
        // list leaves the old text.
        for (BatteryMode mode : modes) {
            if (mode.applied) {
                String format = getString(R.string.battery_mode_current);
                format = String.format(format, mode.name(this));
                currentBatteryMode.setText(format);
                break;
            } else {
                currentBatteryMode.setText("");
            }
        }
        this.modes.clear();
        this.modes.addAll(modes);
        modeAdapter.notifyDataSetChanged();
        // Three or fewer modes keep the add row visible and a fourth hides it; for example, 3
        // modes gives VISIBLE and 4 gives GONE.
        if (modes.size() > 3) {
            addContainer.setVisibility(View.GONE);
        } else {
            addContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns at once if any mode is already applied; otherwise calls applied(true) on one list
     * item. After the time DateUtils.startOfHour(23) returns, the third item is chosen. Before it,
     * a battery level of 20 or less picks the first item and a higher level the second; for
     * example, level 20 gives index 0 and level 21 gives index 1.
     */
    private void applyDefaultMode(List<BatteryMode> modes) {
        for (BatteryMode m : modes) {
            if (m.applied) {
                return;
            }
        }
        if (System.currentTimeMillis() > DateUtils.startOfHour(23)) {
            modes.get(2).applied(true);
        } else if (BatteryUtils.getBatteryInfo(this).level <= 20) {
            modes.get(0).applied(true);
        } else {
            modes.get(1).applied(true);
        }
    }

    @Override
    @SuppressLint("StringFormatInvalid")
    public void showBatteryLevel(int level) {
        String format = getString(R.string.battery_head_percent_remain);
        batteryHeadPercentRemain.setText(String.format(format, level));
    }

    @OnClick(R.id.battery_mode_add_container)
    public void batteryModeAdd() {
        showEditDialog(new BatteryMode());
        logEventWithParam("BATTERY_EVENT", "BATTERY_PLUS_ADD_CUSTOM");
    }

    @OnClick(R.id.battery_mode_start)
    public void applyMode() {
        // Whatever the adapter reports is passed as is, null included. BatteryModeStartActivity
        // activates and shows a mode only when the extra is non-null.
        BatteryMode mode = modeAdapter.getAppliedMode();
        ARouter.getInstance()
                .build("/battery/start")
                .withParcelable("battery_mode", mode)
                .navigation();
    }

    public void showEditDialog(BatteryMode mode) {
        new BatteryModeEditDialog(this, mode, presenter).show();
    }

    @Override
    public void onClick(View view) {
        ARouter.getInstance()
                .build("/battery/setting")
                .navigation();
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.ixletra.onebooster.battery.activity.BatteryModeActivity");
        super.onStart();
    }
}
