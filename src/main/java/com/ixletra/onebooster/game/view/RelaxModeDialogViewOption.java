/*
 * Builds the relax-mode dialog's content view and animates its progress-bar image filling from
 * left to right. The caller may set an animator listener, takes the view with getView, then calls
 * playBarAnimation to run the fill for a chosen duration.
 */
package com.ixletra.onebooster.game.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixletra.onebooster.game.R;

public class RelaxModeDialogViewOption {

    @BindView(R.id.iv_progress_bar)
    public ImageView mIvBar;

    private View view;

    private Animator.AnimatorListener listener;

    public RelaxModeDialogViewOption(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.dialog_relax_mode_tips, null);

        // Binding must happen before mIvBar is touched on the next line.
        ButterKnife.bind(this, view);

        // With the pivot at the left edge, the scaleX animation grows the bar rightward rather
        // than from its centre.
        mIvBar.setPivotX(0);
    }

    public void setAnimatorListener(Animator.AnimatorListener listener) {
        this.listener = listener;
    }

    /**
     * The listener set beforehand is attached; without one the bar just plays.
     */
    public void playBarAnimation(long duration) {
        // A new animator is built on each call, so each play gets the listener set at that moment.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mIvBar, "scaleX", 0, 1);
        animator.setDuration(duration);
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.start();
    }

    public View getView() {
        return view;
    }
}
