package com.ixletra.onebooster.app.adapter;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixletra.onebooster.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The apps being boosted, one row each; a row's tick shows once its app is scanned.
 */
public class BoostingListAdapter extends RecyclerView.Adapter<BoostingListAdapter.BoostingViewHolder> {

    /**
     * List order is row order.
     */
    private List<BoostingItem> items = new ArrayList<>();

    private static class BoostingItem {
        private Drawable icon;
        private String name;

        BoostingItem(Drawable icon, String name) {
            this.icon = icon;
            this.name = name;
        }
    }

    public class BoostingViewHolder extends RecyclerView.ViewHolder {

        private ImageView iconView;
        private TextView nameView;
        private ImageView tickView;

        public BoostingViewHolder(View itemView) {
            super(itemView);
            iconView = (ImageView) itemView.findViewById(R.id.iv_icon);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            tickView = (ImageView) itemView.findViewById(R.id.iv_status);
        }

        /**
         * Fades the tick in over 300 ms.
         */
        public void animateIn() {
            tickView.setVisibility(View.VISIBLE);
            tickView.setAlpha(0f);
            tickView.animate().alpha(1f).setDuration(300).start();
        }
    }

    /**
     * Puts the app at viewIndex, or at the end when the list is shorter.
     */
    public void addItem(Drawable icon, String name, int viewIndex) {
        // Clamped to 0..size: with 3 items, viewIndex 7 becomes 3 and -2 becomes 0.
        int position = Math.min(Math.max(viewIndex, 0), items.size());
        items.add(position, new BoostingItem(icon, name));
        notifyItemInserted(position);
    }

    public void removeItem(int position) {
        // Out-of-range positions are ignored.
        if (position >= 0 && position < items.size()) {
            items.remove(position);
            notifyItemRemoved(position);
        }
    }

    @Override
    public BoostingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_boosting_list, parent, false);
        return new BoostingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BoostingViewHolder holder, int position) {
        BoostingItem item = items.get(position);
        holder.iconView.setImageDrawable(item.icon);
        holder.nameView.setText(item.name);
        // Every bind hides the tick, so a recycled row never shows another app's tick. Only
        // animateIn shows it.
        holder.tickView.setVisibility(View.INVISIBLE);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
