/*
 * Connects BoostingListFragment to its inflated layout: the constructor finds each view by id
 * under source, checks its type and stores it in the matching fragment field, and unbind reverses
 * this by dropping the target reference and then clearing every field. A missing or mistyped view
 * makes the lookup throw.
 */
package com.ixletra.onebooster.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixletra.onebooster.R;

public class BoostingListFragment_ViewBinding implements Unbinder {
  private BoostingListFragment target;

  @UiThread
  public BoostingListFragment_ViewBinding(BoostingListFragment target, View source) {
    this.target = target;

    // The quoted text only labels the field in the lookup's error message.
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.iv_boost_progress, "field 'mProgress'", ImageView.class);
    target.mProgress2 = Utils.findRequiredViewAsType(source, R.id.iv_boost_progress2, "field 'mProgress2'", ImageView.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvTotalApps = Utils.findRequiredViewAsType(source, R.id.tv_total_apps, "field 'mTvTotalApps'", TextView.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mRlSummary = Utils.findRequiredViewAsType(source, R.id.rl_boosting_summary, "field 'mRlSummary'", RelativeLayout.class);
    target.mIvBoostBackground = Utils.findRequiredViewAsType(source, R.id.iv_boost_background, "field 'mIvBoostBackground'", ImageView.class);
    target.mIvBoostBackground2 = Utils.findRequiredViewAsType(source, R.id.iv_boost_background2, "field 'mIvBoostBackground2'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BoostingListFragment target = this.target;
    // target is nulled first, so a second unbind fails here rather than touching already-cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here the fragment's view fields stay null until it binds again, which is why its
    // methods must not touch them after onDestroyView.
    target.mProgress = null;
    target.mProgress2 = null;
    target.mIvIcon = null;
    target.mTvTotalApps = null;
    target.mRvList = null;
    target.mRlSummary = null;
    target.mIvBoostBackground = null;
    target.mIvBoostBackground2 = null;
  }
}
