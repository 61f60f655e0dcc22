/*
 * Feeds a RecyclerView with the right-hand drawer. A fixed list of marker items is mapped to an
 * integer view type, each type to a holder over its own layout, and each holder is then filled
 * from its item. Section heads show a title, and the boost-plan row has a switch that reads and
 * writes BoostCondition's enabled flag. The edit-plan row opens the schedule list only when that
 * flag is on, and the quick-boost row adds a home-screen shortcut. The context used for binding
 * and clicks is captured while holders are created, so binding depends on a holder having been
 * created first.
 */
package com.ixletra.onebooster.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixletra.onebooster.R;
import com.ixletra.onebooster.app.activity.DesktopOneBoosterActivity;
import com.ixletra.onebooster.app.condition.BoostCondition;
import com.ixletra.onebooster.common.base.ShortcutHelper;

import java.util.Arrays;
import java.util.List;

public class DrawerAdapterRight extends RecyclerView.Adapter {

    /**
     * Set from the parent view in createDrawerViewHolder and read later by bindViewHolder and by
     * the click and switch listeners; it is null until the first holder is created.
     */
    private Context mContext;

    /**
     * The order fixes each row's position: 0 top line, 1 plan head, 2 plan switch, 3 edit plan, 4
     * divider, 5 quick-boost head, 6 tap boost. bindViewHolder tells the two NormalItem rows apart
     * only by position 3, so inserting or moving an entry above it changes which row opens the
     * schedule list. Arrays.asList gives a fixed-size list, so rows cannot be added or removed at
     * run time.
     */
    private List<DrawerItem> items = Arrays.asList(
        new TopItem(),
        new HeadItem(R.string.drawer_right_head_boost_plan),
        new SwitchItem(R.string.drawer_right_start_plan_title, R.string.drawer_right_start_plan_content),
        new NormalItem(R.string.drawer_right_edit_plan_title, R.string.drawer_right_edit_plan_content),
        new DividerItem(),
        new HeadItem(R.string.drawer_right_head_quick_boost),
        new NormalItem(R.string.drawer_right_tap_boost_title, R.string.drawer_right_tap_boost_content)
        );

    /** 标注drawer中条目的接口 */
    public interface DrawerItem {

    }

    /** 无实际功能用于占位顶部线条 */
    public class TopItem implements DrawerItem {

    }

    /** 一些小标题 */
    public class HeadItem implements DrawerItem {

        /**
         * String resource id, passed to setText as a resource rather than as text.
         */
        private int titleRes;

        public HeadItem(int titleRes) {
            this.titleRes = titleRes;
        }
    }

    /** 普通的Item，只有标题与内容 */
    private class NormalItem implements DrawerItem {

        /**
         * Resource ids for the row's title and its description line.
         */
        private int titleRes;
        private int contentRes;

        public NormalItem(int titleRes, int contentRes) {
            this.titleRes = titleRes;
            this.contentRes = contentRes;
        }
    }

    /** 右侧有选择框的Item */
    private class TickItem implements DrawerItem {

    }

    /** 右侧有开关，用于开启或关闭某些功能 */
    private class SwitchItem implements DrawerItem {

        /**
         * Resource ids for the switch row's title and description; the switch state itself is not
         * kept here but read from BoostCondition on each bind.
         */
        private int titleRes;
        private int contentRes;

        public SwitchItem(int titleRes, int contentRes) {
            this.titleRes = titleRes;
            this.contentRes = contentRes;
        }
    }

    /** 条目之间的分界线 */
    private class DividerItem implements DrawerItem {

    }

    /** 抽屉条目的 ViewHolder 基类 */
    public class DrawerViewHolder extends RecyclerView.ViewHolder {

        public DrawerViewHolder(View itemView) {
            super(itemView);
        }
    }

    /** 顶部线条 */
    private class TopViewHolder extends DrawerViewHolder {

        public TopViewHolder(View itemView) {
            super(itemView);
        }
    }

    /** 小标题 */
    private class HeadViewHolder extends DrawerViewHolder {

        private TextView titleView;

        public HeadViewHolder(View itemView) {
            super(itemView);
            // The head layout must contain drawer_right_head, and the cast fails if that view is
            // not a TextView.
            titleView = (TextView) itemView.findViewById(R.id.drawer_right_head);
        }
    }

    /** 普通条目 */
    private class NormalViewHolder extends DrawerViewHolder {

        private TextView titleView;
        private TextView contentView;

        public NormalViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.drawer_right_title);
            contentView = (TextView) itemView.findViewById(R.id.drawer_right_content);
        }
    }

    /** 带选择框的条目 */
    private class TickViewHolder extends DrawerViewHolder {

        private TextView titleView;
        private TextView contentView;
        private CheckBox tickBox;

        public TickViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.drawer_right_title);
            contentView = (TextView) itemView.findViewById(R.id.drawer_right_content);
            tickBox = (CheckBox) itemView.findViewById(R.id.drawer_right_tick);
        }
    }

    /** 带开关的条目 */
    private class SwitchViewHolder extends DrawerViewHolder {

        private TextView titleView;
        private TextView contentView;
        private SwitchCompat switchView;

        public SwitchViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.drawer_right_title);
            contentView = (TextView) itemView.findViewById(R.id.drawer_right_content);
            // The switch is looked up as drawer_right_checked in the drawer_right_check layout,
            // while the tick layout uses drawer_right_tick.
            switchView = (SwitchCompat) itemView.findViewById(R.id.drawer_right_checked);
        }
    }

    /** 分界线 */
    private class DividerViewHolder extends DrawerViewHolder {

        public DividerViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Delegates so holder creation can also be called directly with a typed DrawerViewHolder
        // result.
        return createDrawerViewHolder(parent, viewType);
    }

    /**
     * 获取条目类型，各类别分割开
     * @param position    索引下标
     * @return    各条目类型的下表
     */
    @Override
    public int getItemViewType(int position) {
        // The numbers returned here must match the cases in createDrawerViewHolder. Example:
        // position 2 holds the SwitchItem, so the chain falls past Top, Head, Normal and Tick and
        // returns 4, which inflates drawer_right_check. Only an item outside these six kinds
        // reaches the base class value.
        DrawerItem item = items.get(position);
        return item instanceof TopItem ? 0
            : item instanceof HeadItem ? 1
            : item instanceof NormalItem ? 2
            : item instanceof TickItem ? 3
            : item instanceof SwitchItem ? 4
            : item instanceof DividerItem ? 5
            : super.getItemViewType(position);
    }

    /**
     * 创建动态抽屉内部条目的不同试图
     * @param parent    父类控件，用来获取LayoutInflater对象
     * @param viewType    条目类型的下标
     */
    public DrawerViewHolder createDrawerViewHolder(ViewGroup parent, int viewType) {
        DrawerViewHolder holder = null;
        // Captures the context for later binding and clicks; each call overwrites it with the
        // current parent's context.
        mContext = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(mContext);
        switch (viewType) {
            case 0:
                holder = new TopViewHolder(inflater.inflate(R.layout.drawer_right_top, parent, false));
                break;
            case 1:
                holder = new HeadViewHolder(inflater.inflate(R.layout.drawer_right_head, parent, false));
                break;
            case 2:
                holder = new NormalViewHolder(inflater.inflate(R.layout.drawer_right_normal, parent, false));
                break;
            case 3:
                holder = new TickViewHolder(inflater.inflate(R.layout.drawer_right_tick, parent, false));
                break;
            case 4:
                holder = new SwitchViewHolder(inflater.inflate(R.layout.drawer_right_check, parent, false));
                break;
            case 5:
                // The divider reuses the drawer_left_divider layout.
                holder = new DividerViewHolder(inflater.inflate(R.layout.drawer_left_divider,
                                                                parent, false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder built by createDrawerViewHolder is a DrawerViewHolder, so the cast holds.
        bindViewHolder((DrawerViewHolder) holder, position);
    }

    /**
     * 根据不同类型绑定不通的数据
     * @param position    值的索引
     */
    public void bindViewHolder(DrawerViewHolder holder, int position) {
        // Top and Divider holders match none of the branches and get no data.
        if (holder instanceof HeadViewHolder) {
            // The cast holds because getItemViewType chose the holder type from this same item, so
            // holder and item kinds agree at each position.
            final HeadItem headItem = (HeadItem) items.get(position);
            ((HeadViewHolder) holder).titleView.setText(headItem.titleRes);
        } else if (holder instanceof NormalViewHolder) {
            final NormalItem normalItem = (NormalItem) items.get(position);
            NormalViewHolder normalViewHolder = ((NormalViewHolder) holder);
            normalViewHolder.titleView.setText(normalItem.titleRes);
            normalViewHolder.contentView.setText(normalItem.contentRes);
            // Position 3 is the edit-plan row; the only other NormalItem, at position 6, takes the
            // else branch and creates a shortcut instead.
            if (position == 3) {
                normalViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The flag is read on each click, not at bind time, so toggling the switch
                        // row takes effect without rebinding.
                        if (BoostCondition.isBoostPlanEnabled(mContext)) {
                            ARouter.getInstance().build("/app/schedule_list").navigation();
                        } else {
                            Toast.makeText(mContext, R.string.toast_enable_boost_plan, Toast.LENGTH_LONG).show();
                        }
                    }
                });
            } else {
                // Creates the shortcut each time the row is tapped, using the drawable converted
                // to a bitmap as the icon and the booster name string as its label.
                normalViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 生成桌面快捷图标
                        ShortcutHelper.createShortcut(mContext, DesktopOneBoosterActivity.class, ShortcutHelper.drawableToBitmap(mContext.getResources()
                            .getDrawable(R.drawable.desktop_one_tab_boost)), mContext.getResources().getString(R.string.desktop_one_booster_name));
                    }
                });
            }
        } else if (holder instanceof SwitchViewHolder) {
            final SwitchItem switchItem = (SwitchItem) items.get(position);
            SwitchViewHolder switchViewHolder = ((SwitchViewHolder) holder);
            switchViewHolder.titleView.setText(switchItem.titleRes);
            switchViewHolder.contentView.setText(switchItem.contentRes);
            // The state is set before this row's listener is attached, so showing the stored flag
            // does not trigger this listener and write the flag back.
            switchViewHolder.switchView.setChecked(BoostCondition.isBoostPlanEnabled(mContext));
            switchViewHolder.switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Each toggle saves the flag at once, and the edit-plan click then reads it.
                    BoostCondition.setBoostPlanEnabled(mContext, isChecked);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Always 7, the fixed size of items.
        return items.size();
    }

}
