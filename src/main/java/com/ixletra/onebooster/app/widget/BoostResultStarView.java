/*
 * Plays a one-shot result animation in stages. First a yellow disc expands and a white disc
 * hollows it into a ring, then two arcs turn, then a star image overshoots and settles while a
 * second image fades in. restart resets every field and starts an endless invalidate loop. That
 * loop's start triggers the ring zoom, whose end triggers the arcs, which post the star-and-fade
 * step 250 ms later. Each animator is cached by key, created with its listeners on first use and
 * given new values on every run. Every start goes through startIfRunning, so nothing starts after
 * stopAnimations.
 */
package com.ixletra.onebooster.app.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BoostResultStarView extends View {

    private Paint paint;

    //圆圈部分
    private float ringRadius;
    /**
     * Radius field of the white disc drawn over the yellow one; drawing uses half of each radius
     * field.
     */
    private float ringCircleRadius;
    private int ringColor;

    //圆弧部分
    private float centerArcSweep;
    /**
     * centerArcMove is the angle where the inner arc ends, because drawArcs starts the arc at
     * centerArcMove minus centerArcSweep.
     */
    private float centerArcMove;
    private float outerArcSweep;
    private float outerArcMove;
    /**
     * Squares centered in the view, set in resetState: width/3 wide for the inner arc and width/2
     * for the outer one.
     */
    private RectF innerRect;
    private RectF outerRect;


    float colorfulAlpha;
    private float starScale;
    /**
     * Switched on and off by the animation steps and read by onDraw to choose which layers to
     * paint.
     */
    private boolean arcsVisible = false;
    private boolean circlesVisible = false;

    private ImageView starView;
    private ImageView  colorfulView;

    /**
     * Keyed so each step's animator is built once and reused on replay, which keeps its listeners
     * from being added twice.
     */
    private ConcurrentHashMap<String, ValueAnimator> animators = new ConcurrentHashMap<>();
    /**
     * Cleared by stopAnimations; startIfRunning checks it before any start.
     */
    private boolean animating = false;

    public BoostResultStarView(Context context) {
        super(context);
        init();
    }

    public BoostResultStarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BoostResultStarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measureWidth = getMeasuredWidth();
        // Height is always 1.4 times the measured width whatever the parent offers, e.g. 600 wide
        // gives 840 tall.
        int measureHeight = (int) (getMeasuredWidth() * 1.4f);
        setMeasuredDimension(measureWidth, measureHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public void init() {
        paint = new Paint();
        paint.setDither(true);
        paint.setAntiAlias(true);

        innerRect = new RectF();
        outerRect = new RectF();

        // One color shared by the yellow disc and both arcs.
        ringColor = Color.parseColor("#ffcf45");
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //画圆
        if (circlesVisible) {
            drawCircles(canvas);
        }

        //画圆弧
        if (arcsVisible) {
            drawArcs(canvas);
        }
    }


    /**
     * The shader and stroke settings left by drawArcs are reset first, because the same Paint is
     * reused. The white disc is drawn last so it covers the yellow one, and only a yellow ring
     * shows while the white radius trails behind. Both discs use half their radius field, so a
     * final 0.8 × width gives a drawn radius of 0.4 × width.
     */
    private void drawCircles(Canvas canvas) {
        paint.setShader(null);
        paint.setStrokeWidth(0);
        paint.setStyle(Paint.Style.FILL);

        paint.setColor(ringColor);
        canvas.drawCircle(getMeasuredWidth() / 2, getMeasuredHeight() / 2, ringRadius / 2, paint);

        paint.setColor(Color.WHITE);
        canvas.drawCircle(getMeasuredWidth() / 2, getMeasuredHeight() / 2, ringCircleRadius / 2, paint);
    }


    /**
     * Any run in progress is ended before the new one begins.
     */
    public void restart() {
        resetState();
        startInvalidateLoop();
    }

    public void bindImages(ImageView starView, ImageView colorfulView) {
        this.starView = starView;
        starView.setVisibility(INVISIBLE);
        this.colorfulView = colorfulView;
        colorfulView.setVisibility(INVISIBLE);
    }

    /**
     * The 300 ms loop repeats forever only to call invalidate each frame, because the other
     * animators change fields without redrawing. Its start listener fires on each start and
     * launches the ring zoom.
     */
    private void startInvalidateLoop() {
        animating = true;
        ValueAnimator animator = animators.get("anim_control_invalidate");
        if (animator == null) {
            animator = ValueAnimator.ofFloat(0, 1);
            animator.setInterpolator(new LinearInterpolator());
            animator.setDuration(300L);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    invalidate();
                }
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    startRingZoom();
                }
            });
            animators.put("anim_control_invalidate", animator);
        }

        startIfRunning(animator);
    }

    /**
     * Uses measured size, so restart before the first measure leaves both arc rects empty. Needs
     * bindImages first.
     */
    private void resetState() {
        stopAnimations();

        arcsVisible = false;
        circlesVisible = false;
        // A replay hides the star and colorful images again until their own step shows them.
        starView.setVisibility(INVISIBLE);
        colorfulView.setVisibility(INVISIBLE);

        // The yellow field starts at three times the white one, 30 against 10, so a yellow ring
        // around a white center shows from the first frame.
        ringCircleRadius = 10;
        ringRadius = 3 * ringCircleRadius;

        // The inner arc starts as a 2-degree stroke ending at 272 degrees; the outer arc starts at
        // 180 degrees with a 90-degree sweep.
        centerArcSweep = 2;
        centerArcMove = 270+ centerArcSweep;
        outerArcMove = 180;
        outerArcSweep = 90;

        // In a 600 × 840 view the inner square spans x 200–400 and y 320–520, and the outer spans
        // x 150–450 and y 270–570.
        innerRect.set(getMeasuredWidth() / 2 - getMeasuredWidth() / 6, getMeasuredHeight() / 2 - getMeasuredWidth() / 6, getMeasuredWidth() / 2 + getMeasuredWidth() / 6, getMeasuredHeight() / 2 + getMeasuredWidth() / 6);
        outerRect.set(getMeasuredWidth() / 2 - getMeasuredWidth() / 4, getMeasuredHeight() / 2 - getMeasuredWidth() / 4, getMeasuredWidth() / 2 + getMeasuredWidth() / 4, getMeasuredHeight() / 2 + getMeasuredWidth() / 4);

        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimations();
    }

    private void stopAnimations() {
        animating = false;

        // Ending an animator can run its end listener; the ring zoom's listener calls
        // startArcAnimations, which posts starAndFadeStep. Because animating is already false
        // nothing restarts, and removing the callback after this loop drops that post.
        for (Map.Entry<String, ValueAnimator> entry : animators.entrySet()) {
            entry.getValue().end();
        }

        removeCallbacks(starAndFadeStep);
    }


    /**
     * The stroke widths are width/40 and width/25, e.g. 15 and 24 pixels at 600 wide.
     */
    private void drawArcs(Canvas canvas) {
        paint.setColor(ringColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(getMeasuredWidth() / 40);
        //内圈圆弧
        canvas.drawArc(innerRect, centerArcMove - centerArcSweep, centerArcSweep, false, paint);
        paint.setStrokeWidth(getMeasuredWidth() / 25);
        //外圈圆弧
        canvas.drawArc(outerRect, outerArcMove, outerArcSweep, false, paint);
    }

    /**
     * The yellow radius grows from its current value to 0.8 × width over 500 ms, and its end
     * starts the arcs. The white radius follows after a 300 ms delay, also over 300 ms, so at 600
     * wide both reach 480. When the white one finishes at 600 ms, the circles are hidden.
     */
    private void startRingZoom() {
        circlesVisible = true;

        ValueAnimator animator = animators.get("anim_ring_zoom");
        if (animator == null) {
            animator = ValueAnimator.ofFloat()
                    .setDuration(500L);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    ringRadius = (float) valueAnimator.getAnimatedValue();
                }
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    startArcAnimations();
                }
            });
            animators.put("anim_ring_zoom", animator);
        }

        // Start values come from the fields on each run, so after restart a replay begins from
        // resetState's values rather than from where the last run ended.
        animator.setFloatValues(ringRadius, getMeasuredWidth() * 0.8f);
        startIfRunning(animator);

        animator = animators.get("anim_ring_circle_zoom");
        if (animator == null) {
            animator = ValueAnimator.ofFloat()
                    .setDuration(300L);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    ringCircleRadius = (float) valueAnimator.getAnimatedValue();
                }
            });
            animator.setStartDelay(300L);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    circlesVisible = false;
                }
            });
            animators.put("anim_ring_circle_zoom", animator);
        }

        animator.setFloatValues(ringCircleRadius, getMeasuredWidth() * 0.8f);
        startIfRunning(animator);
    }

    private void startIfRunning(ValueAnimator animator) {
        if (animating) {
            animator.start();
        }
    }

    /**
     * Four animators start together, each from the field value left by resetState. The inner sweep
     * goes 2 → 180 → 0 over 500 ms while its end angle moves from 272 to 630 over 400 ms. The
     * outer sweep goes 90 → 180 → 0 over 400 ms while its start angle moves from 180 to −90 over
     * 300 ms.
     */
    private void startArcAnimations() {
        arcsVisible = true;


        ValueAnimator animator = animators.get("anim_arc_line_center_angle");
        if (animator == null) {
            animator = ValueAnimator.ofFloat()
                    .setDuration(500L);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    centerArcSweep = (float) valueAnimator.getAnimatedValue();
                }
            });
            animators.put("anim_arc_line_center_angle", animator);
        }

        animator.setFloatValues(centerArcSweep, 180, 0);
        startIfRunning(animator);


        animator = animators.get("anim_arc_line_center_move");
        if (animator == null) {
            animator = ValueAnimator.ofFloat()
                    .setDuration(400L);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    centerArcMove = (float) valueAnimator.getAnimatedValue();
                }
            });
            // The arcs are hidden when this 400 ms move ends, before the 500 ms inner sweep has
            // finished.
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    arcsVisible = false;
                }
            });
            animators.put("anim_arc_line_center_move", animator);
        }

        animator.setFloatValues(centerArcMove, 360 + 270);
        startIfRunning(animator);


        animator = animators.get("anim_arc_line_outsize_angle");
        if (animator == null) {
            animator = ValueAnimator.ofFloat()
                    .setDuration(400L);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    outerArcSweep = (float) valueAnimator.getAnimatedValue();
                }
            });
            animators.put("anim_arc_line_outsize_angle", animator);
        }

        animator.setFloatValues(outerArcSweep, 180, 0);
        startIfRunning(animator);

        animator = animators.get("anim_arc_line_outsize_move");
        if (animator == null) {
            animator = ValueAnimator.ofFloat()
                    .setDuration(300L);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    outerArcMove = (float) valueAnimator.getAnimatedValue();
                }
            });
            animators.put("anim_arc_line_outsize_move", animator);
        }

        animator.setFloatValues(outerArcMove, -90.0f);
        startIfRunning(animator);

        // The star-and-fade step begins 250 ms into the arcs, while they are still turning;
        // stopAnimations removes it if it is still pending.
        postDelayed(starAndFadeStep, 250);
    }

    private final Runnable starAndFadeStep = new Runnable() {
        @Override
        public void run() {
            startStarZoom();
            startColorfulFade();
        }
    };

    /**
     * The star's scale goes 0.1 → 1.5 → 1.0 over 400 ms, so it overshoots before it settles.
     */
    private void startStarZoom() {
        starView.setVisibility(VISIBLE);

        ValueAnimator animator = animators.get("anim_star_zoom");
        if (animator == null) {
            animator = ValueAnimator.ofFloat()
                    .setDuration(400L);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    starScale = (float) valueAnimator.getAnimatedValue();
                    starView.setScaleX(starScale);
                    starView.setScaleY(starScale);
                }
            });
            animators.put("anim_star_zoom", animator);
        }

        animator.setFloatValues(0.1f, 1.5f, 1.0f);
        startIfRunning(animator);
    }

    /**
     * The second image fades from fully transparent to opaque over 400 ms, alongside the star
     * zoom.
     */
    private void startColorfulFade() {
        colorfulView.setVisibility(VISIBLE);
        ValueAnimator animator = animators.get("anim_colorful_fade_in");

        if (animator == null) {
            animator = ValueAnimator.ofFloat()
                    .setDuration(400L);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    colorfulAlpha = (float) valueAnimator.getAnimatedValue();
                    colorfulView.setAlpha(colorfulAlpha);
                }
            });
            animators.put("anim_colorful_fade_in", animator);
        }

        animator.setFloatValues(0.0f, 1.0f);
        startIfRunning(animator);
    }
}
