/*
 * Connects CpuAppInfoActivity's three view fields to views found under a root view and sends
 * clicks on the cool-down button to onViewClicked. unbind undoes both steps, so after it runs
 * nothing here refers to the activity or its views.
 */
package com.ixletra.onebooster.cpu.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixletra.onebooster.cpu.R;

public class CpuAppInfoActivity_ViewBinding implements Unbinder {
  private CpuAppInfoActivity target;

  /**
   * Kept only so unbind can take the click listener off the cool-down button.
   */
  private View viewCpuCoolDown;

  @UiThread
  public CpuAppInfoActivity_ViewBinding(final CpuAppInfoActivity target, View source) {
    this.target = target;

    View view;
    target.cpuBarTemp = Utils.findRequiredViewAsType(source, R.id.cpu_bar_temp, "field 'cpuBarTemp'", TextView.class);
    target.cpuAppInfoList = Utils.findRequiredViewAsType(source, R.id.cpu_app_info_list, "field 'cpuAppInfoList'", RecyclerView.class);
    // The quoted text names the field and method for the error raised when this id is missing from
    // the layout.
    view = Utils.findRequiredView(source, R.id.cpu_cool_down, "field 'cpuCoolDown' and method 'onViewClicked'");
    target.cpuCoolDown = Utils.castView(view, R.id.cpu_cool_down, "field 'cpuCoolDown'", FloatingActionButton.class);
    viewCpuCoolDown = view;
    // A debouncing listener ignores a repeat click that arrives in quick succession, so one press
    // does not open the cooling route twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CpuAppInfoActivity target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cpuBarTemp = null;
    target.cpuAppInfoList = null;
    target.cpuCoolDown = null;

    viewCpuCoolDown.setOnClickListener(null);
    viewCpuCoolDown = null;
  }
}
