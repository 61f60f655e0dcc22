/*
 * Shows, for about three seconds, which battery mode was just applied and the current battery
 * percentage, then closes itself. It is reached through the route "/battery/start/desktop" with
 * the chosen mode under the extra "battery_mode". showModeInfo activates that mode through
 * BatteryModeManager, shows a hint for its type and logs a matching event. Five bubble views play
 * the same float animation one after another while the timer runs, and the close button can end
 * the screen early.
 */
package com.ixletra.onebooster.battery.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixletra.onebooster.battery.BatteryModeManager;
import com.ixletra.onebooster.battery.R;
import com.ixletra.onebooster.battery.bean.BatteryMode;
import com.ixletra.onebooster.battery.view.WaveView;
import com.ixletra.onebooster.common.base.BaseActivity;
import com.ixletra.onebooster.hardware.battery.BatteryUtils;
import com.google.firebase.perf.metrics.AppStartTrace;

@Route(path = "/battery/start/desktop")
public class DesktopBatteryModeStartActivity extends BaseActivity {
    @BindView(R.id.battery_remain) TextView batteryRemain;
    @BindView(R.id.battery_mode_name) TextView batteryModeName;
    @BindView(R.id.battery_time_remain) TextView batteryTimeRemain;
    @BindView(R.id.bubble_left_large) TextView bubbleLeftLarge;
    @BindView(R.id.bubble_left_small) TextView bubbleLeftSmall;
    @BindView(R.id.bubble_middle) TextView bubbleMiddle;
    @BindView(R.id.bubble_right_small) TextView bubbleRightSmall;
    @BindView(R.id.bubble_right_large) TextView bubbleRightLarge;
    @BindView(R.id.wave_view) WaveView waveView;
    @BindView(R.id.battery_mode_close) ImageView batteryModeClose;

    @Override protected void onCreate(Bundle savedInstanceState) {
        AppStartTrace.setLauncherActivityOnCreateTime("com.ixletra.onebooster.battery.activity.DesktopBatteryModeStartActivity");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_desktop_battery_mode_start);

        showModeInfo();
        startBubbleAnimations();
        // Formats the current battery level into the percent string resource, e.g. a level of 64
        // fills its placeholder with 64.
        batteryRemain.setText(String.format(getString(R.string.battery_head_percent_remain), BatteryUtils.getBatteryInfo(this).level));

        // The Handler is created on the main thread here, so finish runs there 3000 ms later even
        // if the user never taps close.
        new Handler().postDelayed(new Runnable() {
            @Override public void run() {
                finish();
            }
        }, 3000);
    }

    private void showModeInfo() {
        BatteryMode mode = getIntent().getParcelableExtra("battery_mode");
        // A missing extra leaves the name and hint untouched, activates nothing and logs no event.
        if (mode != null) {
            batteryModeName.setText(mode.name(this));
            // The mode is applied here, when this screen opens, rather than in the list screen
            // that sent it.
            BatteryModeManager.getInstance(this).activateMode(mode);

            String eventName = null;
            // Each of the four known types picks its own hint string and analytics event name.
            switch (mode.type) {
                case BatteryMode.TYPE_PRO_LONG:
                    batteryTimeRemain.setText(R.string.battery_mode_apply_hint_pro_long);
                    eventName = "BATTERY_PLUS_PRO_LONG_APPLY_DESKTOP";
                    break;
                case BatteryMode.TYPE_GENERAL:
                    batteryTimeRemain.setText(R.string.battery_mode_apply_hint_general);
                    eventName = "BATTERY_PLUS_GENERAL_APPLY_DESKTOP";
                    break;
                case BatteryMode.TYPE_SLEEP:
                    batteryTimeRemain.setText(R.string.battery_mode_apply_hint_sleep);
                    eventName = "BATTERY_PLUS_SLEEP_APPLY_DESKTOP";
                    break;
                case BatteryMode.TYPE_CUSTOM:
                    batteryTimeRemain.setText(R.string.battery_mode_apply_hint_custom);
                    eventName = "BATTERY_PLUS_CUSTOM_APPLY_DESKTOP";
                    break;
            }

            logEventWithParam("BATTERY_EVENT", eventName);
        }
    }

    public void startBubbleAnimations() {
        // Stagger step in milliseconds between bubble starts.
        int offset = 1000;

        // Each bubble gets its own Animation instance because setStartOffset changes the object
        // itself; sharing one would give every bubble the last offset set.
        Animation anim_leftLarge = AnimationUtils.loadAnimation(this, R.anim.float_hide);
        Animation anim_leftSmall = AnimationUtils.loadAnimation(this, R.anim.float_hide);
        Animation anim_middle = AnimationUtils.loadAnimation(this, R.anim.float_hide);
        Animation anim_rightLarge = AnimationUtils.loadAnimation(this, R.anim.float_hide);
        Animation anim_rightSmall = AnimationUtils.loadAnimation(this, R.anim.float_hide);

        // Resulting start times: left large at 0 ms, left small 1000, middle 2000, right large
        // 3000, right small 4000.
        bubbleLeftLarge.startAnimation(anim_leftLarge);
        anim_leftSmall.setStartOffset(offset);
        bubbleLeftSmall.startAnimation(anim_leftSmall);
        anim_middle.setStartOffset(2 * offset);
        bubbleMiddle.startAnimation(anim_middle);
        anim_rightLarge.setStartOffset(3 * offset);
        bubbleRightLarge.startAnimation(anim_rightLarge);
        anim_rightSmall.setStartOffset(4 * offset);
        bubbleRightSmall.startAnimation(anim_rightSmall);

    }

    /**
     * Lets the user close the screen before the 3000 ms timer fires.
     */
    @OnClick(R.id.battery_mode_close) public void onViewClicked() {
        finish();
    }

    @Override protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.ixletra.onebooster.battery.activity.DesktopBatteryModeStartActivity");
        super.onResume();
    }

    @Override protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.ixletra.onebooster.battery.activity.DesktopBatteryModeStartActivity");
        super.onStart();
    }
}
