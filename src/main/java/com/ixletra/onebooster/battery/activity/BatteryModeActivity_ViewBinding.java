/*
 * Connects BatteryModeActivity's annotated fields and click handlers to views under a given root
 * view, and undoes that in unbind. The constructor looks up each required view by id, stores it in
 * the activity's field, and gives the start button and the add row debounced listeners that call
 * applyMode and batteryModeAdd. It keeps its own references to those two views so unbind can
 * remove their listeners after the activity's fields are nulled.
 */
package com.ixletra.onebooster.battery.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixletra.onebooster.battery.R;

public class BatteryModeActivity_ViewBinding implements Unbinder {
    private BatteryModeActivity target;

    private View batteryModeStartView;
    private View addContainerView;

    @UiThread
    public BatteryModeActivity_ViewBinding(final BatteryModeActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with the quoted field description when the id is absent or
        // the view has another type, so a layout missing one of these views fails here rather than
        // on first use.
        target.batteryHeadPercentRemain = Utils.findRequiredViewAsType(source, R.id.battery_head_percent_remain, "field 'batteryHeadPercentRemain'", TextView.class);
        target.currentBatteryMode = Utils.findRequiredViewAsType(source, R.id.current_battery_mode, "field 'currentBatteryMode'", TextView.class);
        target.batteryModeList = Utils.findRequiredViewAsType(source, R.id.battery_mode_list, "field 'batteryModeList'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.battery_mode_start, "field 'batteryModeStart' and method 'applyMode'");
        target.batteryModeStart = Utils.castView(view, R.id.battery_mode_start, "field 'batteryModeStart'", FloatingActionButton.class);
        batteryModeStartView = view;
        // DebouncingOnClickListener drops further clicks until the current one has been handled,
        // so a quick double tap opens the route once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.applyMode();
            }
        });
        view = Utils.findRequiredView(source, R.id.battery_mode_add_container, "field 'addContainer' and method 'batteryModeAdd'");
        target.addContainer = view;
        addContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.batteryModeAdd();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BatteryModeActivity target = this.target;
        // target is cleared before anything else, so a second unbind throws instead of touching
        // the activity again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.batteryHeadPercentRemain = null;
        target.currentBatteryMode = null;
        target.batteryModeList = null;
        target.batteryModeStart = null;
        target.addContainer = null;

        batteryModeStartView.setOnClickListener(null);
        batteryModeStartView = null;
        addContainerView.setOnClickListener(null);
        addContainerView = null;
    }
}
