/*
 * Binds DesktopRelaxModeActivity's five view fields and routes clicks on the close, background and
 * add views to its onClose, onRLBackground and onAdd methods. The three clicked views are kept so
 * that unbind can detach their listeners as well as clear the fields. A second unbind throws.
 */
package com.ixletra.onebooster.game.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixletra.onebooster.game.R;

public class DesktopRelaxModeActivity_ViewBinding implements Unbinder {
  private DesktopRelaxModeActivity target;

  /**
   * Kept so unbind can remove the listener set on this view; closeView and addView serve the same
   * purpose.
   */
  private View backgroundView;

  private View closeView;

  private View addView;

  @UiThread
  public DesktopRelaxModeActivity_ViewBinding(final DesktopRelaxModeActivity target,
                                              View source) {
    this.target = target;

    View view;
    target.mRlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'mRlRoot'", RelativeLayout.class);
    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'", RecyclerView.class);
    target.mRlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'mRlEmpty'", RelativeLayout.class);
    // iv_close is both a field and a click target, so it is looked up once, cast, stored and given
    // the listener.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onClose'");
    target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    closeView = view;
    // Butter Knife's debouncing listener ignores clicks arriving right after a handled one, so a
    // quick double tap calls onClose once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClose();
      }
    });
    target.mIvBreathing = Utils.findRequiredViewAsType(source, R.id.iv_breathing, "field 'mIvBreathing'", ImageView.class);
    // rl_background has no field; it is looked up only for its click.
    view = Utils.findRequiredView(source, R.id.rl_background, "method 'onRLBackground'");
    backgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRLBackground();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add, "method 'onAdd'");
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAdd();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DesktopRelaxModeActivity target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlRoot = null;
    target.mRvContent = null;
    target.mRlEmpty = null;
    target.mIvClose = null;
    target.mIvBreathing = null;

    // Listeners are removed so the views stop referring to the activity through the anonymous
    // classes.
    closeView.setOnClickListener(null);
    closeView = null;
    backgroundView.setOnClickListener(null);
    backgroundView = null;
    addView.setOnClickListener(null);
    addView = null;
  }
}
