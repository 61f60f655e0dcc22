/*
 * Looks up CpuTestingActivity's testing view and both snow images by id in the given view, checks
 * their types, and stores them in the activity's fields. unbind nulls them again.
 */
package com.ixletra.onebooster.cpu.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixletra.onebooster.cpu.R;
import com.ixletra.onebooster.cpu.view.CpuTestingView;

public class CpuTestingActivity_ViewBinding implements Unbinder {
    private CpuTestingActivity target;

    @UiThread
    public CpuTestingActivity_ViewBinding(CpuTestingActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when an id is missing or has another type, so the layout
        // must hold all three views.
        target.cpuTestingView = Utils.findRequiredViewAsType(source, R.id.cpu_testing_view, "field 'cpuTestingView'", CpuTestingView.class);
        target.cpuTestingSnowLeft = Utils.findRequiredViewAsType(source, R.id.cpu_testing_snow_left, "field 'cpuTestingSnowLeft'", ImageView.class);
        target.cpuTestingSnowRight = Utils.findRequiredViewAsType(source, R.id.cpu_testing_snow_right, "field 'cpuTestingSnowRight'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CpuTestingActivity target = this.target;
        // Unbinding twice is an error: the first call nulls target, so the second throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cpuTestingView = null;
        target.cpuTestingSnowLeft = null;
        target.cpuTestingSnowRight = null;
    }
}
