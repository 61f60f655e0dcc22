/*
 * Stand-in for MorphingButton (com.dd.morphingbutton), which no registry here serves: a button
 * whose size, corner radius, colours, text and icon change to the given Params, animated over the
 * params' duration.
 */
package com.dd.morphingbutton;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.Button;

public class MorphingButton extends Button {

    protected boolean animationInProgress;

    private final StrokeGradientDrawable drawableNormal = new StrokeGradientDrawable();
    private final StrokeGradientDrawable drawablePressed = new StrokeGradientDrawable();
    private boolean touchBlocked;

    public MorphingButton(Context context) {
        this(context, null);
    }

    public MorphingButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MorphingButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_pressed}, drawablePressed.getGradientDrawable());
        background.addState(new int[]{}, drawableNormal.getGradientDrawable());
        setBackground(background);
    }

    public StrokeGradientDrawable getDrawableNormal() {
        return drawableNormal;
    }

    public void blockTouch() {
        touchBlocked = true;
    }

    public void unblockTouch() {
        touchBlocked = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return touchBlocked || super.onTouchEvent(event);
    }

    public void morph(final Params params) {
        setText(params.text);
        setCompoundDrawablesWithIntrinsicBounds(params.icon, 0, 0, 0);
        // Colours change at once in this stub, while MorphingButton fades them over the params'
        // duration along with the size and corner radius.
        drawableNormal.getGradientDrawable().setColor(params.color);
        drawablePressed.getGradientDrawable().setColor(params.colorPressed);
        final ViewGroup.LayoutParams layoutParams = getLayoutParams();
        final float fromRadius = drawableNormal.radius;
        final int fromWidth = getWidth();
        final int fromHeight = getHeight();
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(params.duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = animation.getAnimatedFraction();
                float radius = fromRadius + (params.cornerRadius - fromRadius) * fraction;
                drawableNormal.setRadius(radius);
                drawablePressed.setRadius(radius);
                if (layoutParams != null && params.width > 0 && params.height > 0) {
                    layoutParams.width = (int) (fromWidth + (params.width - fromWidth) * fraction);
                    layoutParams.height = (int) (fromHeight + (params.height - fromHeight) * fraction);
                    setLayoutParams(layoutParams);
                }
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animationInProgress = false;
                invalidate();
            }
        });
        animationInProgress = true;
        animator.start();
    }

    /**
     * The button's background shape.
     */
    public static class StrokeGradientDrawable {
        private final GradientDrawable gradientDrawable = new GradientDrawable();
        private float radius;

        public GradientDrawable getGradientDrawable() {
            return gradientDrawable;
        }

        void setRadius(float radius) {
            this.radius = radius;
            gradientDrawable.setCornerRadius(radius);
        }
    }

    /**
     * What the button morphs to; a width or height of 0 keeps the current size.
     */
    public static class Params {
        private int duration;
        private int cornerRadius;
        private int width;
        private int height;
        private int color;
        private int colorPressed;
        private String text;
        private int icon;

        public static Params create() {
            return new Params();
        }

        public Params duration(int duration) {
            this.duration = duration;
            return this;
        }

        public Params cornerRadius(int cornerRadius) {
            this.cornerRadius = cornerRadius;
            return this;
        }

        public Params width(int width) {
            this.width = width;
            return this;
        }

        public Params height(int height) {
            this.height = height;
            return this;
        }

        public Params color(int color) {
            this.color = color;
            return this;
        }

        public Params colorPressed(int colorPressed) {
            this.colorPressed = colorPressed;
            return this;
        }

        public Params text(String text) {
            this.text = text;
            return this;
        }

        public Params icon(int icon) {
            this.icon = icon;
            return this;
        }
    }
}
