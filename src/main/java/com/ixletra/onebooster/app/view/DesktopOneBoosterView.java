/*
 * A custom View that draws a boost animation from values an external driver sets through its
 * setters, each of which calls invalidate. onDraw first draws twelve small side circles that
 * travel from the left and right edges toward the centre in three groups. Each group has its own
 * rate and alpha. Over them it draws a central circle that grows with circleRate. Last comes a
 * two-stroke tick that tickRate draws first stroke then second.
 */
package com.ixletra.onebooster.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.ixletra.onebooster.R;
import com.ixletra.onebooster.common.util.DensityUtils;

import java.util.Random;

/**
 * 一键加速动画的自定义View
 */

public class DesktopOneBoosterView extends View {
    // 画圆的画笔
    private Paint circlePaint;
    // 侧边圆圈画笔
    private Paint sidePaint;
    // 画勾的画笔
    private Paint tickPaint;
    // 进度条圆
    private float circleRate;
    // 圆圈颜色
    private int circleColor;
    // 最小半径
    int minRadius;
    // 半径范围
    int radiusRange;
    // 12个圆圈左右6个
    int [] circleOffsets = new int[12];
    // 随机12个大小的圆圈
    int [] circleSizes = new int[12];
    // 不同大小的圈
    int[] randomSizes;
    // 左右2边圈的透明度
    private int sideCircleAlpha, sideCircleAlpha2, sideCircleAlpha3;
    /**
     * Rebuilt on every draw from the three alpha fields. Circle i uses group i/2%3, so circles 0,1
     * and 6,7 use group 0, circles 2,3 and 8,9 group 1, and circles 4,5 and 10,11 group 2.
     */
    int[] sideCircleAlphas;
    // 圈圈的颜色
    int sideCircleColor;
    // 圈圈的率
    private float sideCircleRate, sideCircleRate2, sideCircleRate3;
    /**
     * Group rates indexed the same way as the alphas; 0 puts a circle at its edge and 1 at the
     * centre.
     */
    float[] sideCircleRates;
    // 勾勾的颜色
    int tickColor;
    // 勾的绘制进度
    private float tickRate;
    // 勾长度
    int tickLength;
    // 勾分散量
    int tickSpread;
    // 勾间隔
    int tickGap;
    // 画笔宽度
    int strokeWidth;
    // 宽高
    int width,height;

    private Context context;

    /**
     * All sizes are converted from dp to pixels once, here. Only circlePaint is set to anti-alias.
     */
    public DesktopOneBoosterView(Context context,@Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        circlePaint = new Paint();
        sidePaint = new Paint();
        tickPaint = new Paint();
        circlePaint.setAntiAlias(true);
        sideCircleColor = getResources().getColor(R.color.white_FFFFFF);
        tickColor = getResources().getColor(R.color.white_FFFFFF);
        // 初始化
        minRadius = DensityUtils.dp2px(context, 20);
        radiusRange = DensityUtils.dp2px(context, 80);
        randomSizes = new int[]{DensityUtils.dp2px(context, 6), DensityUtils.dp2px(context, 8), DensityUtils.dp2px(context, 10), DensityUtils.dp2px(context, 12), DensityUtils.dp2px(context, 14)};
        tickLength = DensityUtils.dp2px(context, 20);
        tickSpread = DensityUtils.dp2px(context, 40);
        tickGap = DensityUtils.dp2px(context, 8);
        strokeWidth = DensityUtils.dp2px(context, 5);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Size is read at draw time, so the geometry follows the current layout.
        width = getWidth();
        height= getHeight();
        // Side circles are drawn first, so the central circle covers them where they overlap and
        // the tick lands on top.
        drawSideCircles(canvas);
        //循环画进度条
        drawCircle(circleColor,minRadius+radiusRange*circleRate,canvas);
        // A tickRate of 0 draws no tick at all.
        if(tickRate != 0) {
            drawTick(canvas);
        }
    }

    /**
     * 画圆
     *
     * @param color
     * @param radius
     * @param canvas
     */
    public void drawCircle(int color, float radius, Canvas canvas) {
        circlePaint.setColor(color);
        circlePaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(width / 2, height / 2, radius, circlePaint);
    }

    //随机数
    private int randomInRange(int min, int max) {
        // nextInt 取值区间前闭后开
        return new Random().nextInt(max - min +1) + min;
    }

    //取不同的大小的圈
    private int getRandomSize() {
        // Picks one of the five preset radii, from 6dp to 14dp.
        int index = new Random().nextInt(5);
        return randomSizes[index];
    }

    //更新侧圈大小
    private void updateSideCircles() {
        // Vertical offsets span ±3/8 of the height; with a height of 800 that is -300 to 300.
        int min = - height * 3 / 8;
        int max = height * 3 / 8;
        for (int i = 0; i < 12; i++) {
            // An offset of 0 marks a free slot. A drawn 0 becomes 30 so the new circle is not
            // taken for free on the next frame. randomInRange includes both ends.
            if(circleOffsets[i] == 0) {
                int randomOffset = randomInRange(min, max);
                circleOffsets[i] = randomOffset == 0 ? 30 : randomOffset;
                circleSizes[i] = getRandomSize();
            } else {
                // 圆圈的透明度为0
                if (sideCircleAlphas[i / 2 % 3] <= 0) {
                    circleOffsets[i] = 0;
                    circleSizes[i] = 0;
                }
            }
        }
    }

    //画侧面12个圈
    private void drawSideCircles(Canvas canvas) {
        // The arrays are rebuilt before updateSideCircles because that method reads the current
        // alphas.
        sideCircleAlphas = new int[]{sideCircleAlpha, sideCircleAlpha2, sideCircleAlpha3};
        sideCircleRates = new float[]{sideCircleRate, sideCircleRate2, sideCircleRate3};
        updateSideCircles();
        for (int i = 0; i < 12; i++) {
            // Slots 0–5 start from the left edge and slots 6–11 from the right.
            drawSideCircle(i < 6 ? 0 : 1, sideCircleColor, circleSizes[i], circleOffsets[i], sideCircleRates[i / 2 % 3], sideCircleAlphas[i / 2 % 3], canvas);
        }
    }

    //画侧边圆
    public void drawSideCircle(int side, int color, float radius, int offset, float rate, int transparency, Canvas canvas) {
        sidePaint.setColor(color);
        sidePaint.setStyle(Paint.Style.FILL);
        sidePaint.setAlpha(transparency);
        // On the left, x moves from -radius, just off screen, toward width/2 - radius while y
        // moves from centre+offset to centre. With width 1000, radius 20 and rate 0.5, x is -20 +
        // 500*0.5 = 230. Any side other than 0 or 1 draws nothing.
        if (side == 0) {
            canvas.drawCircle(-radius + width / 2 * rate, height / 2 + offset - offset * rate, radius, sidePaint);
        } else if (side == 1) {
            // Mirror of the left side: x runs from width + radius toward width/2 + radius.
            canvas.drawCircle(width + radius - width / 2 * rate, height / 2 + offset - offset * rate, radius, sidePaint);
        }
    }

    /**
     * 画勾
     *
     * @param canvas
     */
    public void drawTick(Canvas canvas) {
        tickPaint.setColor(tickColor);
        tickPaint.setStyle(Paint.Style.FILL);
        tickPaint.setStrokeWidth(strokeWidth);
        tickPaint.setStrokeCap(Paint.Cap.ROUND);
        // Up to a rate of 1, only the first stroke grows, down and to the right at 45° over
        // tickLength. Past 1, that stroke is complete and the second rises to the right by
        // tickSpread*(rate-1); at 1.5 that is 20dp across and up.
        if (tickRate <= 1) {
            canvas.drawLine(width / 2 - tickLength - tickGap, height / 2, width / 2 - tickLength - tickGap + tickLength * tickRate, height / 2 + tickLength * tickRate, tickPaint);
        } else {
            canvas.drawLine(width / 2 - tickLength - tickGap, height / 2, width / 2 - tickGap, height / 2 + tickLength, tickPaint);
            canvas.drawLine(width / 2 - tickGap, height / 2 + tickLength, width / 2 - tickGap + tickSpread * (tickRate - 1), height / 2 + tickLength - tickSpread * (tickRate - 1), tickPaint);
        }
    }

    /**
     * 动画效果所需要改变的属性
     */
    public void setCircleColor(int colorValue) {
        this.circleColor = colorValue;
        invalidate();
    }

    /**
     * 0 gives the minimum radius and 1 gives minRadius + radiusRange.
     */
    public void setCircleRate(float circleRate) {
        this.circleRate = circleRate;
        invalidate();
    }

    /**
     * Expected range is 0 to 2: 0 hides the tick, up to 1 draws the first stroke, and 1 to 2 draws
     * the second.
     */
    public void setTickRate(float tickRate) {
        this.tickRate = tickRate;
        invalidate();
    }

    public void setSideCircleRate(float sideCircleRate) {
        this.sideCircleRate = sideCircleRate;
        invalidate();
    }

    /**
     * Passed straight to Paint.setAlpha, so 0–255. A value of 0 or below also frees this group's
     * circle slots.
     */
    public void setSideCircleAlpha(int sideCircleAlpha) {
        this.sideCircleAlpha = sideCircleAlpha;
        invalidate();
    }

    public void setSideCircleRate2(float sideCircleRate2) {
        this.sideCircleRate2 = sideCircleRate2;
        invalidate();
    }

    public void setSideCircleAlpha2(int sideCircleAlpha2) {
        this.sideCircleAlpha2 = sideCircleAlpha2;
        invalidate();
    }

    public void setSideCircleRate3(float sideCircleRate3) {
        this.sideCircleRate3 = sideCircleRate3;
        invalidate();
    }

    public void setSideCircleAlpha3(int sideCircleAlpha3) {
        this.sideCircleAlpha3 = sideCircleAlpha3;
        invalidate();
    }
}
