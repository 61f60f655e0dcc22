package com.ixletra.onebooster.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixletra.onebooster.R;

import java.util.Arrays;
import java.util.List;

/**
 * Drawer on the left side: the daily report entry on top, then one row per screen or link.
 */
public class DrawerAdapterLeft extends RecyclerView.Adapter<DrawerAdapterLeft.DrawerViewHolder> {

    private Context mContext;
    private DrawerItemClickListener listener;

    /**
     * Fixed-size list. Its order is the drawer's row order, and ActionItems are told apart only by
     * titleRes.
     */
    private List<DrawerItem> items = Arrays.asList(
        new DailyItem(),
        new DividerItem(),
        new ActionItem(R.string.drawer_left_relaxation),
        new ActionItem(R.string.drawer_left_battery),
        new ActionItem(R.string.drawer_left_cpu),
        new ActionItem(R.string.drawer_left_equipment_info),
        new DividerItem(),
        new ActionItem(R.string.drawer_left_setting),
        new ActionItem(R.string.drawer_left_feedback),
        new ActionItem(R.string.drawer_left_google_play),
        new ActionItem(R.string.drawer_left_facebook),
        new ActionItem(R.string.drawer_left_about)
        );

    /** 抽屉条目被点击时的回调 */
    public interface DrawerItemClickListener {
        /**
         * Receives the item itself. Callers match ActionItem on titleRes and DailyItem on type.
         */
        void onItemSelected(DrawerItem item);
    }

    /** 标注drawer中条目的接口 */
    public interface DrawerItem {

    }

    /** 打开某个功能的条目，以标题区分 */
    public static class ActionItem implements DrawerItem {

        public int titleRes;

        public ActionItem(int titleRes) {
            this.titleRes = titleRes;
        }
    }

    /** 顶部的日报入口 */
    public static class DailyItem implements DrawerItem {

    }

    /** 条目之间的分界线 */
    private static class DividerItem implements DrawerItem {

    }

    public DrawerAdapterLeft(Context context) {
        mContext = context;
    }

    public void setOnItemClickListener(DrawerItemClickListener listener) {
        this.listener = listener;
    }

    /** 抽屉条目的 ViewHolder */
    public class DrawerViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;

        public DrawerViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.drawer_left_title);
        }
    }

    @Override
    public int getItemViewType(int position) {
        DrawerItem item = items.get(position);
        // The 0/1/2 types must match the layout choice in onCreateViewHolder.
        return item instanceof DailyItem ? 0
            : item instanceof ActionItem ? 1
            : 2;
    }

    @Override
    public DrawerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        int layout = viewType == 0 ? R.layout.drawer_left_daily
            : viewType == 1 ? R.layout.drawer_left_item
            : R.layout.drawer_left_divider;
        return new DrawerViewHolder(inflater.inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(DrawerViewHolder holder, int position) {
        final DrawerItem item = items.get(position);
        // Only action rows get a title; the daily row shows its layout as inflated.
        if (item instanceof ActionItem) {
            holder.titleView.setText(((ActionItem) item).titleRes);
        }
        // Dividers get no click listener. Each row's listener captures its own item.
        if (!(item instanceof DividerItem)) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks before a listener is set are dropped.
                    if (listener != null) {
                        listener.onItemSelected(item);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
