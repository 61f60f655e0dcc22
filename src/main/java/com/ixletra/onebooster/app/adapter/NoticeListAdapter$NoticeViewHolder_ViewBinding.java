/*
 * Connects a NoticeViewHolder's icon, name and content fields to views in its item layout, and
 * unbind clears them again; the binding holds its target until then.
 */
package com.ixletra.onebooster.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixletra.onebooster.R;

public class NoticeListAdapter$NoticeViewHolder_ViewBinding implements Unbinder {

    private NoticeListAdapter.NoticeViewHolder target;

    @UiThread
    public NoticeListAdapter$NoticeViewHolder_ViewBinding(NoticeListAdapter.NoticeViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, naming
        // the field from the description string.
        target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        NoticeListAdapter.NoticeViewHolder target = this.target;
        // Unbinding twice throws, since the first call clears the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvIcon = null;
        target.mTvName = null;
        target.mTvContent = null;
    }
}
