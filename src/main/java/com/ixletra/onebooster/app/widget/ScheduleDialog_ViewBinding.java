/*
 * Connects a ScheduleDialog to its views. The constructor looks up each required view under
 * source, stores the switch and the ordered checkbox list into the dialog's fields, and attaches
 * listeners that forward switch changes and Save/Cancel clicks to the dialog's handler methods. It
 * keeps its own references to the three listened views so unbind can detach their listeners and
 * clear the dialog's fields; unbind may run only once per binding.
 */
package com.ixletra.onebooster.app.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixletra.onebooster.R;

public class ScheduleDialog_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which is how a second unbind call is detected.
   */
  private ScheduleDialog target;

  private View repeatSwitchView;

  private View saveView;

  private View cancelView;

  @UiThread
  public ScheduleDialog_ViewBinding(ScheduleDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, putting this description string in
    // the message.
    view = Utils.findRequiredView(source, R.id.schedule_settings_dialog_repeat_switch, "field 'mRepeatSwitch' and method 'onCheckedChanged'");
    target.mRepeatSwitch = Utils.castView(view, R.id.schedule_settings_dialog_repeat_switch, "field 'mRepeatSwitch'", SwitchCompat.class);
    repeatSwitchView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckedChanged(isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.schedule_settings_dialog_save, "method 'onSaveClick'");
    saveView = view;
    // The debouncing listener drops further clicks until its pending reset runs on the main
    // thread, so a quick double tap reaches onSaveClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSaveClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.schedule_settings_dialog_cancel, "method 'onCancelClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCancelClick();
      }
    });
    // Listed Monday to Sunday in the same order as the dialog's @BindViews, which the week string
    // relies on.
    target.mCheckBoxes = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.schedule_settings_dialog_checkbox_monday, "field 'mCheckBoxes'", CheckBox.class), 
        Utils.findRequiredViewAsType(source, R.id.schedule_settings_dialog_checkbox_tuesday, "field 'mCheckBoxes'", CheckBox.class), 
        Utils.findRequiredViewAsType(source, R.id.schedule_settings_dialog_checkbox_wednesday, "field 'mCheckBoxes'", CheckBox.class), 
        Utils.findRequiredViewAsType(source, R.id.schedule_settings_dialog_checkbox_thursday, "field 'mCheckBoxes'", CheckBox.class), 
        Utils.findRequiredViewAsType(source, R.id.schedule_settings_dialog_checkbox_friday, "field 'mCheckBoxes'", CheckBox.class), 
        Utils.findRequiredViewAsType(source, R.id.schedule_settings_dialog_checkbox_saturday, "field 'mCheckBoxes'", CheckBox.class), 
        Utils.findRequiredViewAsType(source, R.id.schedule_settings_dialog_checkbox_sunday, "field 'mCheckBoxes'", CheckBox.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    ScheduleDialog target = this.target;
    // A second unbind on the same binding throws here, since the first cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRepeatSwitch = null;
    target.mCheckBoxes = null;

    ((CompoundButton) repeatSwitchView).setOnCheckedChangeListener(null);
    repeatSwitchView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
