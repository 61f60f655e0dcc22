/*
 * Shows a status row with an icon, a name and a description above two bars, images that fill from
 * the left through their horizontal scale. setStatus colors the first bar and grows its scale from
 * 0 to the given percent. startPulse repeatedly sweeps the second bar from a start value to full
 * width, until stopPulse cancels it and hides the bar.
 */
package com.ixletra.onebooster.app.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixletra.onebooster.R;
import com.ixletra.onebooster.common.base.Interpolators;

public class PhoneStatusProgressBarView extends RelativeLayout {

    private ImageView iconView;
    private TextView nameView;
    private TextView descView;
    private ImageView progressForeground;
    private ImageView progressForeground2;

    private ValueAnimator progressAnimator;

    public PhoneStatusProgressBarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        inflate(context, R.layout.widget_status_progress_bar, this);

        iconView = (ImageView) findViewById(R.id.iv_icon);
        nameView = (TextView) findViewById(R.id.tv_name);
        descView = (TextView) findViewById(R.id.tv_desc);
        progressForeground = (ImageView) findViewById(R.id.iv_progress_bar_foreground);
        progressForeground.setVisibility(View.VISIBLE);
        // Both bars start at zero width, and a pivot of 0 makes scaling grow them from the left
        // edge.
        progressForeground.setScaleX(0.0f);
        progressForeground2 = (ImageView) findViewById(R.id.iv_progress_bar_foreground2);
        progressForeground2.setVisibility(View.VISIBLE);
        progressForeground2.setScaleX(0.0f);
        progressForeground2.setPivotX(0.0f);
        progressForeground.setPivotX(0.0f);

        // Index 0 gives the icon drawable and index 1 the name string, each with a default when
        // the attribute is missing.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.PhoneStatusProgressBarView);
        iconView.setImageDrawable(getResources().getDrawable(array.getResourceId(0,
                R.drawable.white_rectangle_shape)));
        nameView.setText(getResources().getString(array.getResourceId(1,
                R.string.app_name)));
        array.recycle();
    }

    /**
     * percent is used as a scaleX, so 0.6 fills 60% of the bar; each call starts a new 225 ms
     * animation from zero.
     */
    public void setStatus(String desc, int color, float percent) {
        descView.setText(desc);
        progressForeground.setBackgroundColor(color);
        animateForeground(percent);
    }

    private void animateForeground(float goPercent) {
        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, goPercent);
        animator.setInterpolator(Interpolators.linearOutSlowIn);
        animator.setDuration(225L);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progressForeground.setScaleX((Float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    /**
     * startFrom is also a scale fraction: with 0.4 the bar sweeps from 40% to full width every
     * 2250 ms and jumps back to 40% on each repeat.
     */
    public void startPulse(float startFrom) {
        progressForeground2.setVisibility(View.VISIBLE);

        progressAnimator = ValueAnimator.ofFloat(startFrom, 1.0f);
        progressAnimator.setInterpolator(Interpolators.linearOutSlowIn);
        progressAnimator.setDuration(2250L);
        progressAnimator.setRepeatMode(ValueAnimator.RESTART);
        progressAnimator.setRepeatCount(ValueAnimator.INFINITE);
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progressForeground2.setScaleX((Float) animation.getAnimatedValue());
            }
        });
        progressAnimator.start();
    }

    /**
     * The null check covers a call made before any startPulse. cancel stops the bar where it is,
     * and hiding removes the partly filled bar.
     */
    public void stopPulse() {
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }

        progressForeground2.setVisibility(View.INVISIBLE);
    }
}
