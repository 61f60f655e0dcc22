package com.ixletra.onebooster.app.animator;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;

/**
 * Added rows slide in from the right edge over the add duration; the rest is the default.
 */
public class SlideItemAnimator extends DefaultItemAnimator {

    @Override
    public boolean animateAdd(final RecyclerView.ViewHolder holder) {
        // Starts one full root-view width to the right, so the row enters from off screen.
        final float width = holder.itemView.getRootView().getWidth();
        holder.itemView.setTranslationX(width);
        holder.itemView.animate()
                .translationX(0)
                .setDuration(getAddDuration())
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        dispatchAddFinished(holder);
                    }
                })
                .start();
        // The animation is already running and reports its end through dispatchAddFinished, so
        // nothing is queued for runPendingAnimations.
        return false;
    }
}
