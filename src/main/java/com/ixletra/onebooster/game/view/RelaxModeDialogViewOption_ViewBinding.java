/*
 * ButterKnife binding that fills the progress-bar field from an inflated view and clears it again
 * on unbind.
 */
package com.ixletra.onebooster.game.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixletra.onebooster.game.R;

public class RelaxModeDialogViewOption_ViewBinding implements Unbinder {
  private RelaxModeDialogViewOption target;

  @UiThread
  public RelaxModeDialogViewOption_ViewBinding(RelaxModeDialogViewOption target, View source) {
    this.target = target;

    // The lookup throws when the layout lacks iv_progress_bar or that view is not an ImageView.
    target.mIvBar = Utils.findRequiredViewAsType(source, R.id.iv_progress_bar, "field 'mIvBar'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RelaxModeDialogViewOption target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a second unbind call throw.
    this.target = null;

    target.mIvBar = null;
  }
}
