/*
 * Runs a one-tap memory boost behind an animated circle, or shows the finished result at once when
 * a boost ran within the last minute. On a fresh run, onCreate starts the circle and ripple
 * animations on the UI thread. On a worker thread it collects the user processes, sums their
 * ramSize / 1024 into freedMemory and passes them to a BackgroundProcessKiller, whose onFinished
 * sets killed. The circle chain grows, then bounces, then goes either to the result or to a
 * repeating wait that checks killed on every frame. showResult stamps CLEAN_TIME_STAMP and swaps
 * the circle for the result panel; the shortcut branch in onCreate relies on that stamp next time.
 */
package com.ixletra.onebooster.app.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.BounceInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ArgbEvaluator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;
import com.ixletra.onebooster.R;
import com.ixletra.onebooster.app.condition.BoostCondition;
import com.ixletra.onebooster.app.view.DesktopOneBoosterView;
import com.ixletra.onebooster.common.PreferenceHelper;
import com.ixletra.onebooster.common.base.BaseActivity;
import com.ixletra.onebooster.common.bean.ProcessEntity;
import com.ixletra.onebooster.killer.BackgroundProcessKiller;
import com.ixletra.onebooster.killer.ProcessKiller;
import com.ixletra.onebooster.killer.accessibility.ProcessManager;
import com.ixletra.onebooster.killer.callback.KillCallback;
import com.google.firebase.perf.metrics.AppStartTrace;

import java.util.List;

/**
 * Desktop one booster activity.
 */
public class DesktopOneBoosterActivity extends BaseActivity {

    /**
     * Holds this activity so the anonymous worker Runnable can pass it as a Context.
     */
    Context context;
    @BindView(R.id.desktop_one_booster_view)
    DesktopOneBoosterView desktopOneBoosterView;
    @BindView(R.id.desktop_one_booster_remain_memory)
    TextView desktopOneBoosterRemainMemory;
    @BindView(R.id.desktop_one_booster_start)
    TextView desktopOneBoosterStart;
    @BindView(R.id.desktop_one_booster_result)
    RelativeLayout desktopOneBoosterResult;
    @BindView(R.id.desktop_one_booster_close)
    ImageView desktopOneBoosterClose;
    @BindView(R.id.desktop_one_booster_has_boosted)
    TextView desktopOneBoosterHasBoosted;
    @BindView(R.id.desktop_one_booster_suggestion_content)
    TextView desktopOneBoosterSuggestionContent;
    @BindView(R.id.desktop_one_booster_suggestion_icon)
    ImageView desktopOneBoosterSuggestionIcon;
    @BindView(R.id.desktop_one_booster_suggestion_title)
    TextView desktopOneBoosterSuggestionTitle;

    /**
     * Set to true by the kill callback; the end of the bounce and the waiting loop read it to
     * decide when the result may be shown.
     */
    boolean killed = false;
    /**
     * Holds only the endless waiting-loop animator, so stopAnimation and onDestroy can cancel it;
     * startBounceAnimation uses a local variable of the same name.
     */
    ObjectAnimator animator;

    private ProcessKiller processKiller;
    /**
     * Sum of ramSize / 1024 over the listed processes. For example, processes of 102400 and 51200
     * give 100 + 50 = 150. The integer division drops each remainder, so a process of 1500 adds
     * only 1. This number is formatted into the result text.
     */
    int freedMemory = 0;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // Records the creation time with the Firebase Performance start trace before
        // super.onCreate runs.
        AppStartTrace.setLauncherActivityOnCreateTime("com.ixletra.onebooster.app.activity.DesktopOneBoosterActivity");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_desktop_one_booster);
        context = this;
        // isCleanedRecently decides between running the full boost and jumping straight to the
        // result panel.
        if (!isCleanedRecently(this)) {
            startCircleAnimation();
            startSideCircleAnimation();

            // The killer is created before the thread starts so the worker can use it.
            processKiller = new BackgroundProcessKiller(this);
            // Listing and killing the processes run off the UI thread, so the animations keep
            // drawing meanwhile.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    List<ProcessEntity> list = ProcessManager.getUserProcesses(context);
                    
                    for (ProcessEntity p : list) {
                        freedMemory += p.ramSize / 1024;                        
                    }
                    // Only onFinished acts; the other callbacks are empty. Because a cancelled
                    // kill never sets killed, the waiting loop would keep repeating in that case.
                    processKiller.killProcesses(list, new KillCallback() {
			                @Override
                            public void onStart() {

                            }
                            @Override
                            public void onCancelled() {

                            }
                            @Override
                            public void onPrepared(List<ProcessEntity> processes) {
                            }

                            @Override
                            public void onItemKilled(List<ProcessEntity> KillResultList, int attempts) {
                            }

                            @Override
                            public void onFinished(List<ProcessEntity> list) {
				// Once this is set, the next waiting-loop frame, or the end of the bounce if it is
				// still running, moves on to showResult.
				killed = true;
                            }

                        });
                }
            }).start();
        } else {
            // Recent-clean path: no animation or kill runs, so the result panel shows fixed
            // strings instead of a freed amount, and animator stays null.
            desktopOneBoosterView.setVisibility(View.GONE);
            desktopOneBoosterResult.setVisibility(View.VISIBLE);
            desktopOneBoosterHasBoosted.setText(getString(R.string.desktop_one_booster_score));
            desktopOneBoosterRemainMemory.setText(this.getString(R.string.desktop_one_booster_status));

            // Once the schedule plan has been shown, the suggestion switches to its second icon,
            // texts and button label, matching the relax-mode route that startSchedule takes in
            // that case.
            if (BoostCondition.isSchedulePlanShown(this)) {
                desktopOneBoosterSuggestionIcon.setImageResource(R.drawable.ic_desktop_one_booster_fun);
                desktopOneBoosterSuggestionTitle.setText(getString(R.string.desktop_one_booster_suggestion_title2));
                desktopOneBoosterSuggestionContent.setText(getString(R.string.desktop_one_booster_suggestion_content2));
                desktopOneBoosterStart.setText(this.getString(R.string.desktop_one_booster_start2));
            }
        }

    }

    /**
     * Returns true when CLEAN_TIME_STAMP is at most 60,000 ms old: a stamp 45,000 ms ago gives
     * true, one 61,000 ms ago gives false. With no stamp, the default 0 makes the difference the
     * whole epoch time, so the result is false. A stamp in the future gives a negative difference
     * and also counts as recent.
     */
    private boolean isCleanedRecently(Context context) {
        long timeDiff;
        long timeStamp = PreferenceHelper.getInstance(context).getLong("CLEAN_TIME_STAMP", 0L);
	    timeDiff = System.currentTimeMillis() - timeStamp;
        return timeDiff <= 60 * 1000;
    }

    /**
     * Plays the color change and the circleRate rise from 0 to 1 together over 3000 ms. The second
     * listener callback then chains into startBounceAnimation.
     */
    private void startCircleAnimation() {
        // circleColor is animated as an int, so the ArgbEvaluator below is needed to blend each
        // colour channel; plain int interpolation would pass through unrelated colours.
        ObjectAnimator colorAnimator = ObjectAnimator.ofInt(desktopOneBoosterView, "circleColor",
			                          new int[]{getResources().getColor(R.color.blue_4363F9), getResources().getColor(R.color.blue_303F9F)});
        colorAnimator.setEvaluator(new ArgbEvaluator());

        ObjectAnimator circleRateAnimator = ObjectAnimator.ofFloat(desktopOneBoosterView, "circleRate", new float[]{0f, 1f});
        // This interpolator first dips below 0 and overshoots past 1 before settling at 1.
        circleRateAnimator.setInterpolator(new AnticipateOvershootInterpolator());

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(colorAnimator, circleRateAnimator);
        // A duration set on the set applies to both children, so the colour and the size finish
        // together.
        animatorSet.setDuration(3000L);
        animatorSet.start();

        animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
				
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    startBounceAnimation();
                }

                @Override
                public void onAnimationCancel(Animator animation) {
				
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
    }

    /**
     * Shrinks circleRate from 1 to 0.5 over 1000 ms with a bounce, then picks the next stage from
     * killed.
     */
    private void startBounceAnimation(){
        ObjectAnimator animator = ObjectAnimator.ofFloat(desktopOneBoosterView, "circleRate", new float[]{1f, 0.5f});
		animator.setInterpolator(new BounceInterpolator());
		animator.setDuration(1000L);
       
	    animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // If the kill has already finished, the waiting loop is skipped; otherwise the
                    // loop keeps checking.
                    if (!killed) {
                        startWaitingLoop();
                    }
                    else {
                        showResult();
                    }

                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {
				
                }
            });
        animator.start();
    }

    private void startWaitingLoop() {
        // Oscillates circleRate between 0.6 and 0.5, each leg 500 ms, reversing forever. It has no
        // end of its own and stops only through stopAnimation or onDestroy.
        animator = ObjectAnimator.ofFloat(desktopOneBoosterView, "circleRate", new float[]{0.6f, 0.5f});
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(500L);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Polls the flag on every frame; cancelling right after showResult keeps later
                    // frames from starting the tick again.
                    if (killed) {
                        showResult();
                        stopAnimation();
                    }
                }
            });
        animator.start();
    }

    /**
     * Only valid after startWaitingLoop has assigned animator. Before that the field is null.
     */
    private void stopAnimation() {
        animator.cancel();
    }

    /**
     * One-shot ripple: grows the given rate property from 0 to 1 while fading the given alpha
     * property from 255 to 0, both over 500 ms.
     */
    private void animateSideCircle(String property1, String property2) {
        ObjectAnimator sideCircleAnimator = ObjectAnimator.ofFloat(desktopOneBoosterView, property1,
						                   new float[]{0f, 1f});
        ObjectAnimator sideCircleAlphaAnimator = ObjectAnimator.ofInt(desktopOneBoosterView, property2,
							                    new int[]{255, 0});
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(sideCircleAnimator, sideCircleAlphaAnimator);
        animatorSet.setDuration(500L);
        animatorSet.start();
    }

    private void startSideCircleAnimation() {
        ObjectAnimator sideCircleAnimator = ObjectAnimator.ofFloat(desktopOneBoosterView, "sideCircleRate",
						                   new float[]{0f, 1f});
        // A repeat count of 5 plays the first ripple six times, 500 ms each.
        sideCircleAnimator.setRepeatCount(5);

        // Single-element arrays let the anonymous listener change these flags, since captured
        // locals must be effectively final.
        final boolean[] sideCircle2Started = {false};
        final boolean[] sideCircle3Started = {false};
        ObjectAnimator sideCircleAlphaAnimator = ObjectAnimator.ofInt(desktopOneBoosterView, "sideCircleAlpha",
							                    new int[]{255, 0});
        sideCircleAlphaAnimator.setRepeatCount(5);
        sideCircleAlphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int alpha = (Integer) animation.getAnimatedValue();
                    // Alpha is back above the first threshold at the start of each repeat, so
                    // clearing both flags there lets the later circles fire again on every cycle.
                    if (alpha >= 160) {
                        sideCircle2Started[0] = false;
                        sideCircle3Started[0] = false;
                    }
                    // As the first ripple fades, alpha below 160 launches the second ripple and
                    // alpha below 80 the third, so the three ripples start staggered within each
                    // cycle. Because of the else, the third is checked only on frames where the
                    // second is not being started.
                    if (alpha < 160 && !sideCircle2Started[0]) {
                        sideCircle2Started[0] = true;
                        animateSideCircle("sideCircleRate2", "sideCircleAlpha2");
                    } else {
                        if (alpha < 80 && !sideCircle3Started[0]) {
                            sideCircle3Started[0] = true;
                            animateSideCircle("sideCircleRate3", "sideCircleAlpha3");
                        }
                    }
                }
            });

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(sideCircleAnimator, sideCircleAlphaAnimator);
        animatorSet.setDuration(500L);
        animatorSet.start();
    }

    private void showResult() {
        // Draws the tick by taking tickRate from 0 to 2 linearly over 500 ms.
        ObjectAnimator tickAnimator = ObjectAnimator.ofFloat(desktopOneBoosterView, "tickRate", new float[]{0f, 2f});
        tickAnimator.setDuration(500L);
        tickAnimator.setInterpolator(new LinearInterpolator());
        tickAnimator.start();
        tickAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // After the tick, a 500 ms pause on a Handler bound to the current thread's
                    // looper comes before the panel swap.
                    new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Stamping the time here makes any launch within the next 60
                                // seconds take the shortcut branch in onCreate.
                                PreferenceHelper.getInstance(DesktopOneBoosterActivity.this).putLong("CLEAN_TIME_STAMP", System.currentTimeMillis());
                                desktopOneBoosterView.setVisibility(View.GONE);
                                desktopOneBoosterResult.setVisibility(View.VISIBLE);
                                // freedMemory fills the format argument of the remain-memory
                                // string, using whatever the worker thread summed before the kill.
                                String remain = String.format(getResources().getString(R.string.desktop_one_booster_remain_memory), freedMemory);
                                desktopOneBoosterRemainMemory.setText(remain);
                                if (BoostCondition.isSchedulePlanShown(DesktopOneBoosterActivity.this)) {
                                    desktopOneBoosterSuggestionIcon.setImageResource(R.drawable.ic_desktop_one_booster_fun);
                                    desktopOneBoosterSuggestionTitle.setText(getString(R.string.desktop_one_booster_suggestion_title2));
                                    desktopOneBoosterSuggestionContent.setText(getString(R.string.desktop_one_booster_suggestion_content2));
                                    desktopOneBoosterStart.setText(DesktopOneBoosterActivity.this.getString(R.string.desktop_one_booster_start2));
                                }
                            }
                        }, 500);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });

    }

    /**
     * On the first tap, when the plan has not yet been shown, this marks it shown and opens the
     * schedule list; later taps open relax mode. The activity finishes either way.
     */
    @OnClick(R.id.desktop_one_booster_start)
    public void startSchedule() {
	    logButtonClick("CLICK_DESKTOP_BOOSTING_ACTIVITY_BOOST_PLAN_BUTTON");
        if (BoostCondition.isSchedulePlanShown(this)) {
            com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/game/relaxMode").navigation();
        } else {
            BoostCondition.setSchedulePlanShown(context, true);
            com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/app/schedule_list").navigation();

        }
        finish();
    }

    @OnClick(R.id.desktop_one_booster_close)
    public void close() {
        finish();
    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.ixletra.onebooster.app.activity.DesktopOneBoosterActivity");
        super.onResume();
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.ixletra.onebooster.app.activity.DesktopOneBoosterActivity");
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The waiting loop repeats until the kill finishes; a screen closed before that ends it.
        if (animator != null) {
            animator.cancel();
        }
    }

}
