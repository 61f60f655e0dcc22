/*
 * Shows the battery modes in a RecyclerView, one row per mode, with an icon chosen by type, a
 * localized title and description, and a radio button for the applied mode. Tapping a row opens an
 * edit dialog for editable modes or a read-only view dialog for the others, and logs a view event.
 * A long press opens a delete dialog, and tapping the check area makes that row the applied mode.
 * The adapter tracks one applied mode in appliedMode and changes the applied flag on the same
 * BatteryMode objects held in the caller's list. Each change is redrawn by a deferred full
 * refresh.
 */
package com.ixletra.onebooster.battery.adapter;

import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ixletra.onebooster.battery.R;
import com.ixletra.onebooster.battery.bean.BatteryMode;
import com.ixletra.onebooster.battery.dialog.BatteryModeDeleteDialog;
import com.ixletra.onebooster.battery.dialog.BatteryModeEditDialog;
import com.ixletra.onebooster.battery.dialog.BatteryModeViewDialog;
import com.ixletra.onebooster.battery.presenter.BatteryModePresenter;
import com.ixletra.onebooster.common.base.BaseActivity;

import java.util.List;

public class BatteryModeAdapter extends RecyclerView.Adapter<BatteryModeAdapter.ModeViewHolder> {

    private BaseActivity activity;
    private List<BatteryMode> modes;
    /**
     * The mode whose radio button is checked, or null when no mode in the list is applied; a tap
     * clears this object's flag before setting the new one.
     */
    private BatteryMode appliedMode;
    private BatteryModePresenter presenter;

    @Override
    public void onBindViewHolder(ModeViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public ModeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createModeViewHolder(parent, viewType);
    }

    public BatteryModeAdapter(BaseActivity activity, List<BatteryMode> modes, BatteryModePresenter presenter) {
        this.activity = activity;
        this.modes = modes;
        this.presenter = presenter;
        // Takes the first mode flagged as applied, so the first tap can clear it even before any
        // row has been bound.
        for (BatteryMode mode : modes) {
            if (mode.applied) {
                appliedMode = mode;
                break;
            }
        }
    }

    public ModeViewHolder createModeViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_battery_mode, parent, false);
        return new ModeViewHolder(view);
    }

    public void bindItem(ModeViewHolder holder, int position) {
        final BatteryMode mode = modes.get(position);

        // Types without a case here, such as TYPE_RAW, set no image, so a recycled holder keeps
        // the image it showed before.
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

        // Built-in types get their name and description from string resources; desc(activity) is
        // null only for a mode whose stored description is null and whose type has no resource
        // case.
        holder.titleView.setText(mode.name(activity));
        holder.descView.setText(mode.desc(activity));
        // Set both ways, since a recycled holder may come from an item without a description.
        if (mode.desc(activity) == null) {
            holder.descView.setVisibility(View.GONE);
        } else {
            holder.descView.setVisibility(View.VISIBLE);
        }

        // The radio button is not clickable, so its state changes only through this call on
        // rebind.
        holder.checkBox.setChecked(mode.applied);

        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Editable modes open the edit dialog with the presenter; other modes open a
                // read-only view.
                if (mode.editable) {
                    new BatteryModeEditDialog(activity, mode, presenter).show();

                    String event = null;
                    // Picks the analytics parameter from the mode type for the edit dialog's view
                    // event.
                    switch (mode.type) {
                        case BatteryMode.TYPE_PRO_LONG:
                            event = "BATTERY_PLUS_PRO_LONG_VIEW";
                            break;
                        case BatteryMode.TYPE_GENERAL:
                            event = "BATTERY_PLUS_GENERAL_VIEW";
                            break;
                        case BatteryMode.TYPE_SLEEP:
                            event = "BATTERY_PLUS_SLEEP_VIEW";
                            break;
                    }
                    activity.logEventWithParam("BATTERY_EVENT",
                            event);
                } else {
                    new BatteryModeViewDialog(activity, mode).show();

                    activity.logEventWithParam("BATTERY_EVENT",
                            "BATTERY_PLUS_CUSTOM_VIEW");
                }
            }
        });

        holder.itemLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mode.editable) {
                    new BatteryModeDeleteDialog(activity, presenter, mode).show();
                }
                // Returning true consumes the long press for every row, so a normal click does not
                // also fire after it.
                return true;
            }
        });

        holder.checkedLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the old flag first keeps at most one mode applied. Tapping the row that
                // is already applied clears and then sets the same object, so it stays applied.
                if (appliedMode != null) {
                    appliedMode.applied = false;
                }
                mode.applied = true;
                appliedMode = mode;
                // Both the old and the new row change, so the whole list is refreshed, not a
                // single item.
                notifyDataChangedLater();
            }
        });

        // Rebinding keeps appliedMode in step with a flag set outside the adapter, so that mode is
        // the one cleared on the next tap.
        if (mode.applied) {
            appliedMode = mode;
        }
    }

    @Override
    public int getItemCount() {
        return modes.size();
    }

    private void notifyDataChangedLater() {
        // The Handler binds to the looper of the calling thread, which is the UI thread for these
        // click listeners. The refresh runs after the current click callback returns.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                BatteryModeAdapter.this.notifyDataSetChanged();
            }
        });
    }

    /**
     * Reflects a tap at once, even before the deferred redraw has run; may be null.
     */
    public BatteryMode getAppliedMode() {
        return appliedMode;
    }

    static class ModeViewHolder extends RecyclerView.ViewHolder {

        LinearLayout itemLayout;
        ImageView icon;
        TextView titleView;
        TextView descView;
        LinearLayout checkedLayout;
        RadioButton checkBox;

        public ModeViewHolder(View view) {
            super(view);

            itemLayout = (LinearLayout) view.findViewById(R.id.battery_mode_item);
            icon = (ImageView) view.findViewById(R.id.battery_mode_item_image);
            titleView = (TextView) view.findViewById(R.id.battery_mode_item_title);
            descView = (TextView) view.findViewById(R.id.battery_mode_item_description);
            checkedLayout = (LinearLayout) view.findViewById(R.id.battery_mode_item_checked_layout);
            checkBox = (RadioButton) view.findViewById(R.id.battery_mode_item_checked);
            // Taps on the radio button fall through to checkedLayout, which applies the mode.
            checkBox.setClickable(false);
        }
    }
}
