/*
 * Binds DesktopBatteryModeStartActivity to its layout. The constructor finds ten required views:
 * the three text views, five bubbles, the wave view and the close image. It stores each in the
 * activity's fields and hooks a debounced click on the close image to onViewClicked. unbind clears
 * every one of those fields and removes the close listener, after which the binding cannot be used
 * again.
 */
package com.ixletra.onebooster.battery.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixletra.onebooster.battery.R;
import com.ixletra.onebooster.battery.view.WaveView;

public class DesktopBatteryModeStartActivity_ViewBinding implements Unbinder {
  private DesktopBatteryModeStartActivity target;

  /**
   * Kept separately from the activity's batteryModeClose field so unbind can still reach the view
   * after that field is set to null.
   */
  private View closeClickView;

  @UiThread
  public DesktopBatteryModeStartActivity_ViewBinding(final DesktopBatteryModeStartActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id or wrong view type makes the lookup throw with the field name in the message,
    // so a layout change shows up at bind time rather than as a later null.
    target.batteryRemain = Utils.findRequiredViewAsType(source, R.id.battery_remain, "field 'batteryRemain'", TextView.class);
    target.batteryModeName = Utils.findRequiredViewAsType(source, R.id.battery_mode_name, "field 'batteryModeName'", TextView.class);
    target.batteryTimeRemain = Utils.findRequiredViewAsType(source, R.id.battery_time_remain, "field 'batteryTimeRemain'", TextView.class);
    target.bubbleLeftLarge = Utils.findRequiredViewAsType(source, R.id.bubble_left_large, "field 'bubbleLeftLarge'", TextView.class);
    target.bubbleLeftSmall = Utils.findRequiredViewAsType(source, R.id.bubble_left_small, "field 'bubbleLeftSmall'", TextView.class);
    target.bubbleMiddle = Utils.findRequiredViewAsType(source, R.id.bubble_middle, "field 'bubbleMiddle'", TextView.class);
    target.bubbleRightSmall = Utils.findRequiredViewAsType(source, R.id.bubble_right_small, "field 'bubbleRightSmall'", TextView.class);
    target.bubbleRightLarge = Utils.findRequiredViewAsType(source, R.id.bubble_right_large, "field 'bubbleRightLarge'", TextView.class);
    target.waveView = Utils.findRequiredViewAsType(source, R.id.wave_view, "field 'waveView'", WaveView.class);
    // The close view is looked up once and used both for the field and the click handler, hence
    // the separate castView step.
    view = Utils.findRequiredView(source, R.id.battery_mode_close, "field 'batteryModeClose' and method 'onViewClicked'");
    target.batteryModeClose = Utils.castView(view, R.id.battery_mode_close, "field 'batteryModeClose'", ImageView.class);
    closeClickView = view;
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
    DesktopBatteryModeStartActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so a repeated unbind hits the check above instead of
    // touching the views again.
    this.target = null;

    target.batteryRemain = null;
    target.batteryModeName = null;
    target.batteryTimeRemain = null;
    target.bubbleLeftLarge = null;
    target.bubbleLeftSmall = null;
    target.bubbleMiddle = null;
    target.bubbleRightSmall = null;
    target.bubbleRightLarge = null;
    target.waveView = null;
    target.batteryModeClose = null;

    closeClickView.setOnClickListener(null);
    closeClickView = null;
  }
}
