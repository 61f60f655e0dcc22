/*
 * Binds the view fields and click handlers of DesktopOneBoosterActivity to a given view tree, and
 * clears them again. The constructor looks up each id in source and writes the view to the
 * matching field. The start and close views also get debouncing listeners that call startSchedule
 * and close, and they are kept so unbind can detach those listeners. unbind nulls the fields and
 * listeners and may run only once.
 */
package com.ixletra.onebooster.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixletra.onebooster.R;
import com.ixletra.onebooster.app.view.DesktopOneBoosterView;

public class DesktopOneBoosterActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a second call is detected.
   */
  private DesktopOneBoosterActivity target;

  /**
   * Kept only so unbind can remove the click listeners set on them.
   */
  private View startView;
  private View closeView;

  @UiThread
  public DesktopOneBoosterActivity_ViewBinding(final DesktopOneBoosterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is missing or has
    // another type, so a layout change surfaces here at bind time.
    target.desktopOneBoosterView = Utils.findRequiredViewAsType(source, R.id.desktop_one_booster_view, "field 'desktopOneBoosterView'", DesktopOneBoosterView.class);
    target.desktopOneBoosterRemainMemory = Utils.findRequiredViewAsType(source, R.id.desktop_one_booster_remain_memory, "field 'desktopOneBoosterRemainMemory'", TextView.class);
    // The start view is first found as a plain View because it serves both as a field and as a
    // click target; the description names both for the error message.
    view = Utils.findRequiredView(source, R.id.desktop_one_booster_start, "field 'desktopOneBoosterStart' and method 'startSchedule'");
    target.desktopOneBoosterStart = Utils.castView(view, R.id.desktop_one_booster_start, "field 'desktopOneBoosterStart'", TextView.class);
    startView = view;
    // DebouncingOnClickListener filters out rapid repeat taps, so one quick double tap does not
    // run startSchedule twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startSchedule();
      }
    });
    target.desktopOneBoosterResult = Utils.findRequiredViewAsType(source, R.id.desktop_one_booster_result, "field 'desktopOneBoosterResult'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.desktop_one_booster_close, "field 'desktopOneBoosterClose' and method 'close'");
    target.desktopOneBoosterClose = Utils.castView(view, R.id.desktop_one_booster_close, "field 'desktopOneBoosterClose'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close();
      }
    });
    target.desktopOneBoosterSuggestionIcon = Utils.findRequiredViewAsType(source, R.id.desktop_one_booster_suggestion_icon, "field 'desktopOneBoosterSuggestionIcon'", ImageView.class);
    target.desktopOneBoosterSuggestionTitle = Utils.findRequiredViewAsType(source, R.id.desktop_one_booster_suggestion_title, "field 'desktopOneBoosterSuggestionTitle'", TextView.class);
    target.desktopOneBoosterSuggestionContent = Utils.findRequiredViewAsType(source, R.id.desktop_one_booster_suggestion_content, "field 'desktopOneBoosterSuggestionContent'", TextView.class);
    target.desktopOneBoosterHasBoosted = Utils.findRequiredViewAsType(source, R.id.desktop_one_booster_has_boosted, "field 'desktopOneBoosterHasBoosted'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DesktopOneBoosterActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.desktopOneBoosterView = null;
    target.desktopOneBoosterRemainMemory = null;
    target.desktopOneBoosterStart = null;
    target.desktopOneBoosterResult = null;
    target.desktopOneBoosterClose = null;
    target.desktopOneBoosterSuggestionIcon = null;
    target.desktopOneBoosterSuggestionTitle = null;
    target.desktopOneBoosterSuggestionContent = null;
    target.desktopOneBoosterHasBoosted = null;

    // The listeners capture target, so removing them drops the views' reference to the activity.
    startView.setOnClickListener(null);
    startView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
