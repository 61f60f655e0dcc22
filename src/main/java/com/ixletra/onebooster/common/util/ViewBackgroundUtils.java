/*
 * Paints a view's background in one of two colour schemes, as a solid colour or a two-colour
 * gradient. The change happens at once or as a 375 ms animated transition between the schemes.
 * Colour code 1 selects the blue scheme and code 2 the red one. Every public method hands its
 * colours to setViewColor or setViewColors. These recolour an existing GradientDrawable background
 * in place, keeping its shape, and otherwise replace the background.
 */
package com.ixletra.onebooster.common.util;

import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.ixletra.onebooster.common.R;

public class ViewBackgroundUtils {

    public static void setSolidBackground(Context context, View view, int colorCode) {
        if (context != null) {
            // Codes other than 1 and 2, and a null context, leave the view untouched.
            switch (colorCode) {
                case 1:
                    setViewColor(view, context.getResources().getColor(R.color.blue_4363F9));
                    break;
                case 2:
                    setViewColor(view, context.getResources().getColor(R.color.red_FE5151));
                    break;
            }
        }
    }

    public static void setGradientBackground(Context context, View view, int colorCode) {
        if (context != null) {
            switch (colorCode) {
                case 1:
                    // The gradient runs from the first colour to the second: blue to purple here,
                    // and red to orange for code 2.
                    int[] colors1 = {context.getResources().getColor(R.color.blue_4363F9), context.getResources().getColor(R.color.purple_5E6EF9)};
                    setViewColors(view, colors1);
                    break;
                case 2:
                    int[] colors2 = {context.getResources().getColor(R.color.red_FE5151), context.getResources().getColor(R.color.orange_F77062)};
                    setViewColors(view, colors2);
                    break;
            }
        }
    }

    public static AnimatorSet animateSolidColor(Context context, View view, int colorCode) {
        AnimatorSet set = new AnimatorSet();
        if (context != null) {
            ValueAnimator animator = null;
            switch (colorCode) {
                case 1:
                    // Code 1 animates from the red colour to the blue one and code 2 does the
                    // reverse, so each call moves the view into the named scheme from the other
                    // one.
                    animator = ValueAnimator.ofObject(new ArgbEvaluator(), context.getResources().getColor(R.color.red_FE5151), context.getResources().getColor(R.color.blue_4363F9));
                    break;
                case 2:
                    animator = ValueAnimator.ofObject(new ArgbEvaluator(), context.getResources().getColor(R.color.blue_4363F9), context.getResources().getColor(R.color.red_FE5151));
                    break;
            }
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // ArgbEvaluator yields a boxed Integer colour interpolated per channel, which
                    // is unboxed here on each frame.
                    setViewColor(view, (int) animation.getAnimatedValue());
                }
            });
            set.play(animator);
            // The set is started before it is returned, so the caller can only cancel it or listen
            // to it. With a null context, an empty set that was never started comes back.
            set.setDuration(375);
            set.start();
        }
        return set;
    }

    public static AnimatorSet animateGradient(Context context, View view, int colorCode) {
        AnimatorSet set = new AnimatorSet();
        if (context != null) {
            ValueAnimator startAnimator = null;
            ValueAnimator endAnimator = null;
            switch (colorCode) {
                case 1:
                    // Both ends move at once. For code 1 the first colour goes from red to blue
                    // and the second from orange to purple; code 2 reverses both.
                    startAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), context.getResources().getColor(R.color.red_FE5151), context.getResources().getColor(R.color.blue_4363F9));
                    endAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), context.getResources().getColor(R.color.orange_F77062), context.getResources().getColor(R.color.purple_5E6EF9));
                    break;
                case 2:
                    startAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), context.getResources().getColor(R.color.blue_4363F9), context.getResources().getColor(R.color.red_FE5151));
                    endAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), context.getResources().getColor(R.color.purple_5E6EF9), context.getResources().getColor(R.color.orange_F77062));
                    break;
            }
            // Each call keeps its own two ends, so gradients animating at once leave each other be.
            final int[] gradient = new int[2];
            startAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Each listener updates only its own end and repaints with both, so every
                    // frame shows the latest value of each animator.
                    gradient[0] = (int) animation.getAnimatedValue();
                    setViewColors(view, new int[]{gradient[0], gradient[1]});
                }
            });
            endAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    gradient[1] = (int) animation.getAnimatedValue();
                    setViewColors(view, new int[]{gradient[0], gradient[1]});
                }
            });

            set.playTogether(startAnimator, endAnimator);
            // setDuration on the set applies 375 ms to both child animators, keeping the two ends
            // in step.
            set.setDuration(375);
            set.start();
        }
        return set;
    }

    private static void setViewColor(View view, int color) {
        // Recolouring a GradientDrawable keeps its corners and shape; any other background is
        // swapped for a plain colour.
        if (view.getBackground() instanceof GradientDrawable) {
            GradientDrawable drawable = (GradientDrawable) view.getBackground();
            drawable.setColor(color);
        } else {
            view.setBackgroundColor(color);
        }
    }

    private static void setViewColors(View view, int[] colors) {
        if (view.getBackground() instanceof GradientDrawable) {
            GradientDrawable drawable = (GradientDrawable) view.getBackground();
            drawable.setColors(colors);
        } else {
            // A new GradientDrawable defaults to top-to-bottom orientation, so a view without one
            // gets a vertical gradient with no shape of its own.
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColors(colors);
            view.setBackgroundDrawable(drawable);
        }
    }
}
