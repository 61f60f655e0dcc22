/*
 * Toolbar that inflates its own layout holding a title, a left image button, a right image button
 * and a right text. The XML constructor reads the comm_* attributes into fields, and
 * onFinishInflate then finds the child views and applies those values, so the attributes must be
 * read before inflation finishes. Callers attach click handlers afterwards with setLeftAction and
 * setRightAction.
 */
package com.ixletra.onebooster.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ixletra.onebooster.common.R;
import com.ixletra.onebooster.common.util.DensityUtils;

public class CommonToolbar extends Toolbar {
    private ImageButton rightButton;
    private ImageButton leftButton;
    private TextView titleView;
    private TextView rightTextView;
    private Drawable leftIcon;
    private Drawable rightIcon;
    private String titleText;
    private String rightText;
    private boolean showTitle;
    private boolean showLeftIcon;
    private boolean showRightIcon;
    public ViewGroup root;
    private Drawable background;
    private boolean showRightText;


    /**
     * Inflates no layout and reads no attributes; the child view fields are assigned only in
     * onFinishInflate.
     */
    public CommonToolbar(Context context) {
        super(context);
    }

    public CommonToolbar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Attaches the layout's views directly to this toolbar so findViewById can reach them
        // later.
        LayoutInflater.from(context).inflate(R.layout.comm_toolbar_layout, this, true);

        // Removes the Toolbar's default start and end content insets so the custom layout spans
        // the full width.
        setContentInsetsRelative(0, 0);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommonToolbar);
        titleText = a.getString(R.styleable.CommonToolbar_comm_title_text);
        rightText = a.getString(R.styleable.CommonToolbar_comm_right_text);
        leftIcon = a.getDrawable(R.styleable.CommonToolbar_comm_left_icon);
        rightIcon = a.getDrawable(R.styleable.CommonToolbar_comm_right_icon);
        background = a.getDrawable(R.styleable.CommonToolbar_comm_background);
        // Defaults when an attribute is absent: title and both icons shown, right text hidden.
        showTitle = a.getBoolean(R.styleable.CommonToolbar_comm_show_title_text, true);
        showRightText = a.getBoolean(R.styleable.CommonToolbar_comm_show_right_text, false);
        showLeftIcon = a.getBoolean(R.styleable.CommonToolbar_comm_show_left_icon, true);
        showRightIcon = a.getBoolean(R.styleable.CommonToolbar_comm_show_right_icon, true);
        a.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        root = (ViewGroup) this.findViewById(R.id.comm_root);
        titleView = (TextView) this.findViewById(R.id.comm_title);
        leftButton = (ImageButton) this.findViewById(R.id.comm_left_image_button);
        rightButton = (ImageButton) this.findViewById(R.id.comm_right_image_button);
        rightTextView = (TextView) this.findViewById(R.id.comm_right_text);

        titleView.setVisibility(showTitle ? VISIBLE : GONE);
        leftButton.setVisibility(showLeftIcon ? VISIBLE : GONE);
        rightButton.setVisibility(showRightIcon ? VISIBLE : GONE);
        rightTextView.setVisibility(showRightText ? VISIBLE : GONE);

        root.setBackground(background);
        titleView.setText(titleText);
        rightTextView.setText(rightText);

        leftButton.setImageDrawable(leftIcon);
        rightButton.setImageDrawable(rightIcon);

        // With the left button gone, the title gets 16 dp of left padding, converted to pixels for
        // the screen density.
        if (leftButton.getVisibility() == GONE) {
            titleView.setPadding(DensityUtils.dp2px(getContext(), 16.0F), 0, 0, 0);
        }
    }

    public void setLeftAction(OnClickListener l) {
        leftButton.setOnClickListener(l);
    }

    /**
     * One listener serves both the right icon and the right text, whichever of them is visible.
     */
    public void setRightAction(OnClickListener l) {
        rightButton.setOnClickListener(l);
        rightTextView.setOnClickListener(l);
    }

    /**
     * Hides both right views regardless of the comm_show_right_* attributes.
     */
    public void hideRightButtons() {
        rightButton.setVisibility(GONE);
        rightTextView.setVisibility(GONE);
    }
}
