/*
 * Draws a translucent cover that rises from the bottom to full height and sinks again, with a
 * status text whose trailing dots cycle through one, two and three. start builds both animators
 * and plays them together. Each update stores the new wave height or text and requests a redraw,
 * and onDraw paints from those fields. The wave animator also reports its raw value to the
 * listener from setOnTestingListener. stop cancels the set, so start must have run first.
 */
package com.ixletra.onebooster.cpu.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.ButterKnife;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ValueAnimator;
import com.ixletra.onebooster.common.util.DensityUtils;
import com.ixletra.onebooster.cpu.R2;

public class CpuTestingView extends View {
    int width;
    int height;
    private Paint coverPaint, textPaint;
    private Path wavePath;
    @BindColor(R2.color.white_FFFFFF)
    int textColor;
    @BindColor(R2.color.white_FAFAFA_20transparent)
    int coverColor;
    @BindString(R2.string.cpu_testing_text)
    String testingText;
    ValueAnimator textAnimator, waveAnimator;
    AnimatorSet animatorSet;
    private String displayText;
    private int waveHeight = 0;
    private Context context;

    public CpuTestingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        coverPaint = new Paint();
        textPaint = new Paint();

        // Fills textColor, coverColor and testingText from resources before any drawing uses them.
        ButterKnife.bind(this, this);

    }

    private void startWaveAnimation() {
        // Runs from 0 to 2 every 2000 ms and then restarts. The range 0 to 1 raises the cover and
        // 1 to 2 lowers it, e.g. 0.5 and 1.5 both give half the height.
        waveAnimator = ValueAnimator.ofFloat(0f, 2f);
        waveAnimator.setDuration(2000);
        waveAnimator.setRepeatCount(ValueAnimator.INFINITE);
        waveAnimator.setInterpolator(new LinearInterpolator());
        waveAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                if (listener!=null){
                    listener.onProgress(value);
                }
                if (value <= 1) {
                    // height is the value from the last onDraw, so the cover stays at 0 until the
                    // view has been drawn once.
                    waveHeight = (int) (value * height);
                } else {
                    waveHeight = (int) ((2 - value) * height);
                }
                postInvalidate();
            }
        });
    }

    private void startTextAnimation() {
        // value % 3 maps 0 and 3 to one dot, 1 to two dots and 2 to three dots.
        textAnimator = ValueAnimator.ofInt(0, 3);
        textAnimator.setDuration(3000);
        textAnimator.setRepeatCount(ValueAnimator.INFINITE);
        textAnimator.setInterpolator(new LinearInterpolator());
        textAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();


                displayText = testingText;
                if (value % 3 == 0) {
                    displayText += ".";
                } else if (value % 3 == 1) {
                    displayText += "..";
                } else {
                    displayText += "...";
                }
                postInvalidate();
            }
        });
    }

    public void start() {
        startWaveAnimation();
        startTextAnimation();

        animatorSet = new AnimatorSet();
        // Both animators repeat indefinitely, so the set runs until stop cancels it.
        animatorSet.playTogether(waveAnimator, textAnimator);
        animatorSet.start();
    }

    public void stop() {
        animatorSet.cancel();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        width = getWidth();
        height = getHeight();

        // draw cover
        coverPaint.setColor(coverColor);
        wavePath = new Path();
        wavePath.moveTo(0, height);
        wavePath.lineTo(width, height);
        wavePath.lineTo(width, height - waveHeight);
        wavePath.lineTo(0, height - waveHeight);
        wavePath.close();
        canvas.drawPath(wavePath, coverPaint);

        // draw text
        textPaint.setColor(textColor);
        textPaint.setTextSize(DensityUtils.dp2px(context, 14f));
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Centred horizontally, 38 dp above the bottom edge.
        canvas.drawText(displayText, width / 2, height - DensityUtils.dp2px(context, 38f), textPaint);
    }

    public interface OnTestingListener {
        void onProgress(float progress);
    }

    /**
     * This may stay null, and the wave update checks for that before reporting progress.
     */
    private CpuTestingView.OnTestingListener listener;

    public void setOnTestingListener(CpuTestingView.OnTestingListener listener) {
        this.listener = listener;
    }
}
