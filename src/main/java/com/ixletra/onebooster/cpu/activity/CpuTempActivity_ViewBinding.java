/*
 * Wires CpuTempActivity's line chart, back-home text and temperature text to their views, and
 * routes back-home clicks through a debouncing listener to onViewClicked. unbind clears the same
 * fields and detaches the listener, and it may run only once.
 */
package com.ixletra.onebooster.cpu.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixletra.onebooster.cpu.R;
import com.ixletra.onebooster.cpu.view.CpuTempLineChartView;

public class CpuTempActivity_ViewBinding implements Unbinder {
    private CpuTempActivity target;

    private View backHomeView;

    @UiThread
    public CpuTempActivity_ViewBinding(final CpuTempActivity target, View source) {
        this.target = target;

        View view;
        target.cpuTempLineChartView = Utils.findRequiredViewAsType(source, R.id.cpu_temp_line_chart_view, "field 'cpuTempLineChartView'", CpuTempLineChartView.class);
        // One view serves both the backHome field and the click handler, so it is kept in
        // backHomeView for unbind to detach the listener later.
        view = Utils.findRequiredView(source, R.id.back_home, "field 'backHome' and method 'onViewClicked'");
        target.backHome = Utils.castView(view, R.id.back_home, "field 'backHome'", TextView.class);
        backHomeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });
        target.cpuTemp = Utils.findRequiredViewAsType(source, R.id.cpu_temp, "field 'cpuTemp'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CpuTempActivity target = this.target;
        // The first unbind nulls target, so a second call lands here and throws instead of
        // clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cpuTempLineChartView = null;
        target.backHome = null;
        target.cpuTemp = null;

        backHomeView.setOnClickListener(null);
        backHomeView = null;
    }
}
