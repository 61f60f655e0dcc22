/*
 * Wires DesktopBatteryModeActivity to its layout. The constructor looks up the required list and
 * add views, casts them into the activity's fields, and attaches debounced click listeners that
 * call addBatteryMode and startBatteryMode. unbind undoes this, nulling the fields and detaching
 * both listeners.
 */
package com.ixletra.onebooster.battery.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixletra.onebooster.battery.R;

public class DesktopBatteryModeActivity_ViewBinding implements Unbinder {
  private DesktopBatteryModeActivity target;

  private View addClickView;

  /**
   * The start button has no field on the activity, so this reference is the only way unbind can
   * reach it to remove its listener.
   */
  private View startClickView;

  @UiThread
  public DesktopBatteryModeActivity_ViewBinding(final DesktopBatteryModeActivity target,
      View source) {
    this.target = target;

    View view;
    target.desktopBatteryModeList = Utils.findRequiredViewAsType(source, R.id.desktop_battery_mode_list, "field 'desktopBatteryModeList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.desktop_battery_mode_add, "field 'addView' and method 'addBatteryMode'");
    target.addView = Utils.castView(view, R.id.desktop_battery_mode_add, "field 'addView'", ImageView.class);
    addClickView = view;
    // The debouncing listener drops clicks that follow too quickly after the previous one, so a
    // double tap does not navigate twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addBatteryMode();
      }
    });
    view = Utils.findRequiredView(source, R.id.desktop_battery_mode_start, "method 'startBatteryMode'");
    startClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startBatteryMode();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DesktopBatteryModeActivity target = this.target;
    // A second unbind fails loudly because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.desktopBatteryModeList = null;
    target.addView = null;

    addClickView.setOnClickListener(null);
    addClickView = null;
    startClickView.setOnClickListener(null);
    startClickView = null;
  }
}
