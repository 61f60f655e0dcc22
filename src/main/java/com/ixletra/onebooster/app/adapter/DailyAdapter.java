package com.ixletra.onebooster.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixletra.onebooster.R;
import com.ixletra.onebooster.common.util.DateUtils;
import com.ixletra.onebooster.daily.bean.Daily;
import com.ixletra.onebooster.daily.bean.DailySummary;

import java.util.List;

/**
 * The daily report: the summary first, then one row per day, newest first.
 */
public class DailyAdapter extends RecyclerView.Adapter<DailyAdapter.DailyViewHolder> {

    private Context context;
    private DailySummary summary;
    private List<Daily> dailies;

    public DailyAdapter(Context context, DailySummary summary, List<Daily> dailies) {
        this.context = context;
        this.summary = summary;
        this.dailies = dailies;
    }

    public class DailyViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;
        private TextView contentView;

        public DailyViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            contentView = (TextView) itemView.findViewById(R.id.tv_content);
        }
    }

    @Override
    public DailyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the context given at construction, not the parent's.
        return new DailyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_daily, parent, false));
    }

    @Override
    public void onBindViewHolder(DailyViewHolder holder, int position) {
        // Row 0 is the summary, and day rows are shifted by one: position 3 shows dailies.get(2).
        if (position == 0) {
            holder.titleView.setText(context.getString(R.string.daily_summary_title, summary.dayCount));
            holder.contentView.setText(context.getString(R.string.daily_summary_content,
                    summary.launchCount, summary.days, summary.hours, summary.minutes));
        } else {
            Daily daily = dailies.get(position - 1);
            holder.titleView.setText(DateUtils.formatDate(daily.id));
            holder.contentView.setText(context.getString(R.string.daily_day_content, daily.launchCount,
                    daily.minutes(), daily.boostCount, daily.processCount, daily.gameCount, daily.coolTemp));
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the summary, so an empty day list still shows it.
        return dailies.size() + 1;
    }
}
