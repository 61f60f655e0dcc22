/*
 * Shows a list of notices, each with an icon, name and description, and reports taps to one
 * listener. Items are copied into the adapter when it is built. Each bind fills the holder,
 * records the notice id on it and attaches a click handler that passes the holder to the listener,
 * which can read noticeId from it.
 */
package com.ixletra.onebooster.app.adapter;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixletra.onebooster.R;

import java.util.ArrayList;
import java.util.List;

public class NoticeListAdapter extends RecyclerView.Adapter {

    /**
     * The adapter's own list: the constructor copies the caller's entries, so later adds or
     * removals on the caller's list do not reach this adapter.
     */
    private List<NoticeItem> notices = new ArrayList<>();
    /**
     * Must be set through setOnItemClickListener before any row is tapped, because the click
     * handler calls it without a null check.
     */
    public NoticeItemClickListener itemClickListener;

    public NoticeListAdapter(List<NoticeItem> notices) {
        this.notices.addAll(notices);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createNoticeViewHolder(parent, viewType);
    }

    public NoticeViewHolder createNoticeViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new NoticeViewHolder(inflater.inflate(R.layout.item_notice_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        bindViewHolder((NoticeViewHolder) holder, position);
    }

    public void bindViewHolder(final NoticeViewHolder holder, final int position) {
        NoticeItem item = notices.get(position);
        holder.mIvIcon.setImageDrawable(item.icon);
        holder.mTvName.setText(item.name);
        holder.mTvContent.setText(item.content);
        // Kept on the holder so the listener can tell which notice was tapped without looking up
        // the position.
        holder.noticeId = item.noticeId;
        // Each bind replaces the previous listener, so a recycled row reports the holder with its
        // current notice id.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemClickListener.onItemClick(holder);
            }
        });
    }

    @Override
    public int getItemCount() {
        if (notices == null || notices.size() == 0) {
            return 0;
        }

        return notices.size();
    }

    public void setOnItemClickListener(NoticeItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Non-static, so each holder refers to its adapter; ButterKnife fills the annotated fields in
     * the constructor.
     */
    public class NoticeViewHolder extends RecyclerView.ViewHolder {

        public int noticeId;

        @BindView(R.id.iv_icon)
        public ImageView mIvIcon;
        @BindView(R.id.tv_name)
        public TextView  mTvName;
        @BindView(R.id.tv_content)
        public TextView  mTvContent;

        public NoticeViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Plain data for one row; noticeId is copied onto the holder at bind time.
     */
    public static class NoticeItem {

        public Drawable icon;
        public String   name;
        public String   content;
        public int      noticeId;

        public NoticeItem(Drawable icon, String name, String content, int noticeId) {
            this.icon = icon;
            this.name = name;
            this.content = content;
            this.noticeId = noticeId;
        }
    }

    public interface NoticeItemClickListener {

        void onItemClick(NoticeViewHolder noticeViewHolder);
    }
}
