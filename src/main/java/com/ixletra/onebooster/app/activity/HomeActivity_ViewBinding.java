package com.ixletra.onebooster.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixletra.onebooster.R;
import com.ixletra.onebooster.app.widget.BackgroundView;
import com.ixletra.onebooster.app.widget.CircleProgressButton;

/**
 * Binds the home screen's drawers, lists, summary container and buttons, and wires the boost
 * button's click. unbind clears them all.
 */
public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  /**
   * Kept so unbind can detach the listener after the target's field is cleared.
   */
  private View viewBtnBottom2;

  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the view is missing or has another type. The quoted text
    // names the field in that error.
    target.mRvLeft = Utils.findRequiredViewAsType(source, R.id.rv_left_drawer, "field 'mRvLeft'", RecyclerView.class);
    target.mRvRight = Utils.findRequiredViewAsType(source, R.id.rv_right_drawer, "field 'mRvRight'", RecyclerView.class);
    target.mDlDrawerLayout = Utils.findRequiredViewAsType(source, R.id.dl_drawer_layout, "field 'mDlDrawerLayout'", DrawerLayout.class);
    target.mRvMessage = Utils.findRequiredViewAsType(source, R.id.rv_message, "field 'mRvMessage'", RecyclerView.class);
    target.mBackgroundView = Utils.findRequiredViewAsType(source, R.id.backgroundView, "field 'mBackgroundView'", BackgroundView.class);
    target.mRlSummary = Utils.findRequiredViewAsType(source, R.id.rl_summary, "field 'mRlSummary'", RelativeLayout.class);
    target.mBtnBottom = Utils.findRequiredViewAsType(source, R.id.btn_bottom, "field 'mBtnBottom'", CircleProgressButton.class);
    // Found as a plain View so the same reference fills the field and takes the listener.
    view = Utils.findRequiredView(source, R.id.btn_bottom2, "field 'mBtnBottom2' and method 'onClickBottom2Test'");
    target.mBtnBottom2 = Utils.castView(view, R.id.btn_bottom2, "field 'mBtnBottom2'", Button.class);
    viewBtnBottom2 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBottom2Test();
      }
    });
    target.mIvSlideLight = Utils.findRequiredViewAsType(source, R.id.iv_slide_light, "field 'mIvSlideLight'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    // unbind works once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a later call fails even if a step below throws.
    this.target = null;

    target.mRvLeft = null;
    target.mRvRight = null;
    target.mDlDrawerLayout = null;
    target.mRvMessage = null;
    target.mBackgroundView = null;
    target.mRlSummary = null;
    target.mBtnBottom = null;
    target.mBtnBottom2 = null;
    target.mIvSlideLight = null;

    // Without this, the view's listener would keep the activity reachable.
    viewBtnBottom2.setOnClickListener(null);
    viewBtnBottom2 = null;
  }
}
