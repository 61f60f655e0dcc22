/*
 * Copies the summary fragment's status icon, total-score text and its RAM, battery and CPU status
 * bars from an inflated view into the fragment's fields, and clears those fields again in unbind.
 * The constructor runs on the UI thread with the root view. Because unbind nulls its own target,
 * it can run only once.
 */
package com.ixletra.onebooster.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixletra.onebooster.R;
import com.ixletra.onebooster.app.widget.PhoneStatusProgressBarView;

public class HomeSummaryFragment_ViewBinding implements Unbinder {
  private HomeSummaryFragment target;

  @UiThread
  public HomeSummaryFragment_ViewBinding(HomeSummaryFragment target, View source) {
    this.target = target;

    // Each lookup requires that the id exists and has the given type, or it fails with an error
    // naming the quoted field.
    target.mIvStatusIcon = Utils.findRequiredViewAsType(source, R.id.iv_status_icon, "field 'mIvStatusIcon'", ImageView.class);
    target.mTvTotalScore = Utils.findRequiredViewAsType(source, R.id.tv_total_score, "field 'mTvTotalScore'", TextView.class);
    target.mBarRam = Utils.findRequiredViewAsType(source, R.id.bar_ram, "field 'mBarRam'", PhoneStatusProgressBarView.class);
    target.mBarBattery = Utils.findRequiredViewAsType(source, R.id.bar_battery, "field 'mBarBattery'", PhoneStatusProgressBarView.class);
    target.mBarCPU = Utils.findRequiredViewAsType(source, R.id.bar_cpu, "field 'mBarCPU'", PhoneStatusProgressBarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeSummaryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes any later unbind call hit the check above and
    // throw.
    this.target = null;

    target.mIvStatusIcon = null;
    target.mTvTotalScore = null;
    target.mBarRam = null;
    target.mBarBattery = null;
    target.mBarCPU = null;
  }
}
