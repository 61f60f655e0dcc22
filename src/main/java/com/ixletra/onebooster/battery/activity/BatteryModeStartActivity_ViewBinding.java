/*
 * Binds the nine TextView fields of BatteryModeStartActivity under a root view and releases them
 * in unbind. Each field is looked up as a required view. The exit label is the only one with a
 * click handler, a debounced listener that calls onViewClicked. A separate reference to the exit
 * view lets unbind detach that listener after the activity's fields have been nulled. unbind
 * clears target first, so a second call throws.
 */
package com.ixletra.onebooster.battery.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixletra.onebooster.battery.R;

public class BatteryModeStartActivity_ViewBinding implements Unbinder {
    private BatteryModeStartActivity target;

    private View exitView;

    @UiThread
    public BatteryModeStartActivity_ViewBinding(final BatteryModeStartActivity target, View source) {
        this.target = target;

        View view;
        target.batteryRemain = Utils.findRequiredViewAsType(source, R.id.battery_remain, "field 'batteryRemain'", TextView.class);
        target.batteryModeName = Utils.findRequiredViewAsType(source, R.id.battery_mode_name, "field 'batteryModeName'", TextView.class);
        // Lookup and cast are split here so the same view can both fill the field and carry the
        // listener. The description names both the field and the method, so an error points at
        // either.
        view = Utils.findRequiredView(source, R.id.battery_mode_exit, "field 'batteryModeExit' and method 'onViewClicked'");
        target.batteryModeExit = Utils.castView(view, R.id.battery_mode_exit, "field 'batteryModeExit'", TextView.class);
        exitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        // If any of these ids is missing from the layout, or its view is not a TextView, the
        // constructor fails with the quoted field name.
        target.batteryTimeRemain = Utils.findRequiredViewAsType(source, R.id.battery_time_remain, "field 'batteryTimeRemain'", TextView.class);
        target.bubbleLeftLarge = Utils.findRequiredViewAsType(source, R.id.bubble_left_large, "field 'bubbleLeftLarge'", TextView.class);
        target.bubbleLeftSmall = Utils.findRequiredViewAsType(source, R.id.bubble_left_small, "field 'bubbleLeftSmall'", TextView.class);
        target.bubbleMiddle = Utils.findRequiredViewAsType(source, R.id.bubble_middle, "field 'bubbleMiddle'", TextView.class);
        target.bubbleRightSmall = Utils.findRequiredViewAsType(source, R.id.bubble_right_small, "field 'bubbleRightSmall'", TextView.class);
        target.bubbleRightLarge = Utils.findRequiredViewAsType(source, R.id.bubble_right_large, "field 'bubbleRightLarge'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BatteryModeStartActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.batteryRemain = null;
        target.batteryModeName = null;
        target.batteryModeExit = null;
        target.batteryTimeRemain = null;
        target.bubbleLeftLarge = null;
        target.bubbleLeftSmall = null;
        target.bubbleMiddle = null;
        target.bubbleRightSmall = null;
        target.bubbleRightLarge = null;

        // Removing the listener drops the anonymous listener's hold on the old target, which it
        // captured as a final parameter.
        exitView.setOnClickListener(null);
        exitView = null;
    }
}
