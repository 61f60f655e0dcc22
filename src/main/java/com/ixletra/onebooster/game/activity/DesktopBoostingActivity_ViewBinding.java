/*
 * Connects DesktopBoostingActivity's icon and breathing-light fields to views in the given layout,
 * and clears both fields again on unbind.
 */
package com.ixletra.onebooster.game.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixletra.onebooster.game.R;
import com.ixletra.onebooster.game.view.BreathingLight;

public class DesktopBoostingActivity_ViewBinding implements Unbinder {
  private DesktopBoostingActivity target;

  @UiThread
  public DesktopBoostingActivity_ViewBinding(DesktopBoostingActivity target, View source) {
    this.target = target;

    // The quoted text names the field in the error raised when the view is missing or has another
    // type.
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mBreathLight = Utils.findRequiredViewAsType(source, R.id.breath_light, "field 'mBreathLight'", BreathingLight.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DesktopBoostingActivity target = this.target;
    // target doubles as the bound flag, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvIcon = null;
    target.mBreathLight = null;
  }
}
