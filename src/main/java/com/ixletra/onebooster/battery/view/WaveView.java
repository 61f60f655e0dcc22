/*
 * Draws two overlapping filled waves across the bottom of the view and scrolls them sideways. An
 * endless linear animator moves a phase from zero to the view's width every three seconds and
 * triggers a redraw. Each draw builds both wave paths from that phase. The animator is created on
 * a draw, once the width is known, and is cancelled on detach.
 */
package com.ixletra.onebooster.battery.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.ixletra.onebooster.battery.R;
import com.ixletra.onebooster.common.util.DensityUtils;

public class WaveView extends View {

    private Paint frontPaint = new Paint();
    private Paint backPaint = new Paint();

    // view width / height
    int width;
    int height;

    boolean animationStarted = false;
    private ValueAnimator animator;

    private int frontColor;
    private int backColor;

    float phase;
    /**
     * Control-point offset of each curve, 40dp. A quadratic curve peaks at half of this, so crests
     * rise 20dp above waveTop.
     */
    int amplitude;
    int waveTop;
    /**
     * Distance in pixels from the bottom of the view to the wave's resting line, 80dp.
     */
    int waveOffset;

    public WaveView(Context context) {
        super(context);
    }

    public WaveView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.WaveView);

        // The colors come from the waveColor1 and waveColor2 attributes, falling back to color
        // resources.
        frontColor = ta.getColor(R.styleable.WaveView_waveColor1,context.getResources().getColor(R.color.white_FFFFFF_20transparent));
        backColor = ta.getColor(R.styleable.WaveView_waveColor2,context.getResources().getColor(R.color.white_FFFFFF_50transparent));

        ta.recycle();

        phase = 0;
        amplitude = DensityUtils.dp2px(context,40);
        waveOffset = DensityUtils.dp2px(context,80);
    }

    private void startAnimation() {
        // The phase covers exactly one wave period, so when it wraps from width back to 0 the
        // shape lines up and the loop looks seamless.
        animator = ValueAnimator.ofFloat(0, width);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(
                new ValueAnimator.AnimatorUpdateListener() {

                    @Override
                    public void onAnimationUpdate(ValueAnimator animator) {
                        phase = (float) animator.getAnimatedValue();
                        invalidate();
                    }
                });

        animator.setDuration(3000);
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The endless loop stops with the view; a later draw starts it again.
        if (animator != null) {
            animator.cancel();
        }
        animationStarted = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        height = getHeight();
        width = getWidth();

        if (!animationStarted) {
            startAnimation();
            animationStarted = true;
        }

        waveTop = height - waveOffset;

        frontPaint.setColor(frontColor);
        frontPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        Path frontPath = new Path();
        // Starting at -width + phase and drawing two periods of width each ends at width + phase,
        // so 0 to width is always covered. With a width of 400 and a phase of 100, the wave runs
        // from -300 to 500.
        frontPath.moveTo(-width + phase, waveTop);
        for (int i = 0; i < 2; i++) {
            frontPath.rQuadTo(width / 4, -amplitude, width / 2, 0);
            frontPath.rQuadTo(width / 4, amplitude, width / 2, 0);
        }

        // Dropping to the bottom corners and closing the path fills the whole area below the wave.
        frontPath.lineTo(width, height);
        frontPath.lineTo(0, height);
        frontPath.close();
        canvas.drawPath(frontPath, frontPaint);


        Path backPath = new Path();

        backPaint.setColor(backColor);
        backPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        backPath.moveTo(-width + phase, waveTop);
        for (int i = 0; i < 2; i++) {
            // The amplitude signs are swapped, so the back wave starts with a trough where the
            // front wave has a crest.
            backPath.rQuadTo(width / 4, amplitude, width / 2, 0);
            backPath.rQuadTo(width / 4, -amplitude, width / 2, 0);
        }
        backPath.lineTo(width, height);
        backPath.lineTo(0, height);
        backPath.close();
        canvas.drawPath(backPath, backPaint);
    }
}
