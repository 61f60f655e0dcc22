/*
 * Shows a list of ProcessEntity items in a RecyclerView, one row each with the app icon, the name
 * and a RAM figure. The overridden create and bind callbacks delegate to the public createHolder
 * and bindHolder, which inflate the row layout and fill it from the list entry at the given
 * position. The list is held by reference, so after the caller changes it the adapter must be
 * notified.
 */
package com.ixletra.onebooster.common.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixletra.onebooster.common.R;
import com.ixletra.onebooster.common.bean.ProcessEntity;

import java.text.DecimalFormat;
import java.util.List;

public class AppRamItemAdapter extends RecyclerView.Adapter<AppRamItemAdapter.ViewHolder>
{

    private Context context;
    private List<ProcessEntity> items;

    public AppRamItemAdapter(Context context, List<ProcessEntity> items)
    {
        this.context = context;
        this.items = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position)
    {
        bindHolder(holder, position);
    }

    public ViewHolder createHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(context).inflate(R.layout.common_app_ram_item, parent, false);
        return new ViewHolder(view);
    }

    public void bindHolder(ViewHolder holder, int position)
    {
        ProcessEntity entity = items.get(position);
        holder.iconView.setImageDrawable(entity.icon(context));
        holder.nameView.setText(entity.appName);
        DecimalFormat df = new DecimalFormat("#.00");
        // ramSize is divided by 1024 and shown with exactly two decimals and no forced integer
        // digit: 1536 gives "1.50", while 512 gives ".50".
        holder.ramView.setText(String.format("%s", df.format(entity.ramSize * 1f / 1024)));
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder
    {
        private ImageView iconView;
        private TextView nameView;
        private TextView ramView;

        public ViewHolder(View itemView)
        {
            super(itemView);

            iconView = (ImageView) itemView.findViewById(R.id.item_icon);
            nameView = (TextView) itemView.findViewById(R.id.item_name);
            ramView = (TextView) itemView.findViewById(R.id.item_ram);
        }
    }
}
