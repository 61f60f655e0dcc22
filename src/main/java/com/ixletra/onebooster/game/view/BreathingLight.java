/*
 * Compound view that inflates two stacked dot images and pulses them with endless scale
 * animations. The constructor inflates the layout, finds both dots and builds one AnimatorSet.
 * startBreathing makes the dots visible and starts that set, and detaching from the window cancels
 * it, so the set is state shared by these three steps.
 */
package com.ixletra.onebooster.game.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.ixletra.onebooster.game.R;

public class BreathingLight extends RelativeLayout {

    private ImageView backDot;
    private ImageView foreDot;

    private AnimatorSet animatorSet;

    public BreathingLight(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.common_breathing_light, this);
        backDot = (ImageView) findViewById(R.id.iv_red_dot_back);
        foreDot = (ImageView) findViewById(R.id.iv_red_dot_fore);

        initAnimations();
    }

    /**
     * Backgrounds can be swapped while the pulse runs, since the animations change only scale.
     */
    public void setBackgrounds(Drawable backBg, Drawable foreBg) {
        backDot.setBackgroundDrawable(backBg);
        foreDot.setBackgroundDrawable(foreBg);
    }

    private void initAnimations() {
        animatorSet = new AnimatorSet();

        // Back dot goes from full size to half and back, since REVERSE plays every other cycle backwards;
        // X and Y use the same range so it stays round.
        ObjectAnimator backAnimY = ObjectAnimator.ofFloat(backDot, "scaleY", 1f, 0.5f);
        backAnimY.setDuration(1000L);
        // Integer.MAX_VALUE repeats of 1000 ms each make the pulse effectively endless.
        backAnimY.setRepeatCount(Integer.MAX_VALUE);
        backAnimY.setRepeatMode(ObjectAnimator.REVERSE);

        ObjectAnimator backAnimX = ObjectAnimator.ofFloat(backDot, "scaleX", 1f, 0.5f);
        backAnimX.setDuration(1000L);
        backAnimX.setRepeatCount(Integer.MAX_VALUE);
        backAnimX.setRepeatMode(ObjectAnimator.REVERSE);

        // The fore dot pulses from 80% to 120%, crossing its natural size. With the same 1000 ms
        // duration it grows while the back dot shrinks, so one in-and-out breath takes 2 s.
        ObjectAnimator foreAnimY = ObjectAnimator.ofFloat(foreDot, "scaleY", 0.8f, 1.2f);
        foreAnimY.setDuration(1000L);
        foreAnimY.setRepeatCount(Integer.MAX_VALUE);
        foreAnimY.setRepeatMode(ObjectAnimator.REVERSE);

        ObjectAnimator foreAnimX = ObjectAnimator.ofFloat(foreDot, "scaleX", 0.8f, 1.2f);
        foreAnimX.setDuration(1000L);
        foreAnimX.setRepeatCount(Integer.MAX_VALUE);
        foreAnimX.setRepeatMode(ObjectAnimator.REVERSE);

        // The set starts all four animators at once, keeping both axes of both dots in phase.
        animatorSet.playTogether(backAnimY, backAnimX, foreAnimY, foreAnimX);
    }

    public void startBreathing() {
        backDot.setVisibility(VISIBLE);
        foreDot.setVisibility(VISIBLE);
        if (animatorSet == null) initAnimations();
        animatorSet.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The endless pulse ends with the view; startBreathing starts it again.
        animatorSet.cancel();
    }

}
