package com.ixletra.onebooster.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.util.AttributeSet;

import com.dd.morphingbutton.MorphingButton;

/**
 * Morphing button that draws a progress ring over itself once it is not morphing.
 */
public class CircleProgressButton extends com.dd.morphingbutton.MorphingButton
        implements com.dd.morphingbutton.IProgress {

    /**
     * Corner radius passed to the morph params
     */
    private int radius;

    /**
     * Progress ring color
     */
    private int ringColor;

    /**
     * Progress
     */
    private int progress;

    /**
     * Progress ring paint
     */
    private Paint progressPaint;

    /**
     * Progress bound
     */
    private RectF progressRect;

    public CircleProgressButton(Context context) {
        super(context);
    }

    public CircleProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleProgressButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        // Draws only between 1 and 100; the parent class must not be morphing, and 0
        // draws nothing.
        if (!animationInProgress && progress > 0 && progress <= 100) {

            if (progressPaint == null) {
                progressPaint = new Paint();
                progressPaint.setAntiAlias(true);
                progressPaint.setStyle(Paint.Style.STROKE);
                // The 5px inset equals half of the 10px stroke, keeping the ring inside the view
                // bounds.
                progressPaint.setStrokeWidth(10);
                // Color is captured when the paint is first made; a later ringColor change applies
                // only after morph() clears the paint.
                progressPaint.setColor(ringColor);
            }


            if (progressRect == null)
                progressRect = new RectF();
            progressRect.left = 5;
            progressRect.top = 5;
            progressRect.right = getWidth() - 5;
            progressRect.bottom = getHeight() - 5;

            // Integer math: progress 33 gives 33*360/100 = 118 degrees, from 3 o'clock clockwise.
            canvas.drawArc(progressRect, 0, progress * 360 / 100, false, progressPaint);
        }
    }

    @Override
    public void morph(@NonNull MorphingButton.Params params) {
        super.morph(params);

        // Each morph clears progress and drops the cached paint and rect so the next draw rebuilds
        // them with the current ringColor.
        progress = 0;
        progressPaint = null;
        progressRect = null;
    }


    @Override
    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }


    /**
     * Fields are set before morph() so the ring drawn after the morph uses the new color.
     */
    public void morphToCircle(int bgColor, int ringColor, int radius, int width, int height, int duration) {
        this.radius = radius;
        this.ringColor = ringColor;

        MorphingButton.Params circle = MorphingButton.Params.create()
                .duration(duration)
                .cornerRadius(this.radius)
                .width(width)
                .height(height)
                .color(bgColor)
                .colorPressed(bgColor);
        morph(circle);
    }
}
