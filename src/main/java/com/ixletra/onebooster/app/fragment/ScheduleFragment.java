/*
 * Edits one Job through a form. onCreateView picks one of two layouts, binds the views and fills
 * them from the job with updateViews. Submit writes the form back into the job, hands the job to
 * the JobLauncher for scheduling, and finishes the host activity with the job's id as the result.
 * The repetition row opens a ScheduleDialog that is given both the job and this fragment. A
 * default job is shown read-only, and submit leaves it unchanged.
 */
package com.ixletra.onebooster.app.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.ixletra.onebooster.R;
import com.ixletra.onebooster.app.a.JobSchedulerImpl;
import com.ixletra.onebooster.app.presenter.JobLauncher;
import com.ixletra.onebooster.app.presenter.JobLauncherImpl;
import com.ixletra.onebooster.app.widget.ScheduleDialog;
import com.ixletra.onebooster.common.util.DisplayUtils;
import com.ixletra.onebooster.scheduler.bean.Job;

/**
 * Editor for one Job; newInstance also keeps the job in the arguments, so a fragment the system
 * recreates gets it back, with the app's own JobLauncher.
 */
public class ScheduleFragment extends Fragment {

    @BindView(R.id.schedule_settings_name_value)
    EditText mNameView;
    @BindView(R.id.schedule_settings_feedback_switch)
    SwitchCompat mFeedbackSwitch;
    @BindView(R.id.schedule_settings_repetition_details)
    TextView mRepeatDetailsView;
    @BindView(R.id.schedule_settings_repetition_title)
    TextView mRepeatTitleView;
    @BindView(R.id.schedule_settings_time_am_pm)
    NumberPickerView mAmPmView;
    @BindView(R.id.schedule_settings_time_hour)
    NumberPickerView mHourView;
    @BindView(R.id.schedule_settings_time_minute)
    NumberPickerView mMinuteView;

    /**
     * Set by newInstance, or rebuilt in onCreate when the fragment is recreated.
     */
    private JobLauncher jobLauncher;
    private Job job;

    /**
     * Use this factory instead of the constructor, or the job is missing and updateViews and
     * submit fail.
     */
    public static ScheduleFragment newInstance(Job job, JobLauncher jobLauncher) {
        ScheduleFragment fragment = new ScheduleFragment();
        fragment.job = job;
        fragment.jobLauncher = jobLauncher;
        Bundle args = new Bundle();
        args.putParcelable("job", job);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null job means the fragment came from the no-argument constructor during recreation.
        // The job is read back from the arguments, and a new JobLauncherImpl replaces the launcher
        // that was originally passed in.
        if (job == null) {
            job = getArguments().getParcelable("job");
            jobLauncher = new JobLauncherImpl(new JobSchedulerImpl());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        // Both layouts must contain every bound id, because the generated binding requires each
        // one.
        if (DisplayUtils.hasNavigationBar(getActivity())) {
            view = inflater.inflate(R.layout.fragment_schedule_navigationbar, container, false);
        } else {
            view = inflater.inflate(R.layout.fragment_schedule, container, false);
        }

        // Views must be bound before updateViews, which writes into every bound field.
        ButterKnife.bind(this, view);

        updateViews();

        return view;
    }


    public void updateViews() {
        String pattern = job.getPattern(getContext());
        boolean isFeedback = job.isFeedback();
        String name = job.getName(getContext());

        boolean isAm = job.isAm();
        int hour = job.getHourIn12();
        int minute = job.getMinute();

        mRepeatDetailsView.setText(pattern);

        // Index 0 means AM and 1 means PM. Submit uses the same rule, treating value 0 as AM.
        mAmPmView.setPickedIndexRelativeToMin(isAm? 0 : 1);
        mHourView.setPickedIndexRelativeToMin(hour);
        mMinuteView.setPickedIndexRelativeToMin(minute);

        mNameView.setText(name);
        mFeedbackSwitch.setChecked(isFeedback);

        // The default plan is read-only
        setEnable(!job.isDefault());
    }

    /**
     * Switches every form control together, the repetition title included, so a default job shows
     * as fully disabled.
     */
    private void setEnable(boolean enabled) {
        mRepeatTitleView.setEnabled(enabled);
        mRepeatDetailsView.setEnabled(enabled);
        mAmPmView.setEnabled(enabled);
        mHourView.setEnabled(enabled);
        mMinuteView.setEnabled(enabled);
        mNameView.setEnabled(enabled);
        mFeedbackSwitch.setEnabled(enabled);
        // Leaves the hour picker unclickable whatever enabled is, even when the rest is enabled.
        mHourView.setClickable(false);
    }

    /**
     * Called from submit only after job.submit has stored the form values, so the launcher
     * receives the updated job.
     */
    public void dispatchJob(Job job) {
        jobLauncher.launchJob(getContext(), job);
    }

    /**
     * Rewrites only the repetition text from the job's current pattern and leaves the other fields
     * untouched.
     */
    public void refreshRepetition() {
        mRepeatDetailsView.setText(job.getPattern(getContext()));
    }

    @OnClick(R.id.schedule_settings_repetition)
    public void setRepetition() {
        showRepetitionDialog();
    }

    @OnClick(R.id.schedule_settings_submit)
    public void submit() {
        // For a default job the form is not read back and nothing is dispatched, but the activity
        // still finishes with that job's id.
        if (!job.isDefault()) {
            String name = mNameView.getText().toString();
            // The repetition is taken from the job rather than from a view, because the form holds
            // no editable control for the weekdays.
            String repetition = job.getWeek();
            boolean isAm = mAmPmView.getValue() == 0;
            int hour = mHourView.getValue();
            int minute = mMinuteView.getValue();
            boolean isFeedback = mFeedbackSwitch.isChecked();

            job.submit(name, repetition, isAm, hour, minute, isFeedback);

            dispatchJob(job);
        }
        finishWithJob(job);
    }

    /**
     * The caller receives RESULT_OK with the id under "job_id", whether or not the job was
     * changed.
     */
    private void finishWithJob(Job job) {
        Intent result = new Intent().putExtra("job_id", job.getId());
        getActivity().setResult(Activity.RESULT_OK, result);
        getActivity().finish();
    }

    /**
     * The dialog receives the same job instance the form edits, plus this fragment.
     */
    private void showRepetitionDialog() {
        new ScheduleDialog(getContext(), job, this).show();
    }
}
