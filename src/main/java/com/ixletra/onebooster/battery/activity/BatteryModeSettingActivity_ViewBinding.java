/*
 * Binds BatteryModeSettingActivity's add-widget row and process list under a root view, and clears
 * them again in unbind. The row is found first, cast to LinearLayout and given a debounced
 * listener that calls onViewClicked. Its view is kept so unbind can detach that listener. unbind
 * nulls the target reference before anything else, so a second call throws.
 */
package com.ixletra.onebooster.battery.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixletra.onebooster.battery.R;

public class BatteryModeSettingActivity_ViewBinding implements Unbinder {
    private BatteryModeSettingActivity target;

    private View addWidgetView;

    @UiThread
    public BatteryModeSettingActivity_ViewBinding(final BatteryModeSettingActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.battery_mode_setting_add_widget, "field 'batteryModeSettingAddWidget' and method 'onViewClicked'");
        // castView fails with the quoted field description if the view is not a LinearLayout.
        target.batteryModeSettingAddWidget = Utils.castView(view, R.id.battery_mode_setting_add_widget, "field 'batteryModeSettingAddWidget'", LinearLayout.class);
        addWidgetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        // The list gets no listener, so unbind only has to null its field.
        target.batteryModeSettingList = Utils.findRequiredViewAsType(source, R.id.battery_mode_setting_list, "field 'batteryModeSettingList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BatteryModeSettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.batteryModeSettingAddWidget = null;
        target.batteryModeSettingList = null;

        addWidgetView.setOnClickListener(null);
        addWidgetView = null;
    }
}
