/*
 * Lists scheduled boost jobs with their time, optional name, repeat pattern and an on/off switch.
 * The adapter itself is the click and switch listener for every row, so each bind stores the row
 * position as a tag on the row and on its switch, and the handlers read the position back to find
 * the job. Taps go to an optional JobItemClickListener. Toggling a switch updates that Job's
 * active flag and saves it through JobRepository.
 */
package com.ixletra.onebooster.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixletra.onebooster.R;
import com.ixletra.onebooster.app.presenter.JobRepository;
import com.ixletra.onebooster.common.util.StringUtils;
import com.ixletra.onebooster.scheduler.bean.Job;

import java.util.List;

/**
 * 定时加速列表适配器
 */
public class ScheduleItemAdapter extends RecyclerView.Adapter implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Held by reference, not copied, so the rows show whatever the caller's list holds.
     */
    private List<Job> jobs;
    private Context context;
    private JobItemClickListener itemClickListener;
    private JobRepository jobRepository;

    public ScheduleItemAdapter(Context context, List<Job> jobs, JobRepository jobRepository) {
        // Keeps the application context rather than the one passed in; it is used for the job text
        // and colors.
        this.context = context.getApplicationContext();
        this.jobs = jobs;
        this.jobRepository = jobRepository;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createScheduleViewHolder(parent, viewType);
    }

    public ScheduleViewHolder createScheduleViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_schedule, parent, false);
        return new ScheduleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ScheduleViewHolder) holder, position);
    }

    public void bindViewHolder(final ScheduleViewHolder holder, int position) {
        Job job = jobs.get(position);
        holder.itemView.setOnClickListener(this);
        // Joins the AM/PM marker and the readable time with a single space.
        holder.timeView.setText(job.getAmOrPm(context) + " " + job.getReadableTime());
        // A non-empty name is wrapped in parentheses; an empty one clears the text so a recycled
        // row does not keep the previous job's name.
        if (!StringUtils.isEmpty(job.getName(context))) {
            holder.nameView.setText("(" + job.getName(context) + ")");
        } else {
            holder.nameView.setText("");
        }
        // 默认的计划显示为黑色，其余的显示为蓝色
        if (job.isDefault()) {
            holder.nameView.setTextColor(context.getResources().getColor(R.color.black_34495E));
        } else {
            holder.nameView.setTextColor(context.getResources().getColor(R.color.blue_4363F9));
        }
        holder.repeatView.setText(job.getPattern(context));
        // 复用的条目仍带着旧位置的监听，先解除，避免改写其他计划
        holder.switchCompat.setOnCheckedChangeListener(null);
        holder.switchCompat.setChecked(job.isActive());
        holder.switchCompat.setOnCheckedChangeListener(this);

        // Tags must be set on every bind because holders are reused; onClick and onCheckedChanged
        // cast them back to Integer. Example: tapping the third row passes 2 to the listener, and
        // toggling its switch updates jobs.get(2).
        holder.itemView.setTag(position);
        holder.switchCompat.setTag(position);
    }

    @Override
    public int getItemCount() {
        return jobs.size();
    }

    @Override
    public void onClick(View v) {
        // The click listener is optional; taps before one is set are ignored.
        if (itemClickListener != null) {
            itemClickListener.onItemClick((Integer) v.getTag());
        }
    }

    public void setOnItemClickListener(JobItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int position = (Integer) buttonView.getTag();
        Job job = jobs.get(position);
        // Changes the Job in the shared list in place, then saves it, so the row and storage agree
        // without rebinding.
        job.setActive(isChecked);
        jobRepository.saveJob(job);
    }

    /**
     * Static, so holders keep no reference to the adapter; the fields are package-private for the
     * binding class to fill.
     */
    static class ScheduleViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_schedule_time)
        TextView     timeView;
        @BindView(R.id.item_schedule_name)
        TextView     nameView;
        @BindView(R.id.item_schedule_repeat)
        TextView     repeatView;
        @BindView(R.id.item_schedule_switch)
        SwitchCompat switchCompat;

        ScheduleViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface JobItemClickListener {

        void onItemClick(int position);
    }
}
