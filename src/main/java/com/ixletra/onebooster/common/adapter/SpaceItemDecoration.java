/*
 * Adds a fixed vertical gap between RecyclerView rows, converting the dp value passed to the
 * constructor into pixels once.
 */
package com.ixletra.onebooster.common.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixletra.onebooster.common.util.DensityUtils;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration
{
    int spacing;

    public SpaceItemDecoration(Context context, int spacing)
    {
        this.spacing = DensityUtils.dp2px(context, spacing);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
    {
        super.getItemOffsets(outRect, view, parent, state);
        // Position 0 gets no top offset, so the gap appears only between rows and never above the
        // first one.
        if(parent.getChildAdapterPosition(view) != 0)
            outRect.top = spacing;
    }
}
