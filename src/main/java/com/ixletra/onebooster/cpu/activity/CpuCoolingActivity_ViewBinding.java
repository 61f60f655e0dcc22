/*
 * Binds CpuCoolingActivity's nine image and text fields from a root view and loads the cooling
 * label from the context's resources. No click listeners are attached, so this binding keeps no
 * views of its own, and unbind only has to clear the activity's view fields.
 */
package com.ixletra.onebooster.cpu.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixletra.onebooster.cpu.R;

public class CpuCoolingActivity_ViewBinding implements Unbinder {
  /**
   * The only state this binding holds; unbind clears it so that a second call can be detected.
   */
  private CpuCoolingActivity target;

  @UiThread
  public CpuCoolingActivity_ViewBinding(CpuCoolingActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is absent or the view is not of the
    // given class. The activity animates the fan and snow views and indexes them without null
    // checks, so all of them must be found here.
    target.cpuCoolingFanTop = Utils.findRequiredViewAsType(source, R.id.cpu_cooling_fan_top, "field 'cpuCoolingFanTop'", ImageView.class);
    target.cpuCoolingFanBottom = Utils.findRequiredViewAsType(source, R.id.cpu_cooling_fan_bottom, "field 'cpuCoolingFanBottom'", ImageView.class);
    target.cpuCoolingText = Utils.findRequiredViewAsType(source, R.id.cpu_cooling_text, "field 'cpuCoolingText'", TextView.class);
    target.cpuCoolingSnowRightTopLarge = Utils.findRequiredViewAsType(source, R.id.cpu_cooling_snow_right_top_large, "field 'cpuCoolingSnowRightTopLarge'", ImageView.class);
    target.cpuCoolingSnowRightTopSmall = Utils.findRequiredViewAsType(source, R.id.cpu_cooling_snow_right_top_small, "field 'cpuCoolingSnowRightTopSmall'", ImageView.class);
    target.cpuCoolingSnowRightBottomLarge = Utils.findRequiredViewAsType(source, R.id.cpu_cooling_snow_right_bottom_large, "field 'cpuCoolingSnowRightBottomLarge'", ImageView.class);
    target.cpuCoolingSnowLeftTopSmall = Utils.findRequiredViewAsType(source, R.id.cpu_cooling_snow_left_top_small, "field 'cpuCoolingSnowLeftTopSmall'", ImageView.class);
    target.cpuCoolingSnowLeftBottomSmall = Utils.findRequiredViewAsType(source, R.id.cpu_cooling_snow_left_bottom_small, "field 'cpuCoolingSnowLeftBottomSmall'", ImageView.class);
    target.cpuCoolingSnowLeftBottomLarge = Utils.findRequiredViewAsType(source, R.id.cpu_cooling_snow_left_bottom_large, "field 'cpuCoolingSnowLeftBottomLarge'", ImageView.class);
    // The string is read once, at bind time, from the resources of the root view's context.
    target.cpuCoolingTextStr = source.getContext().getResources().getString(R.string.cpu_cooling_text);
  }

  @Override
  @CallSuper
  public void unbind() {
    CpuCoolingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // cpuCoolingTextStr is left set because it refers to no view.
    target.cpuCoolingFanTop = null;
    target.cpuCoolingFanBottom = null;
    target.cpuCoolingText = null;
    target.cpuCoolingSnowRightTopLarge = null;
    target.cpuCoolingSnowRightTopSmall = null;
    target.cpuCoolingSnowRightBottomLarge = null;
    target.cpuCoolingSnowLeftTopSmall = null;
    target.cpuCoolingSnowLeftBottomSmall = null;
    target.cpuCoolingSnowLeftBottomLarge = null;
  }
}
