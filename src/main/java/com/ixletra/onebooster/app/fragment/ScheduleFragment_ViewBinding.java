/*
 * Binds ScheduleFragment's seven form views and attaches two click handlers: the repetition row
 * calls setRepetition and the submit button calls submit. The two clickable views are kept in
 * fields so that unbind can detach their listeners. Unbind nulls every fragment field it set and
 * throws if it is called a second time.
 */
package com.ixletra.onebooster.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.ixletra.onebooster.R;

public class ScheduleFragment_ViewBinding implements Unbinder {
  private ScheduleFragment target;

  private View repetitionView;
  private View submitView;

  @UiThread
  public ScheduleFragment_ViewBinding(final ScheduleFragment target, View source) {
    this.target = target;

    View view;
    target.mNameView = Utils.findRequiredViewAsType(source, R.id.schedule_settings_name_value, "field 'mNameView'", EditText.class);
    target.mRepeatTitleView = Utils.findRequiredViewAsType(source, R.id.schedule_settings_repetition_title, "field 'mRepeatTitleView'", TextView.class);
    target.mRepeatDetailsView = Utils.findRequiredViewAsType(source, R.id.schedule_settings_repetition_details, "field 'mRepeatDetailsView'", TextView.class);
    target.mFeedbackSwitch = Utils.findRequiredViewAsType(source, R.id.schedule_settings_feedback_switch, "field 'mFeedbackSwitch'", SwitchCompat.class);
    target.mAmPmView = Utils.findRequiredViewAsType(source, R.id.schedule_settings_time_am_pm, "field 'mAmPmView'", NumberPickerView.class);
    target.mHourView = Utils.findRequiredViewAsType(source, R.id.schedule_settings_time_hour, "field 'mHourView'", NumberPickerView.class);
    target.mMinuteView = Utils.findRequiredViewAsType(source, R.id.schedule_settings_time_minute, "field 'mMinuteView'", NumberPickerView.class);
    view = Utils.findRequiredView(source, R.id.schedule_settings_repetition, "method 'setRepetition'");
    repetitionView = view;
    // ButterKnife's debouncing listener ignores clicks that arrive before the first one has been
    // handled, so a quick double tap does not open two dialogs or submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setRepetition();
      }
    });
    view = Utils.findRequiredView(source, R.id.schedule_settings_submit, "method 'submit'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScheduleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first turns any repeated unbind into the exception above.
    this.target = null;

    target.mNameView = null;
    target.mRepeatTitleView = null;
    target.mRepeatDetailsView = null;
    target.mFeedbackSwitch = null;
    target.mAmPmView = null;
    target.mHourView = null;
    target.mMinuteView = null;

    // Removing the listeners drops the anonymous classes' references to the fragment, so the views
    // no longer keep it reachable.
    repetitionView.setOnClickListener(null);
    repetitionView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
