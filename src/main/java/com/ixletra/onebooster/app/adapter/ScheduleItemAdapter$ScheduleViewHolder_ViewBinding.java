/*
 * Connects a ScheduleViewHolder's time, name, repeat and switch fields to views in item_schedule,
 * and unbind clears them again. The holder's fields are package-private, which lets this class, in
 * the same package, assign them.
 */
package com.ixletra.onebooster.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixletra.onebooster.R;

public class ScheduleItemAdapter$ScheduleViewHolder_ViewBinding implements Unbinder {

    private ScheduleItemAdapter.ScheduleViewHolder target;

    @UiThread
    public ScheduleItemAdapter$ScheduleViewHolder_ViewBinding(ScheduleItemAdapter.ScheduleViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or has the wrong view type, naming the field in
        // the message.
        target.timeView = Utils.findRequiredViewAsType(source, R.id.item_schedule_time, "field 'timeView'", TextView.class);
        target.nameView = Utils.findRequiredViewAsType(source, R.id.item_schedule_name, "field 'nameView'", TextView.class);
        target.repeatView = Utils.findRequiredViewAsType(source, R.id.item_schedule_repeat, "field 'repeatView'", TextView.class);
        target.switchCompat = Utils.findRequiredViewAsType(source, R.id.item_schedule_switch, "field 'switchCompat'", SwitchCompat.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ScheduleItemAdapter.ScheduleViewHolder target = this.target;
        // A second unbind throws because the first one cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.timeView = null;
        target.nameView = null;
        target.repeatView = null;
        target.switchCompat = null;
    }
}
