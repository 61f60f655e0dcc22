/*
 * Shows a modal picker for the days on which a Job repeats. onCreate inflates the layout, binds
 * the seven day checkboxes and the repeat switch, then copies the job's repeat flag and week
 * string into them. Save writes the checkboxes back into the same Job object and asks the fragment
 * to refresh. Cancel leaves the job untouched.
 */
package com.ixletra.onebooster.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.ixletra.onebooster.R;
import com.ixletra.onebooster.app.fragment.ScheduleFragment;
import com.ixletra.onebooster.scheduler.bean.Job;

import java.util.List;

public class ScheduleDialog extends Dialog {

    /**
     * Order matters: position i in this list pairs with character i of the job's week string,
     * Monday first.
     */
    @BindViews({
            R.id.schedule_settings_dialog_checkbox_monday,
            R.id.schedule_settings_dialog_checkbox_tuesday,
            R.id.schedule_settings_dialog_checkbox_wednesday,
            R.id.schedule_settings_dialog_checkbox_thursday,
            R.id.schedule_settings_dialog_checkbox_friday,
            R.id.schedule_settings_dialog_checkbox_saturday,
            R.id.schedule_settings_dialog_checkbox_sunday})
    List<CheckBox> mCheckBoxes;
    @BindView(R.id.schedule_settings_dialog_repeat_switch) SwitchCompat mRepeatSwitch;

    private Job job;
    private ScheduleFragment fragment;

    public ScheduleDialog(Context context, Job job, ScheduleFragment fragment) {
        super(context, R.style.OneBoosterDialog);
        this.job = job;
        this.fragment = fragment;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_schedule_days_picker);
        ButterKnife.bind(this);
        refreshViews();
    }

    private void refreshViews() {
        // setChecked also fires onCheckedChanged through the bound listener, which enables or
        // disables every checkbox.
        mRepeatSwitch.setChecked(job.isRepeat());

        String week = job.getWeek();
        // Character '1' checks the box at the same position; e.g. "1010000" checks Monday and
        // Wednesday.
        for (int index = 0; index < week.length(); index++) {
            mCheckBoxes.get(index).setChecked(week.charAt(index) == '1');
            mCheckBoxes.get(index).setEnabled(mRepeatSwitch.isChecked());
        }
        // Back key and outside touches no longer close the dialog, so it ends only through Save or
        // Cancel.
        setCancelable(false);
    }

    private String buildWeekString() {
        StringBuilder result = new StringBuilder();
        for (CheckBox checkBox : mCheckBoxes) {
            // Disabled boxes count as unchecked, so with repeat off every day is written as '0';
            // the result has one character per checkbox.
            result.append(checkBox.isChecked() && checkBox.isEnabled() ? '1' : '0');
        }
        return result.toString();
    }

    private void saveSchedule() {
        // Mutates the Job passed in, so the fragment sees the new week when it refreshes.
        job.setWeek(buildWeekString());
        fragment.refreshRepetition();
    }

    @OnClick(R.id.schedule_settings_dialog_save)
    void onSaveClick() {
        saveSchedule();
        dismiss();
    }

    @OnClick(R.id.schedule_settings_dialog_cancel)
    void onCancelClick() {
        dismiss();
    }

    @OnCheckedChanged(R.id.schedule_settings_dialog_repeat_switch)
    void onCheckedChanged(boolean isChecked) {
        for (CheckBox checkBox : mCheckBoxes) {
            checkBox.setEnabled(isChecked);
        }
    }

}
