/*
 * Applies the battery mode passed in by the caller, shows its name, a per-type hint and the
 * current battery percentage, and plays a staggered bubble animation. onCreate reads the
 * "battery_mode" extra, hands it to BatteryModeManager.activateMode and logs an apply event. The
 * exit button calls applyCurrentMode on the manager and closes the screen. The right toolbar
 * action opens the /battery/setting route and also closes this screen.
 */
package com.ixletra.onebooster.battery.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixletra.onebooster.battery.BatteryModeManager;
import com.ixletra.onebooster.battery.R;
import com.ixletra.onebooster.battery.bean.BatteryMode;
import com.ixletra.onebooster.common.base.CommonToolbarActivity;
import com.ixletra.onebooster.hardware.battery.BatteryUtils;
import com.google.firebase.perf.metrics.AppStartTrace;

@Route(path = "/battery/start")
public class BatteryModeStartActivity extends CommonToolbarActivity implements View.OnClickListener {


    @BindView(R.id.battery_remain)
    TextView batteryRemain;
    @BindView(R.id.battery_mode_name)
    TextView batteryModeName;
    @BindView(R.id.battery_mode_exit)
    TextView batteryModeExit;
    @BindView(R.id.battery_time_remain)
    TextView batteryTimeRemain;
    @BindView(R.id.bubble_left_large)
    TextView bubbleLeftLarge;
    @BindView(R.id.bubble_left_small)
    TextView bubbleLeftSmall;
    @BindView(R.id.bubble_middle)
    TextView bubbleMiddle;
    @BindView(R.id.bubble_right_small)
    TextView bubbleRightSmall;
    @BindView(R.id.bubble_right_large)
    TextView bubbleRightLarge;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppStartTrace.setLauncherActivityOnCreateTime("com.ixletra.onebooster.battery.activity.BatteryModeStartActivity");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_battery_mode_start);
        showModeInfo();
        startBubbleAnimations();
        setRightAction(this);
        // The level is read directly from BatteryUtils here, not through a presenter as in
        // BatteryModeActivity.
        batteryRemain.setText(String.format(getString(R.string.battery_head_percent_remain), BatteryUtils.getBatteryInfo(this).level));


    }

    private void showModeInfo() {
        // BatteryModeActivity.applyMode puts this extra under "battery_mode". When it is absent or
        // null, the name, hint and event are all skipped and no mode is activated.
        BatteryMode batteryMode = getIntent().getParcelableExtra("battery_mode");
        if (batteryMode != null) {
            batteryModeName.setText(batteryMode.name(this));
            // Activation happens before the type switch, so a mode whose type matches no case is
            // still activated.
            BatteryModeManager.getInstance(this).activateMode(batteryMode);

            String event = null;
            // Each of the four known types picks its own event name and hint text. Any other type
            // leaves the hint text as it was, and event is still null when it is logged.
            switch (batteryMode.type) {
                case BatteryMode.TYPE_PRO_LONG:
                    event = "BATTERY_PLUS_PRO_LONG_APPLY";
                    batteryTimeRemain.setText(R.string.battery_mode_apply_hint_pro_long);
                    break;
                case BatteryMode.TYPE_GENERAL:
                    event = "BATTERY_PLUS_GENERAL_APPLY";
                    batteryTimeRemain.setText(R.string.battery_mode_apply_hint_general);
                    break;
                case BatteryMode.TYPE_SLEEP:
                    event = "BATTERY_PLUS_SLEEP_APPLY";
                    batteryTimeRemain.setText(R.string.battery_mode_apply_hint_sleep);
                    break;
                case BatteryMode.TYPE_CUSTOM:
                    event = "BATTERY_PLUS_CUSTOM_APPLY";
                    batteryTimeRemain.setText(R.string.battery_mode_apply_hint_custom);
                    break;
            }
            logEventWithParam("BATTERY_EVENT", event);
        }
    }

    @OnClick(R.id.battery_mode_exit)
    public void onViewClicked() {
        // applyCurrentMode runs only when the user leaves through this button, before finish; back
        // navigation does not call it.
        BatteryModeManager.getInstance(this).applyCurrentMode();
        finish();
    }

    /**
     * Each bubble loads its own copy of float_hide, because one Animation object carries a single
     * start offset. Start times are left large at 0 ms, left small at 1000, middle at 2000, right
     * large at 3000 and right small at 4000, so the right side runs large before small.
     */
    public void startBubbleAnimations() {
        Animation bubbleLeftLargeShowAnimation = AnimationUtils.loadAnimation(this, R.anim.float_hide);
        Animation bubbleLeftSmallShowAnimation = AnimationUtils.loadAnimation(this, R.anim.float_hide);
        Animation bubbleMiddleShowAnimation = AnimationUtils.loadAnimation(this, R.anim.float_hide);
        Animation bubbleRightSmallShowAnimation = AnimationUtils.loadAnimation(this, R.anim.float_hide);
        Animation bubbleRightLargeShowAnimation = AnimationUtils.loadAnimation(this, R.anim.float_hide);

        bubbleLeftLarge.startAnimation(bubbleLeftLargeShowAnimation);

        bubbleLeftSmallShowAnimation.setStartOffset(1000);
        bubbleLeftSmall.startAnimation(bubbleLeftSmallShowAnimation);

        bubbleMiddleShowAnimation.setStartOffset(2 * 1000);
        bubbleMiddle.startAnimation(bubbleMiddleShowAnimation);

        bubbleRightLargeShowAnimation.setStartOffset(3 * 1000);
        bubbleRightLarge.startAnimation(bubbleRightLargeShowAnimation);

        bubbleRightSmallShowAnimation.setStartOffset(4 * 1000);
        bubbleRightSmall.startAnimation(bubbleRightSmallShowAnimation);

    }

    @Override
    public void onClick(View view) {
        ARouter.getInstance()
                .build("/battery/setting")
                .navigation();
        // Finishing after navigating removes this screen from the back stack, so going back from
        // settings does not return here.
        finish();
    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.ixletra.onebooster.battery.activity.BatteryModeStartActivity");
        super.onResume();
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.ixletra.onebooster.battery.activity.BatteryModeStartActivity");
        super.onStart();
    }
}
