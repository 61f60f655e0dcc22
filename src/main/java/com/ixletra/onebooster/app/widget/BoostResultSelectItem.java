/*
 * Inflates a choice row into this layout, then fills its icon, icon background color, title and
 * content from styled attributes. Any attribute that is not given falls back to a fixed default.
 */
package com.ixletra.onebooster.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixletra.onebooster.R;

public class BoostResultSelectItem extends RelativeLayout {

    private ImageView iconView;
    private TextView contentView;
    private TextView titleView;

    public BoostResultSelectItem(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        inflate(context, R.layout.item_boost_result_choice, this);

        iconView = (ImageView) findViewById(R.id.iv_icon);
        titleView = (TextView) findViewById(R.id.tv_title);
        contentView = (TextView) findViewById(R.id.tv_content);

        // Attributes are read by index: 2 for the icon, 1 for the background color resource, 3 for
        // the title and 0 for the content. The icon's background must be a GradientDrawable for
        // the color cast to succeed.
        TypedArray array = context.obtainStyledAttributes(attributeSet, R.styleable.BoostResultSelectItem);

        iconView.setImageResource(array.getResourceId(2,
                R.drawable.icn_close));
        ((GradientDrawable) iconView.getBackground()).setColor(
                getResources().getColor(array.getResourceId(1,
                        R.color.white_ECF0F1)));
        titleView.setText(array.getResourceId(3,
                R.string.app_name));
        contentView.setText(array.getResourceId(0,
                R.string.app_name));

        array.recycle();
    }

}
