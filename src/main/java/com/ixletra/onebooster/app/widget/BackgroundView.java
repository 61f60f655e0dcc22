/*
 * Draws a polygon across the view's width, fills it with a vertical two-color gradient, and
 * animates both its lower-left corner and its colors. The path goes from the view's top-left
 * origin to the top-right, down the right edge to a third of the screen height, and back to a
 * left-edge point. The path animation moves that point between a half and a third of the screen
 * height. A color change builds a new Paint holding a new shader, and every change calls
 * invalidate so onDraw repaints with the latest path and paint.
 */
package com.ixletra.onebooster.app.widget;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.ixletra.onebooster.R;

/**
 * Desc : 梯形区域动画及渐变背景
 */
public class BackgroundView extends View {

    /**
     * Replaced by a new animator on every animatePath call.
     */
    private ValueAnimator pathAnimator;

    private Paint paint;
    /**
     * Built lazily in drawBackground once the width is known, then replaced on each frame of the
     * path animation.
     */
    private Path path;

    //上下渐变色
    private int startColor;
    /**
     * Bottom color of the gradient, reached at half the screen height; both colors are read only
     * when createGradient builds the shader.
     */
    private int endColor;
    private ValueAnimator startColorAnimator;
    private ValueAnimator endColorAnimator;

    /**
     * Taken from display metrics rather than the view's size, so the polygon's corner heights
     * follow the screen height.
     */
    private int screenWidth;
    private int screenHeight;


    public BackgroundView(Context context) {
        super(context);
        init(context);
    }

    public BackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        // Both colors must be set before createGradient runs, because the shader captures their
        // values when it is built.
        startColor = getResources().getColor(R.color.blue_4363F9);
        endColor = getResources().getColor(R.color.purple_5E6EF9);

        createGradient();
        invalidate();
    }

    /**
     * 绘制梯形区域
     */
    private void buildPath() {
        // A new Path starts at the origin, so the first lineTo draws the top edge from (0,0). On a
        // 1920-pixel-tall screen the right corner sits at y=640 and the left one at y=960.
        path = new Path();
        path.lineTo(getWidth(), 0);//右上
        path.lineTo(getWidth(), (float) screenHeight / 3);//右下
        path.lineTo(0, (float) screenHeight / 2);//左下
        path.close();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        drawBackground(canvas);
    }

    private void drawBackground(Canvas canvas) {
        if (path == null) {
            //创建Path
            buildPath();
        }

        canvas.drawPath(path, paint);//根据路径创建图像
    }

    /**
     * 线性渐变
     */
    private void createGradient() {
        // The gradient runs from startColor at y=0 to endColor at half the screen height and
        // repeats below that. A fresh Paint is made each time so the shader always holds the
        // current pair of colors.
        paint = new Paint();

        //初始化渐变
        LinearGradient linearGradient = new LinearGradient(0, 0, 0, (float) screenHeight / 2, new int[]{startColor, endColor}, null, Shader.TileMode.REPEAT);
        paint.setShader(linearGradient);
    }

    public void animatePath(boolean smaller) {
        //梯形区域动画
        startPathAnimation(smaller);
    }

    public void animateColor(boolean smaller) {
        //颜色渐变动画
        startColorAnimation(smaller);
    }

    /**
     * With smaller set, the lower-left corner moves from screenHeight/2 up to screenHeight/3 over
     * 375 ms; otherwise it moves from a third back down to a half. At fraction 0.5 on a 1920-pixel
     * screen, both cases give 1920/2.5 = 768. The right corner stays fixed at a third in both
     * cases.
     */
    private void startPathAnimation(final boolean smaller) {
        pathAnimator = ValueAnimator.ofFloat(0, 1);
        pathAnimator.setDuration(375L);
        pathAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        pathAnimator.start();

        pathAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = (float) animation.getAnimatedValue();
                path = new Path();
                path.lineTo(getWidth(), 0);
                if (smaller) {
                    path.lineTo(getWidth(), (float) screenHeight / 3);
                    path.lineTo(0, (float) screenHeight / (2 + fraction));//多边形渐变变短
                } else {
                    path.lineTo(getWidth(), (float) screenHeight / 3);
                    path.lineTo(0, (float) screenHeight / (3 - fraction));//多边形渐变变长
                }
                path.close();
                invalidate();
            }
        });
    }

    /**
     * 颜色渐变
     */
    private void startColorAnimation(boolean smaller) {
        // Both ends animate together over 375 ms: smaller moves the blue/purple pair to
        // red/orange, and the other case moves it back. Each update rebuilds the gradient from
        // both current fields.
        if (smaller) {//蓝--->橙
            endColorAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), getResources().getColor(R.color.purple_5E6EF9), getResources().getColor(R.color.orange_F77062));
            startColorAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), getResources().getColor(R.color.blue_4363F9), getResources().getColor(R.color.red_FE5151));
        } else {//橙--->蓝
            endColorAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), getResources().getColor(R.color.orange_F77062), getResources().getColor(R.color.purple_5E6EF9));
            startColorAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), getResources().getColor(R.color.red_FE5151), getResources().getColor(R.color.blue_4363F9));
        }
        endColorAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                endColor = (int) animator.getAnimatedValue();
                createGradient();
                invalidate();
            }
        });
        endColorAnimator.setDuration(375L);
        endColorAnimator.start();

        startColorAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                startColor = (int) animator.getAnimatedValue();
                createGradient();
                invalidate();
            }
        });
        startColorAnimator.setDuration(375L);
        startColorAnimator.start();
    }


}
