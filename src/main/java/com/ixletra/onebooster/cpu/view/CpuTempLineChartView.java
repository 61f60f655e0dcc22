/*
 * Draws a scrolling chart of a temperature that is resampled every two seconds. startUpdating
 * posts a task on the view's Handler. The task reads the battery temperature plus a small random
 * offset and pushes it into the front of an eight-slot history. It then writes the value to the
 * activity's cpuTemp text in Celsius or Fahrenheit and requests a redraw. onDraw paints seven
 * stripes, four dashed grid lines, five axis labels, and then the curve, with the newest sample at
 * the right edge and older ones to the left. stopUpdating removes the pending task, which ends the
 * loop.
 */
package com.ixletra.onebooster.cpu.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.ixletra.onebooster.common.PreferenceHelper;
import com.ixletra.onebooster.common.util.DensityUtils;
import com.ixletra.onebooster.cpu.activity.CpuTempActivity;
import com.ixletra.onebooster.hardware.battery.BatteryUtils;

import java.text.DecimalFormat;

public class CpuTempLineChartView extends View {
    int dotColor = Color.parseColor("#ffffff");
    int dotHaloColor = Color.parseColor("#33ffffff");
    int lineColor = Color.parseColor("#55ffffff");
    int areaColor = Color.parseColor("#55ffffff");
    int stripeColorEven = Color.parseColor("#0Dffffff");
    int stripeColorOdd = Color.parseColor("#1Affffff");

    int sampleCount = 0;

    int width;
    int height;
    final Handler handler = new Handler();
    Runnable refreshTask;
    TextView tempText;
    private Paint stripePaint;
    private Paint gridPaint;
    private Paint labelPaint;
    private Paint curvePaint;
    /**
     * Newest sample first, and -1 marks a slot not yet filled. Eight slots let each of the seven
     * drawn columns have one older neighbour for its segment.
     */
    private int[] temperatures = new int[]{-1, -1, -1, -1, -1, -1, -1, -1};
    private Context context;
    CpuTempActivity activity;
    /**
     * Read once at construction, with 0 meaning Celsius, and used only for the axis labels. The
     * text readout reads the setting again on each tick.
     */
    int temperatureUnit;

    public CpuTempLineChartView(Context context) {
        this(context, null);
    }

    public CpuTempLineChartView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        stripePaint = new Paint();
        gridPaint = new Paint();
        labelPaint = new Paint();
        curvePaint = new Paint();

        this.context = context;
        // The view must be inflated inside a CpuTempActivity; otherwise this cast throws
        // ClassCastException.
        this.activity = (CpuTempActivity) context;
        temperatureUnit = PreferenceHelper.getInstance(context).getInt("appTemperature", 0);

    }

    private void shiftTemperatures() {
        // Walks from the end so each value moves one slot older before it is overwritten. The
        // value in the last slot is dropped.
        for (int x = temperatures.length - 1; x > 0; x--) {
            temperatures[x] = temperatures[x - 1];
        }
    }

    public void stopUpdating() {
        handler.removeCallbacks(refreshTask);
    }

    /**
     * cpuTemp must already be bound on the activity, because tempText captures it here.
     */
    public void startUpdating() {
        tempText = activity.cpuTemp;
        refreshTask = new Runnable() {
            @Override
            public void run() {
                final int sample = BatteryUtils.getBatteryInfo(context).temperature + DensityUtils.randomInRange(-2, 2);
                // Each new sample shifts in at index 0. sampleCount stops at 7, the columns drawn.
                shiftTemperatures();
                temperatures[0] = sample;
                if (sampleCount < 7) {
                    sampleCount++;
                }
                int unit = PreferenceHelper.getInstance(context).getInt("appTemperature", 0);
                if (unit == 0) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tempText.setText(sample + "℃");
                        }
                    });
                } else {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Converts to Fahrenheit and rounds to a whole number, e.g. 30 becomes
                            // 86.
                            tempText.setText(new DecimalFormat("#").format(sample * 1.8 + 32) + "℉");
                        }
                    });
                }
                postInvalidate();
                // Reposts itself, so a sample arrives every 2000 ms until stopUpdating removes the
                // callback.
                handler.postDelayed(this, 2000);
            }
        };
        handler.postDelayed(refreshTask, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        width = getWidth();
        height = getHeight();

        // draw stripes
        for (int i = 0; i < 7; i++) {
            if (i % 2 == 0) {
                stripePaint.setColor(stripeColorEven);
            } else {
                stripePaint.setColor(stripeColorOdd);
            }
            stripePaint.setStyle(Paint.Style.FILL);
            canvas.drawRect(width * i / 7, 0, width * (i + 1) / 7, height, stripePaint);
        }

        // draw grids
        for (int i = 0; i < 4; i++) {
            gridPaint.setColor(Color.WHITE);
            gridPaint.setStyle(Paint.Style.STROKE);
            gridPaint.setStrokeWidth(3);
            gridPaint.setPathEffect(new DashPathEffect(new float[]{15, 5}, 0));
            Path gridline = new Path();
            // The lines sit at 1/5 to 4/5 of the height. On the 0 to 50 scale used below, these
            // are 40, 30, 20 and 10 degrees.
            int y = height / 5 * (i + 1);
            gridline.reset();
            gridline.moveTo(0, y);
            gridline.lineTo(width, y);
            canvas.drawPath(gridline, gridPaint);
        }

        // labels
        int ty = height / 10 + 7;
        labelPaint.reset();
        labelPaint.setColor(Color.WHITE);
        labelPaint.setTextSize(DensityUtils.dp2px(context, 14f));

        // Labels run from 40 down to 0 in steps of 10 degrees, one per fifth of the height, offset
        // by ty. In Fahrenheit, 40 shows as 104.
        for (int i = 0; i < 5; i++) {
            if (temperatureUnit == 0) {
                canvas.drawText((40 - i * 10) + "℃", DensityUtils.dp2px(context, 10), height / 5 * i + ty, labelPaint);
            } else {
                canvas.drawText(new DecimalFormat("#").format((40 - i * 10) * 1.8 + 32) + "℉", DensityUtils.dp2px(context, 10), height / 5 * i + ty, labelPaint);
            }

        }


        Path curve = new Path();
        curve.moveTo(width, height);
        int y1, y2;
        for (int i = 0; i < sampleCount; i++) {
            // Maps 0 to 50 degrees onto the bottom-to-top range with integer math, e.g. height 500
            // and 35 degrees gives 500 - 350 = 150.
            y1 = height - height * temperatures[i] / 50;
            y2 = height;
            // Where no older sample is stored yet, the segment runs down to the bottom edge.
            if (temperatures[i + 1] != -1) {
                y2 = height - height * temperatures[i + 1] / 50;
            }
            // No dot is drawn for i = 0, whose point lies on the right edge.
            if (i != 0) {
                curvePaint.reset();
                curvePaint.setColor(dotColor);
                // Sample i sits at column 7 - i, so the newest is at the right edge and each older
                // one is a seventh of the width further left.
                canvas.drawCircle(width * (7 - i) / 7, y1, DensityUtils.dp2px(context, 6), curvePaint);

                curvePaint.setColor(dotHaloColor);
                canvas.drawCircle(width * (7 - i) / 7, y1, DensityUtils.dp2px(context, 10), curvePaint);
            }

            Path areaPath = new Path();
            curvePaint.reset();
            curvePaint.setColor(areaColor);

            // The filled shape under each segment is shifted 4 px right and down from the line
            // itself.
            areaPath.moveTo(width * (7 - i) / 7 + 4, height);
            areaPath.lineTo(width * (7 - i) / 7 + 4, y1 + 4);
            areaPath.lineTo(width * (7 - i - 1) / 7 + 4, y2 + 4);
            areaPath.lineTo(width * (7 - i - 1) / 7 + 4, height);
            areaPath.close();
            canvas.drawPath(areaPath, curvePaint);

            curvePaint.reset();
            curvePaint.setColor(lineColor);
            curvePaint.setStrokeWidth(DensityUtils.dp2px(context, 4));
            canvas.drawLine(width * (7 - i) / 7, y1, width * (7 - i - 1) / 7, y2, curvePaint);
        }
    }
}
