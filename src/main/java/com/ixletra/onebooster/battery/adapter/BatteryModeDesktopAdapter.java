/*
 * A stripped-down version of the battery mode list for a desktop layout: each row shows the mode's
 * icon, localized title and description, and a radio button. A tap anywhere on a row makes that
 * mode the applied one, with no dialogs, long presses or event logging. As in the main adapter,
 * appliedMode holds the single applied mode and is changed together with the applied flags on the
 * caller's BatteryMode objects. The list is then redrawn through a Handler post.
 */
package com.ixletra.onebooster.battery.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ixletra.onebooster.battery.R;
import com.ixletra.onebooster.battery.bean.BatteryMode;

import java.util.List;

public class BatteryModeDesktopAdapter extends RecyclerView.Adapter<BatteryModeDesktopAdapter.DesktopViewHolder> {

    private Context context;
    private List<BatteryMode> modes;
    /**
     * Null when no mode is applied. Otherwise it is the object whose flag the next tap clears.
     */
    private BatteryMode appliedMode;

    @Override
    public void onBindViewHolder(DesktopViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public DesktopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createDesktopViewHolder(parent, viewType);
    }

    public BatteryModeDesktopAdapter(Context context, List<BatteryMode> modes) {
        this.context = context;
        this.modes = modes;
        // The first applied mode found wins, so a tap made before any bind can still clear it.
        for (BatteryMode mode : modes) {
            if (mode.applied) {
                appliedMode = mode;
                break;
            }
        }
    }

    public DesktopViewHolder createDesktopViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_battery_mode_desktop, parent, false);
        return new DesktopViewHolder(view);
    }

    public void bindItem(DesktopViewHolder holder, int position) {
        final BatteryMode mode = modes.get(position);

        // TYPE_RAW has no case, so a recycled holder keeps its old image for it.
        switch (mode.type) {
            case BatteryMode.TYPE_PRO_LONG:
                holder.icon.setImageResource(R.drawable.ic_battery_mode_prolong);
                break;
            case BatteryMode.TYPE_GENERAL:
                holder.icon.setImageResource(R.drawable.ic_battery_mode_general);
                break;
            case BatteryMode.TYPE_SLEEP:
                holder.icon.setImageResource(R.drawable.ic_battery_mode_sleep);
                break;
            case BatteryMode.TYPE_CUSTOM:
                holder.icon.setImageResource(R.drawable.ic_battery_mode_custom);
                break;
        }

        holder.titleView.setText(mode.name(context));
        holder.descView.setText(mode.desc(context));
        // Set both ways, since a recycled holder may come from an item without a description.
        if (mode.desc(context) == null) {
            holder.descView.setVisibility(View.GONE);
        } else {
            holder.descView.setVisibility(View.VISIBLE);
        }

        // The radio button only mirrors the flag; it is made non-clickable in the holder.
        holder.checkBox.setChecked(mode.applied);

        // The whole row view takes the tap, since this holder has no separate check area.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For a tap on the applied row, old and new are the same object, which ends up
                // applied.
                if (appliedMode != null) {
                    appliedMode.applied = false;
                }
                mode.applied = true;
                appliedMode = mode;
                notifyDataChangedLater();
            }
        });

        // Re-syncs the tracked mode with flags set outside the adapter.
        if (mode.applied) {
            appliedMode = mode;
        }
    }

    @Override
    public int getItemCount() {
        return modes.size();
    }

    private void notifyDataChangedLater() {
        // Runs notifyDataSetChanged on a later pass of the UI looper, after the click callback has
        // returned.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                BatteryModeDesktopAdapter.this.notifyDataSetChanged();
            }
        });
    }

    public BatteryMode getAppliedMode() {
        return appliedMode;
    }

    static class DesktopViewHolder extends RecyclerView.ViewHolder {

        ImageView icon;
        TextView titleView;
        TextView descView;
        RadioButton checkBox;

        public DesktopViewHolder(View view) {
            super(view);

            icon = (ImageView) view.findViewById(R.id.battery_mode_item_image_desktop);
            titleView = (TextView) view.findViewById(R.id.battery_mode_item_title_desktop);
            descView = (TextView) view.findViewById(R.id.battery_mode_item_description_desktop);
            checkBox = (RadioButton) view.findViewById(R.id.battery_mode_item_checked_desktop);
            // The row's click listener is the only way to change the selection.
            checkBox.setClickable(false);
        }
    }
}
