/*
 * ButterKnife view binding for ThingDetailActivity. The constructor finds each view by id under
 * source and assigns it to the activity's package-private fields. unbind nulls those fields again
 * and can run only once per binding.
 */
package com.ixletra.onebooster.app.thingdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixletra.onebooster.R;

public class ThingDetailActivity_ViewBinding implements Unbinder {
  /**
   * A null target marks the binding as already cleared.
   */
  private ThingDetailActivity target;

  @UiThread
  public ThingDetailActivity_ViewBinding(ThingDetailActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing from the layout or
    // the view has a different type, so the layout must contain all six ids.
    target.summaryTextView = Utils.findRequiredViewAsType(source, R.id.summary, "field 'summaryTextView'", TextView.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", ImageView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBarLayout'", AppBarLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThingDetailActivity target = this.target;
    // A second unbind call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binding no longer holds the
    // activity.
    this.target = null;

    target.summaryTextView = null;
    target.coordinatorLayout = null;
    target.imageView = null;
    target.appBarLayout = null;
    target.scrollView = null;
    target.collapsingToolbarLayout = null;
  }
}
