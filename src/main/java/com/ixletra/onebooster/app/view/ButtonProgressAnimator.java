/*
 * Fakes progress on a morphing button. After an initial delay it adds 5 at random intervals of
 * 0–99 ms until it reaches 100, then notifies the listener once. The Handler is tied to the Looper
 * of the thread that constructs this object, so construction and the button updates happen on that
 * thread.
 */
package com.ixletra.onebooster.app.view;

import android.os.Handler;

import java.util.Random;

/**
 * 处理按钮动画效果
 */

public class ButtonProgressAnimator {
    // 进度
    private int progress;
    // 回调
    public interface OnFinishListener {
        void onFinish();
    }
    private OnFinishListener listener;
    private Random random = new Random();
    private final Handler handler = new Handler();

    public ButtonProgressAnimator(OnFinishListener listener) {
        this.listener = listener;
    }

    public void animateProgress(final com.dd.morphingbutton.IProgress button, int delay) {
        // Calling again resets progress and drops the earlier chain, so only one runs.
        progress = 0;
        handler.removeCallbacksAndMessages(null);
        // 每次进度加5，随机延迟后继续，到100时回调
        handler.postDelayed(new Runnable() {
            @Override public void run() {
                // Twenty steps of 5 take progress from 0 to exactly 100, where the chain stops.
                progress = progress + 5;
                button.setProgress(progress);
                if (progress < 100) {
                    handler.postDelayed(this, randomDelay());
                } else {
                    // The listener is called without a null check, so the constructor must receive
                    // a non-null listener.
                    listener.onFinish();
                }
            }
        }, delay);
    }

    public void animateProgress(com.dd.morphingbutton.IProgress button) {
        // The default first step comes after 500 ms.
        animateProgress(button, 500);
    }

    private int randomDelay() {
        // The result ranges from 0 to 99 inclusive; 0 posts the next step with no delay.
        return random.nextInt(100);
    }
}
