/*
 * Shows a flat list of icon-and-name entries with one view type and hands taps to a listener.
 * Callers fill it through addItem and clear, and each of these tells RecyclerView what changed.
 * onCreateViewHolder and onBindViewHolder only forward to createItemViewHolder and
 * bindItemViewHolder. Binding copies each item's key onto its holder so the listener can tell
 * which entry was tapped.
 */
package com.ixletra.onebooster.game.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixletra.onebooster.game.R;

import java.util.ArrayList;
import java.util.List;

public class RelaxBoxAdapter extends RecyclerView.Adapter<RelaxBoxAdapter.RelaxItemViewHolder> {
  /**
   * Backing rows in display order. Every entry must be a BoxGridItem, because binding casts to it.
   */
  private List<BoxItem> items = new ArrayList<>();
  private Context context;

  public OnItemClickListener onItemClickListener;

  public RelaxBoxAdapter(Context context) {
    this.context = context;
  }

  public void addItem(BoxItem item) {
    items.add(item);
    // The new item sits at the last index, so only that position is announced instead of a full
    // refresh.
    notifyItemInserted(items.size() - 1);
  }

  public void clear() {
    items.clear();
    notifyDataSetChanged();
  }

  public RelaxBoxAdapter.RelaxItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    View view = inflater.inflate(R.layout.item_relax_box_grid, parent, false);
    // Every row uses the grid holder whatever viewType is passed.
    return new RelaxBoxAdapter.RelaxGridViewHolder(view);
  }

  public void bindItemViewHolder(final RelaxBoxAdapter.RelaxItemViewHolder holder, int position) {
    RelaxBoxAdapter.BoxItem item = items.get(position);
    final RelaxBoxAdapter.RelaxGridViewHolder gridHolder =
        (RelaxBoxAdapter.RelaxGridViewHolder) holder;
    RelaxBoxAdapter.BoxGridItem gridItem = (RelaxBoxAdapter.BoxGridItem) item;
    gridHolder.name.setText(gridItem.name);
    gridHolder.icon.setImageDrawable(gridItem.icon);
    // The holder keeps the key because the click listener receives only the holder, not the item.
    gridHolder.key = gridItem.key;

    gridHolder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // A listener must be set before the first tap, because it is called here without a null
        // check.
        onItemClickListener.onItemClick(gridHolder);
      }
    });
  }

  @Override
  public int getItemCount() {
    // Returns 0 for an empty list, otherwise the number of items.
    if (items == null || items.size() == 0)
      return 0;

    return items.size();
  }

  @Override
  public RelaxBoxAdapter.RelaxItemViewHolder onCreateViewHolder(ViewGroup parent, int i) {
    return createItemViewHolder(parent, i);
  }

  @Override
  public void onBindViewHolder(RelaxBoxAdapter.RelaxItemViewHolder viewHolder, int i) {
    bindItemViewHolder(viewHolder, i);
  }

  public void setOnItemClickListener(OnItemClickListener listener) {
    this.onItemClickListener = listener;
  }

  public interface OnItemClickListener {
    public void onItemClick(RelaxBoxAdapter.RelaxItemViewHolder holder);
  }

  public class RelaxItemViewHolder extends RecyclerView.ViewHolder {
    public String key;

    public RelaxItemViewHolder(View itemView) {
      super(itemView);
    }
  }

  public class RelaxGridViewHolder extends RelaxBoxAdapter.RelaxItemViewHolder {
    public ImageView icon;
    public TextView name;

    public RelaxGridViewHolder(View view) {
      super(view);
      icon = (ImageView) view.findViewById(R.id.iv_icon);
      name = (TextView) view.findViewById(R.id.tv_name);
    }
  }

  public interface BoxItem {
  }

  public static class BoxGridItem implements BoxItem {
    public Drawable icon;
    public String name;
    public String key;

    public BoxGridItem(Drawable icon, String name, String key) {
      this.icon = icon;
      this.name = name;
      this.key = key;
    }
  }
}
