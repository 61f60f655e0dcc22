/*
 * Drives a mixed RecyclerView of section headers, grid entries, dividers and app rows, and moves
 * apps between the grid section and the rows below it. Each row kind maps to a view type number in
 * getItemViewType, to a layout and holder in createItemViewHolder, and to a span width in
 * spanSizeOf, so these three mappings must stay in step. addAppAt and removeAppAt edit the item
 * list and also update GameManager and BoostManager's pending and killed lists, so the screen and
 * those lists change together. Every tap goes through the single RelaxListClickListener, which
 * receives the holder and its key.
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

import com.ixletra.onebooster.common.bean.AppInfo;
import com.ixletra.onebooster.game.GameManager;
import com.ixletra.onebooster.game.R;
import com.ixletra.onebooster.game.boost.BoostManager;

import java.util.ArrayList;
import java.util.List;

public class RelaxListAdapter extends RecyclerView.Adapter<RelaxListAdapter.RelaxItemViewHolder> {
  private List<RelaxItem> items = new ArrayList<>();
  private Context context;

  /**
   * Receives taps on grid entries, app rows and a header's setting button. It must be set before
   * any of these can be tapped.
   */
  public RelaxListClickListener onItemClickListener;

  public RelaxListAdapter(Context context) {
    this.context = context;
  }

  public void addItem(RelaxItem item) {
    items.add(item);
    notifyItemInserted(items.size() - 1);
  }

  public void clear() {
    items.clear();
    notifyDataSetChanged();
  }

  /**
   * Only app rows are removed. Any other kind of row at this position is left alone and nothing is
   * announced; position must be a valid index.
   */
  public void removeAppAt(int position) {
    RelaxItem item = items.get(position);
    if (item instanceof AppListItem) {
      items.remove(position);
      // A row without AppInfo is still removed from the screen, but GameManager and BoostManager
      // are not touched.
      if (((AppListItem) item).appInfo != null) {
        GameManager.removeUserGame(this.context, ((AppListItem) item).appInfo);
        BoostManager.getInstance().removeApp(BoostManager.getInstance().getPendingApps(),
            ((AppListItem) item).appInfo);
        // BoostManager is asked to drop the app from its pending list, and the app is appended to
        // the killed list, the opposite of what addAppAt does.
        BoostManager.getInstance().getKilledApps().add(((AppListItem) item).appInfo);
      }
      notifyItemRemoved(position);
    }
  }

  /**
   * Turns an app row into a grid entry: the app row is removed and, when any rows remain, a grid
   * item is inserted in the top section.
   */
  public void addAppAt(int position) {
    RelaxItem item = items.get(position);
    if (item instanceof AppListItem) {
      if (((AppListItem) item).appInfo != null) {
        GameManager.addUserGame(this.context, ((AppListItem) item).appInfo);
        BoostManager.getInstance().getPendingApps().add(((AppListItem) item).appInfo);
        BoostManager.getInstance().removeApp(BoostManager.getInstance().getKilledApps(),
            ((AppListItem) item).appInfo);
      }
      // The row is removed before the grid entry is placed, so every index below refers to the
      // shortened list.
      items.remove(position);
      notifyItemRemoved(position);

      GridItem gridItem = toGridItem((AppListItem) item);
      // Any rows left: a grid entry appears in the existing section or in a new one.
      if (!items.isEmpty()) {
        // Index 1 is checked because an existing grid section has its header at 0 and its first
        // grid entry at 1. With a single remaining row, topItem is null and a new section is
        // built.
        RelaxItem topItem = items.size() > 1 ? items.get(1) : null;
        if (topItem instanceof GridItem) {
          // The new grid item goes right before the divider
          int pos = 0;
          // pos counts rows up to the first divider, so the new entry lands after the last grid
          // entry; with no divider, pos equals the list size and the entry is appended. Example:
          // [header, grid A, divider, header2, app Y] gives pos 2, and the list becomes [header,
          // grid A, new grid, divider, header2, app Y].
          for (RelaxItem it : items) {
            if (!(it instanceof DividerItem))
              pos++;
            else
              break;
          }

          items.add(pos, gridItem);
          notifyItemInserted(pos);
        } else {
          // With no grid section yet, a header, the new grid entry and a divider are inserted at
          // 0, 1 and 2 above everything else. Example: [header2, app Y] becomes [header, new grid,
          // divider, header2, app Y]. The header is built with visible true, so its setting button
          // shows.
          HeaderItem header = new HeaderItem(
              context.getResources().getString(R.string.relax_mode_grid_header_name), true);
          items.add(0, header);
          items.add(1, gridItem);
          notifyItemInserted(0);
          notifyItemInserted(1);

          DividerItem divider = new DividerItem();
          items.add(2, divider);
          notifyItemInserted(2);
        }
      }
    }
  }

  private GridItem toGridItem(AppListItem item) {
    return new GridItem(item.icon, item.name, item.key);
  }

  @Override
  public int getItemViewType(int position) {
    RelaxItem item = items.get(position);
    if (item instanceof GridItem) {
      return 1;
    } else if (item instanceof HeaderItem) {
      return 0;
    } else if (item instanceof DividerItem) {
      return 2;
    } else if (item instanceof AppListItem) {
      return 3;
    }

    // Any other RelaxItem falls back to RecyclerView.Adapter's default type, 0, which inflates the
    // header layout.
    return super.getItemViewType(position);
  }

  public RelaxListAdapter.RelaxItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
    // A viewType outside 0 to 3 leaves vh null.
    RelaxListAdapter.RelaxItemViewHolder vh = null;
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    View view = null;
    switch (viewType) {
      case 0:
        view = inflater.inflate(R.layout.item_relax_header, parent, false);
        vh = new RelaxListAdapter.RelaxHeaderViewHolder(view);
        break;
      case 1:
        view = inflater.inflate(R.layout.item_relax_gird, parent, false);
        vh = new RelaxListAdapter.RelaxGridViewHolder(view);
        break;
      case 2:
        view = inflater.inflate(R.layout.item_relax_divider, parent, false);
        // Dividers use the base holder, so bindItemViewHolder matches none of its branches and
        // binds nothing for them.
        vh = new RelaxListAdapter.RelaxItemViewHolder(view);
        break;
      case 3:
        view = inflater.inflate(R.layout.item_relax_list, parent, false);
        vh = new RelaxListAdapter.RelaxListViewHolder(view);
        break;
    }
    return vh;
  }

  public void bindItemViewHolder(final RelaxListAdapter.RelaxItemViewHolder holder, int position) {
    RelaxListAdapter.RelaxItem item = items.get(position);
    // The branch is chosen by holder class, and the item is cast to the matching kind. This relies
    // on getItemViewType and createItemViewHolder pairing them.
    if (holder instanceof RelaxListAdapter.RelaxGridViewHolder) {
      final RelaxListAdapter.RelaxGridViewHolder gridHolder =
          (RelaxListAdapter.RelaxGridViewHolder) holder;
      RelaxListAdapter.GridItem gridItem = (RelaxListAdapter.GridItem) item;
      gridHolder.name.setText(gridItem.name);
      gridHolder.icon.setImageDrawable(gridItem.icon);
      gridHolder.key = gridItem.key;

      gridHolder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          onItemClickListener.onItemClick(gridHolder);
        }
      });
    } else if (holder instanceof RelaxListAdapter.RelaxListViewHolder) {
      final RelaxListAdapter.RelaxListViewHolder listHolder =
          (RelaxListAdapter.RelaxListViewHolder) holder;
      RelaxListAdapter.AppListItem listItem = (RelaxListAdapter.AppListItem) item;
      listHolder.name.setText(listItem.name);
      listHolder.icon.setImageDrawable(listItem.icon);
      listHolder.key = listItem.key;
      // inList picks the status icon: ic_delete when set, ic_add otherwise.
      if (listItem.inList) {
        listHolder.status
            .setImageDrawable(context.getResources().getDrawable(R.drawable.ic_delete));
      } else {
        listHolder.status.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_add));
      }

      listHolder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          onItemClickListener.onItemClick(listHolder);
        }
      });
    } else if (holder instanceof RelaxListAdapter.RelaxHeaderViewHolder) {
      final RelaxListAdapter.RelaxHeaderViewHolder headerHolder =
          (RelaxListAdapter.RelaxHeaderViewHolder) holder;
      RelaxListAdapter.HeaderItem headerItem = (RelaxListAdapter.HeaderItem) item;
      headerHolder.title.setText(headerItem.title);
      // Only a header with visible set shows its setting button and reports taps, and the tap
      // listener sits on the button rather than the whole row. INVISIBLE keeps the button's space
      // in the layout.
      if (headerItem.visible) {
        headerHolder.settingButton.setVisibility(View.VISIBLE);
        headerHolder.settingButton.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            onItemClickListener.onItemClick(headerHolder);
          }
        });
      } else {
        headerHolder.settingButton.setVisibility(View.INVISIBLE);
      }
    }
  }

  /**
   * Returns how many spans a row covers: 1 for a grid entry and 3 for every other kind, including
   * unknown ones through defaultType. Headers, dividers and app rows are therefore three times as
   * wide as grid entries.
   */
  public int spanSizeOf(int index) {
    int defaultType = 3;
    RelaxListAdapter.RelaxItem item = items.get(index);
    if (item instanceof RelaxListAdapter.GridItem)
      return 1;
    else if (item instanceof RelaxListAdapter.HeaderItem)
      return 3;
    else if (item instanceof RelaxListAdapter.DividerItem)
      return 3;
    else if (item instanceof RelaxListAdapter.AppListItem)
      return 3;

    return defaultType;
  }

  @Override
  public int getItemCount() {
    if (items == null || items.size() == 0)
      return 0;

    return items.size();
  }

  @Override
  public RelaxListAdapter.RelaxItemViewHolder onCreateViewHolder(ViewGroup parent, int i) {
    return createItemViewHolder(parent, i);
  }

  @Override
  public void onBindViewHolder(RelaxListAdapter.RelaxItemViewHolder viewHolder, int i) {
    bindItemViewHolder(viewHolder, i);
  }

  public void setOnItemClickListener(RelaxListClickListener listener) {
    this.onItemClickListener = listener;
  }

  public interface RelaxListClickListener {
    public void onItemClick(RelaxListAdapter.RelaxItemViewHolder holder);
  }

  /**
   * Base holder for every row kind. key is filled for grid and app rows and stays null for headers
   * and dividers.
   */
  public class RelaxItemViewHolder extends RecyclerView.ViewHolder {
    public String key;
    public RelaxItemViewHolder(View itemView) {
      super(itemView);
    }
  }

  public class RelaxHeaderViewHolder extends RelaxListAdapter.RelaxItemViewHolder {
    public TextView title;
    public ImageView settingButton;

    public RelaxHeaderViewHolder(View view) {
      super(view);
      title = (TextView) view.findViewById(R.id.tv_name);
      settingButton = (ImageView) view.findViewById(R.id.iv_setting);
    }
  }

  public class RelaxGridViewHolder extends RelaxListAdapter.RelaxItemViewHolder {
    public ImageView icon;
    public TextView name;

    public RelaxGridViewHolder(View view) {
      super(view);
      icon = (ImageView) view.findViewById(R.id.iv_icon);
      name = (TextView) view.findViewById(R.id.tv_name);
    }
  }

  public class RelaxListViewHolder extends RelaxListAdapter.RelaxItemViewHolder {
    public ImageView icon;
    public ImageView status;
    public TextView name;

    public RelaxListViewHolder(View view) {
      super(view);
      icon = (ImageView) view.findViewById(R.id.iv_icon);
      name = (TextView) view.findViewById(R.id.tv_name);
      status = (ImageView) view.findViewById(R.id.iv_status);
    }
  }

  public interface RelaxItem {
  }

  public static class HeaderItem implements RelaxItem {
    public String title;
    /**
     * Defaults to false, so the one-argument constructor makes a header without a setting button.
     */
    public boolean visible = false;

    public HeaderItem(String title) {
      this.title = title;
    }

    public HeaderItem(String title, boolean visible) {
      this.title = title;
      this.visible = visible;
    }
  }

  public static class DividerItem implements RelaxItem {
  }

  public static class GridItem implements RelaxItem {
    public String name;
    public String key;
    public Drawable icon;

    public GridItem(Drawable icon, String name, String key) {
      this.icon = icon;
      this.name = name;
      this.key = key;
    }
  }

  public static class AppListItem implements RelaxItem {
    public Drawable icon;
    public String name;
    public String key;
    /**
     * Picks the status icon at bind time. The four-argument constructor sets it to false.
     */
    public boolean inList;
    /**
     * May be null. In that case addAppAt and removeAppAt change only the displayed rows.
     */
    public AppInfo appInfo;

    public AppListItem(Drawable icon, String name, String key, AppInfo appInfo) {
      this.icon = icon;
      this.name = name;
      this.key = key;
      this.inList = false;
      this.appInfo = appInfo;
    }

    public AppListItem(Drawable icon, String name, String key, AppInfo appInfo, boolean inList) {
      this.icon = icon;
      this.name = name;
      this.key = key;
      this.inList = inList;
      this.appInfo = appInfo;
    }
  }
}
