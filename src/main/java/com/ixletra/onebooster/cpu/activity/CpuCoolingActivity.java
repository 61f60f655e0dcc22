/*
 * Runs the cooling screen. While fan, dotted-text and snowflake animations play, a new thread
 * hands the received process list to a process killer. The killer's callbacks work out the degrees
 * to show from the processes' memory and record the finish time and the drop. They reach the
 * animation side only through the fields cooledTemp, cooledDrop and coolingFinished. At the end of
 * each twelve-step snow round the loop checks coolingFinished: if it is set, it opens the result
 * route with cooledTemp and finishes; otherwise it starts another round.
 */
package com.ixletra.onebooster.cpu.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixletra.onebooster.common.PreferenceHelper;
import com.ixletra.onebooster.common.base.BaseActivity;
import com.ixletra.onebooster.common.bean.ProcessEntity;
import com.ixletra.onebooster.cpu.R;
import com.ixletra.onebooster.cpu.R2;
import com.ixletra.onebooster.daily.DailyManager;
import com.ixletra.onebooster.hardware.battery.BatteryUtils;
import com.ixletra.onebooster.killer.BackgroundProcessKiller;
import com.ixletra.onebooster.killer.ProcessKiller;
import com.ixletra.onebooster.killer.callback.KillCallback;

import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

@Route(path = "/cpu/cooling")
public class CpuCoolingActivity extends BaseActivity {
    @BindView(R2.id.cpu_cooling_fan_top)
    ImageView cpuCoolingFanTop;
    @BindView(R2.id.cpu_cooling_fan_bottom)
    ImageView cpuCoolingFanBottom;
    @BindView(R2.id.cpu_cooling_text)
    TextView cpuCoolingText;

    @BindView(R2.id.cpu_cooling_snow_right_top_large)
    ImageView cpuCoolingSnowRightTopLarge;

    @BindView(R2.id.cpu_cooling_snow_right_top_small)
    ImageView cpuCoolingSnowRightTopSmall;

    @BindView(R2.id.cpu_cooling_snow_right_bottom_large)
    ImageView cpuCoolingSnowRightBottomLarge;

    @BindView(R2.id.cpu_cooling_snow_left_top_small)
    ImageView cpuCoolingSnowLeftTopSmall;

    @BindView(R2.id.cpu_cooling_snow_left_bottom_small)
    ImageView cpuCoolingSnowLeftBottomSmall;

    @BindView(R2.id.cpu_cooling_snow_left_bottom_large)
    ImageView cpuCoolingSnowLeftBottomLarge;

    //打乱顺序后的下雪动画集合
    private List<ImageView> snowViews;
    //下雪动画计数：6次淡入加6次淡出，共12次
    private int snowCycleCount = 0;
    private ProcessKiller processKiller;

    List<ProcessEntity> processList;

    /**
     * Holds display text such as "35℃" for the result screen; it stays empty until onPrepared sets
     * it.
     */
    String cooledTemp = "";
    /**
     * The drop in degrees that onPrepared chose for cooledTemp, recorded to the daily report.
     */
    int cooledDrop = 0;
    /**
     * Set when the killer reports completion, but the snow loop reads it only when a round ends,
     * so leaving this screen can lag completion by up to one round.
     */
    boolean coolingFinished = false;
    @BindString(R2.string.cpu_cooling_text)
    String cpuCoolingTextStr;

    /**
     * Set on Back so that snow steps already pending start no new fades.
     */
    boolean backPressed = false;

    AnimatorSet fanAnimator;
    ValueAnimator textAnimator;
    /**
     * Holds only the most recently started snow fade; each step replaces it.
     */
    ObjectAnimator snowAnimator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cpu_cooling);

        processList = getIntent().getParcelableArrayListExtra("process_list");

        // This must run before startAnimations, because animateSnow indexes snowViews.
        initSnowViews();

        startAnimations();
        processKiller = new BackgroundProcessKiller(this);
        // The kill call runs on its own thread, so the animations started above keep playing while
        // it works.
        new Thread(new Runnable() {
            @Override
            public void run() {
                processKiller.killProcesses(processList, new KillCallback() {

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onCancelled() {
                    }

                    @Override
                    public void onPrepared(List<ProcessEntity> processList) {
                        int batteryTemp = BatteryUtils.getBatteryInfo(CpuCoolingActivity.this).temperature;
                        int unit = PreferenceHelper.getInstance(CpuCoolingActivity.this).getInt("appTemperature", 0);
                        int memorySize = 0;
                        // Each process adds ramSize divided by 1024, and the integer division
                        // drops each remainder, so three processes of 1500 add 1 each for a total
                        // of 3.
                        for (ProcessEntity process : processList) {
                            memorySize += process.ramSize / 1024;
                        }
                        // Bands: up to 100 gives a drop of 1, 101–300 gives 2, 301–500 gives 3,
                        // 501–700 gives 4, and above that 5. For example, 150000 and 250000 give
                        // 146 + 244 = 390, so the drop is 3.
                        if (memorySize <= 100) {
                            cooledDrop = 1;
                        } else if (memorySize <= 300) {
                            cooledDrop = 2;
                        } else if (memorySize <= 500) {
                            cooledDrop = 3;
                        } else if (memorySize <= 700) {
                            cooledDrop = 4;
                        } else {
                            cooledDrop = 5;
                        }
                        // The numeric drop is kept apart from the text so that onFinished can
                        // record the number while the result screen gets the formatted string.
                        cooledTemp = formatTemperature(batteryTemp, cooledDrop, unit);
                    }

                    @Override
                    public void onItemKilled(List<ProcessEntity> processList, int processListIndex) {

                    }

                    @Override
                    public void onFinished(List<ProcessEntity> processList) {
                        //清理时间
                        PreferenceHelper.getInstance(CpuCoolingActivity.this).putLong("cool_time", new Date().getTime());
                        // The same drop that the user is shown is added to the daily record.
                        DailyManager.getInstance(CpuCoolingActivity.this).addCoolTemp(cooledDrop);
                        // Set last, after both records are written.
                        coolingFinished = true;
                    }
                });
            }
        }).start();
    }

    /**
     * Subtracts level from originTemp and formats the result with no decimals, using
     * DecimalFormat's default half-even rounding. Unit 0 gives Celsius; unit 1 scales by 1.8 and
     * adds 32. For example, 38 with level 3 gives 35, shown as "35℃", or 1.8 × 35 + 32 = 95, shown
     * as "95℉". 37 with level 1 gives 64.8 + 32 = 96.8, shown as "97℉".
     */
    private String formatTemperature(int originTemp, int level, int unit) {
        double modulus = 1;
        if (unit == 1) {
            modulus = 1.8;
        }
        if (unit == 0) {
            return new DecimalFormat("#").format(modulus * (originTemp - level)) + "℃";
        } else {
            return new DecimalFormat("#").format(modulus * (originTemp - level) + 32) + "℉";
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the endless fan and text loops and the current snow fade; the killer is
        // reset after that.
        snowAnimator.cancel();
        fanAnimator.cancel();
        textAnimator.cancel();
        processKiller.reset();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // From here on, pending delayed snow steps and round restarts start no new fades.
        backPressed = true;
        finish();
    }

    //初始化雪花View集合
    private void initSnowViews() {
        //将雪花View集合乱序，使每次动画出现顺序都不同
        snowViews = Arrays.asList(cpuCoolingSnowLeftTopSmall, cpuCoolingSnowRightTopLarge,
                cpuCoolingSnowLeftBottomLarge, cpuCoolingSnowRightTopSmall,
                cpuCoolingSnowRightBottomLarge, cpuCoolingSnowLeftBottomSmall);
        // Arrays.asList gives a fixed-size list backed by an array, and shuffle only swaps
        // elements, which such a list allows.
        Collections.shuffle(snowViews);

        //修改下雪动画View透明度
        for (int i = 0; i < snowViews.size(); i++) {
            // Starting at alpha 0 keeps each flake hidden until its fade-in runs.
            snowViews.get(i).setAlpha(0f);
        }
    }

    //启动风扇、下雪和文字动画
    private void startAnimations() {
        startFanAnimation();
        // Starts step one, the fade-in of index 0; each later step is chained from the previous
        // animator's start listener.
        animateSnow(0, 0);
        startTextAnimation();
    }

    //启动风扇旋转动画
    private void startFanAnimation() {
        ObjectAnimator objectAnimatorTop =
                ObjectAnimator.ofFloat(cpuCoolingFanTop, "rotation", new float[]{0f, 360f});
        // Each fan makes one full turn every 300 ms, at linear speed, repeating until onDestroy
        // cancels the set.
        objectAnimatorTop.setDuration(300L);
        objectAnimatorTop.setRepeatCount(ValueAnimator.INFINITE);
        objectAnimatorTop.setInterpolator(new LinearInterpolator());
        ObjectAnimator objectAnimatorBottom =
                ObjectAnimator.ofFloat(cpuCoolingFanBottom, "rotation", new float[]{0f, 360f});
        objectAnimatorBottom.setDuration(300L);
        objectAnimatorBottom.setRepeatCount(ValueAnimator.INFINITE);
        objectAnimatorBottom.setInterpolator(new LinearInterpolator());

        fanAnimator = new AnimatorSet();
        fanAnimator.playTogether(objectAnimatorTop, objectAnimatorBottom);
        fanAnimator.start();
    }

    //乱序动画执行下雪动画，index为0-5
    private void animateSnow(int in0Out1, final int index) {
        // An in0Out1 of 0 fades the chosen view from 0 to 1; any other value fades it from 1 to 0.
        if (in0Out1 == 0) {
            snowAnimator =
                    ObjectAnimator.ofFloat(snowViews.get(index), "alpha", new float[]{0f, 1f});
        } else {
            snowAnimator =
                    ObjectAnimator.ofFloat(snowViews.get(index), "alpha", new float[]{1f, 0f});
        }
        // Each fade lasts 1000 ms, but the next one starts 500 ms after this one starts, so
        // consecutive fades overlap by half. The twelve steps of a round therefore start at 0,
        // 500, … 5500 ms, and the last one ends at 6500 ms.
        snowAnimator.setDuration(1000L);
        snowAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

            }
        });
        snowAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The Handler is created on the thread that delivers this start callback, and it
                // posts the next step 500 ms later.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // UI code goes here
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Counts 1–5 fade in indices 1–5, since index 0 was started by
                                // startAnimations. Counts 6–11 fade out indices 0–5 via %6. From 12
                                // on, nothing is scheduled.
                                snowCycleCount++;
                                // After Back the count still advances, but no further fade starts.
                                if (!backPressed) {
                                    if (snowCycleCount <= 5) {
                                        animateSnow(0, snowCycleCount);
                                    } else if (snowCycleCount <= 11) {
                                        animateSnow(1, snowCycleCount % 6);
                                    }
                                }
                            }
                        });
                    }
                }, 500);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Only after the twelfth step is the count reset to 0. It navigates once
                // coolingFinished is true; until then another round of snow starts.
                if (snowCycleCount == 12) {
                    // Resetting before the branch lets a restarted round count up again from 1.
                    snowCycleCount = 0;
                    if (coolingFinished) {
                        // The text is sent under "cooled_temp", which the result screen reads and
                        // shows.
                        ARouter.getInstance().build("/cpu/cooled").withString("cooled_temp", cooledTemp).navigation();
                        finish();
                    } else if (!backPressed) {
                        animateSnow(0, 0);
                    }
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        snowAnimator.start();
    }

    //开始文字动画
    private void startTextAnimation() {
        // The values run from 0 to 3 in each 3000 ms cycle. Both 0 and 3 map to one dot, 1 to two
        // dots and 2 to three, so the label cycles through ".", ".." and "...".
        textAnimator = ValueAnimator.ofInt(0, 3);
        textAnimator.setRepeatCount(ValueAnimator.INFINITE);
        textAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                String finalText;
                // getAnimatedValue returns an Integer here because the animator was built with
                // ofInt.
                int currentNo = (int) animation.getAnimatedValue();
                String prefix = cpuCoolingTextStr;
                if (currentNo % 3 == 0) {
                    finalText = prefix + ".";
                } else if (currentNo % 3 == 1) {
                    finalText = prefix + "..";
                } else {
                    finalText = prefix + "...";
                }
                cpuCoolingText.setText(finalText);
            }
        });
        textAnimator.setDuration(3000L);
        textAnimator.start();
    }
}
