package com.ixletra.onebooster.app;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.ixletra.onebooster.HostInputs;
import com.ixletra.onebooster.R;
import com.ixletra.onebooster.TestSupport;
import com.ixletra.onebooster.app.activity.BoostingActivity;
import com.ixletra.onebooster.app.activity.DesktopOneBoosterActivity;
import com.ixletra.onebooster.app.activity.HomeActivity;
import com.ixletra.onebooster.app.service.BatteryService;
import com.ixletra.onebooster.app.widget.BoostResultStarView;
import com.ixletra.onebooster.common.PreferenceHelper;
import com.ixletra.onebooster.daily.DailyManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The tall w400dp-h1200dp screen lets every drawer row be laid out;
 * findViewHolderForAdapterPosition returns null for rows that are not laid out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1200dp")
public class HomeTest {

    private Application app;
    private ActivityController<HomeActivity> homeController;

    @Before
    public void setUp() throws Exception {
        // Singletons are reset first so state left by one test does not reach the next.
        TestSupport.resetSingletons();
        app = RuntimeEnvironment.getApplication();
        // Shared inputs for every test: 80 % battery and two running user apps. The "2 apps",
        // "3GB/4GB" and "80%" checks below follow from these values.
        HostInputs.battery(80, BatteryManager.BATTERY_STATUS_DISCHARGING);
        HostInputs.memory(4096, 1024);
        HostInputs.runningApp("com.example.mail", "Mail", 48000);
        HostInputs.runningApp("com.example.music", "Music", 96000);
    }

    /**
     * Home loads its readings asynchronously. Waiting for a positive score with no leading zero,
     * and for the message adapter, means both loads have finished.
     */
    private HomeActivity openHome() throws Exception {
        homeController = Robolectric.buildActivity(HomeActivity.class).setup();
        final HomeActivity home = homeController.get();
        HostInputs.waitFor(() -> TestSupport.text(home, R.id.tv_total_score).matches("[1-9][0-9]*")
                && home.mRvMessage.getAdapter() != null);
        return home;
    }


    /**
     * Each bar includes the same layout, so tv_desc is looked up inside the bar's own view and not
     * the whole activity.
     */
    private static String barValue(HomeActivity home, int bar) {
        return ((TextView) home.findViewById(bar).findViewById(R.id.tv_desc)).getText().toString();
    }

    @Test
    public void homeShowsReadingsAndBatteryEventsRefreshIt() throws Exception {
        HomeActivity home = openHome();

        assertTrue(Integer.parseInt(TestSupport.text(home, R.id.tv_total_score)) > 0);
        assertEquals("2 apps", barValue(home, R.id.bar_cpu));
        // 4096 with 1024 left free gives 3072 in use, shown as 3GB/4GB.
        assertEquals("3GB/4GB", barValue(home, R.id.bar_ram));
        assertEquals("80%", barValue(home, R.id.bar_battery));
        assertEquals(1, home.mRvMessage.getAdapter().getItemCount());
        // Robolectric only records started services, so a BatteryService is built below to have a
        // live receiver.
        assertEquals(BatteryService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        // The running service hears the battery and Home's bar follows; low battery notifies.
        Robolectric.buildService(BatteryService.class).create();
        // Notifications are turned on before the level falls to 15, the reading that must post
        // notification 666.
        PreferenceHelper.getInstance(app).putBoolean("settingNotificationBar", true);
        HostInputs.battery(15, BatteryManager.BATTERY_STATUS_DISCHARGING);
        assertEquals("15%", barValue(home, R.id.bar_battery));
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification low = shadowOf(notifications).getNotification(666);
        assertNotNull(low);
        assertEquals(app.getString(R.string.low_battery_warning), shadowOf(low).getContentTitle());
    }

    @Test
    public void boostKillsUserAppsRecordsItAndHomeShowsCleanState() throws Exception {
        HomeActivity home = openHome();
        // btn_bottom2 is the boost button. While apps run it opens BoostingActivity; after
        // cleaning it only toasts.
        home.findViewById(R.id.btn_bottom2).performClick();
        Intent boost = shadowOf(home).getNextStartedActivity();
        assertEquals(BoostingActivity.class.getName(), boost.getComponent().getClassName());

        final BoostingActivity boosting = Robolectric.buildActivity(BoostingActivity.class, boost).setup().get();
        HostInputs.waitFor(() -> boosting.findViewById(R.id.ll_boost_result).getVisibility() == View.VISIBLE);

        // Both user apps from setUp are stopped, so the result reads 2 apps and the daily record
        // counts 2.
        assertEquals("2 apps", TestSupport.text(boosting, R.id.tv_result));
        // Replaying the result stars drops only their own pending step, not other views' work.
        final boolean[] posted = {false};
        boosting.findViewById(R.id.tv_result).postDelayed(() -> posted[0] = true, 100);
        ((BoostResultStarView) boosting.findViewById(R.id.boost_result_star)).restart();
        HostInputs.waitFor(() -> posted[0]);
        assertEquals(2, com.ixletra.onebooster.ShadowDeviceAccess.killed().size());
        assertEquals(2, DailyManager.getInstance(app).getDailies().get(0).processCount);
        assertEquals(1, DailyManager.getInstance(app).getDailies().get(0).boostCount);
        // The clean time stamp must come from this run, within the last minute.
        assertTrue(System.currentTimeMillis() - PreferenceHelper.getInstance(app).getLong("CLEAN_TIME_STAMP", 0) < 60000);

        boosting.findViewById(R.id.btn_boosting).performClick();
        assertTrue(boosting.isFinishing());
        // onResume is called directly so Home rereads the state the boost left.
        home.onResume();
        HostInputs.waitFor(() -> "100".equals(TestSupport.text(home, R.id.tv_total_score)));
        // A second boost on a clean device shows the perfect toast instead of starting another
        // boost.
        home.findViewById(R.id.btn_bottom2).performClick();
        assertEquals(app.getString(R.string.home_button_label_perfect), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void leftDrawerItemsOpenTheirTargets() throws Exception {
        HomeActivity home = openHome();
        RecyclerView drawer = home.mRvLeft;
        // One entry per drawer position. null marks a row without a click listener; actions are
        // compared as actions and screens by their simple class name.
        String[] expected = {"DailyActivity", null, "RelaxModeActivity", "BatteryModeActivity", "CpuTestingActivity",
                "DeviceInfoActivity", null, "SettingsActivity", Intent.ACTION_CHOOSER, Intent.ACTION_VIEW,
                Intent.ACTION_VIEW, "AboutActivity"};
        for (int i = 0; i < expected.length; i++) {
            drawer.findViewHolderForAdapterPosition(i).itemView.performClick();
            if (expected[i] == null) {
                assertFalse(drawer.findViewHolderForAdapterPosition(i).itemView.hasOnClickListeners());
                continue;
            }
            Intent started = HostInputs.nextStarted(home);
            if (expected[i].startsWith("android.intent")) {
                assertEquals(expected[i], started.getAction());
            } else {
                // The regex strips everything up to the last dot, leaving the simple class name.
                assertEquals(expected[i], started.getComponent().getShortClassName().replaceAll(".*\\.", ""));
            }
        }
    }

    @Test
    public void rightDrawerPlanSwitchEditPlanAndTapBoostShortcut() throws Exception {
        HomeActivity home = openHome();
        RecyclerView drawer = home.mRvRight;
        // The edit-plan row is kept across the toggle below, so the same view has to follow the
        // new setting.
        View editPlan = drawer.findViewHolderForAdapterPosition(3).itemView;
        // With the boost plan off, editing only shows a toast.
        editPlan.performClick();
        assertEquals(app.getString(R.string.toast_enable_boost_plan), ShadowToast.getTextOfLatestToast());

        // Ticking row 2 enables the plan and stores boost_plan_enabled.
        drawer.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.drawer_right_checked).performClick();
        assertTrue(PreferenceHelper.getInstance(app).getBoolean("boost_plan_enabled", false));
        editPlan.performClick();
        assertEquals("com.ixletra.onebooster.app.activity.ScheduleListActivity",
                HostInputs.nextStarted(home).getComponent().getClassName());

        // Row 6 asks the launcher for a shortcut to the desktop booster.
        drawer.findViewHolderForAdapterPosition(6).itemView.performClick();
        Intent shortcut = TestSupport.lastBroadcast();
        assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", shortcut.getAction());
        Intent target = shortcut.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        assertEquals(DesktopOneBoosterActivity.class.getName(), target.getComponent().getClassName());
    }

    @Test
    public void desktopBoosterFreesMemoryThenSaysOptimisedAndSuggests() throws Exception {
        final DesktopOneBoosterActivity desktop = Robolectric.buildActivity(DesktopOneBoosterActivity.class).setup().get();
        HostInputs.waitFor(() -> desktop.findViewById(R.id.desktop_one_booster_result).getVisibility() == View.VISIBLE);
        // The freed amount follows from the two running apps of setUp.
        assertEquals("139 MB freed", TestSupport.text(desktop, R.id.desktop_one_booster_remain_memory));
        assertEquals(2, com.ixletra.onebooster.ShadowDeviceAccess.killed().size());
        desktop.findViewById(R.id.desktop_one_booster_start).performClick();
        assertEquals("com.ixletra.onebooster.app.activity.ScheduleListActivity",
                HostInputs.nextStarted(desktop).getComponent().getClassName());

        // Nothing is reset between launches. The second run sees the first boost, shows the status
        // text, and its button leads to relax mode instead of schedules.
        DesktopOneBoosterActivity again = Robolectric.buildActivity(DesktopOneBoosterActivity.class).setup().get();
        assertEquals(View.VISIBLE, again.findViewById(R.id.desktop_one_booster_result).getVisibility());
        assertEquals(app.getString(R.string.desktop_one_booster_status), TestSupport.text(again, R.id.desktop_one_booster_remain_memory));
        again.findViewById(R.id.desktop_one_booster_start).performClick();
        assertEquals("com.ixletra.onebooster.game.activity.RelaxModeActivity",
                HostInputs.nextStarted(again).getComponent().getClassName());
    }

    @Test
    public void backClosesOpenDrawerAndTwoBacksLeave() throws Exception {
        HomeActivity home = openHome();
        // Opened without animation so the drawer is already open when back is pressed.
        home.mDlDrawerLayout.openDrawer(Gravity.LEFT, false);
        home.onBackPressed();
        // Back went to the drawer, not to the exit check.
        assertEquals(null, ShadowToast.getLatestToast());
        home.mDlDrawerLayout.closeDrawer(Gravity.LEFT, false);

        // The first back outside a drawer warns and stays; the second one finishes.
        home.onBackPressed();
        assertFalse(home.isFinishing());
        assertEquals(app.getString(R.string.click_exit), ShadowToast.getTextOfLatestToast());
        home.onBackPressed();
        assertTrue(home.isFinishing());
        // Leaving while the slide light moves: its end listener still finds the light.
        HostInputs.waitFor(() -> home.mIvSlideLight.getAnimation() != null && home.mIvSlideLight.getAnimation().hasStarted());
        homeController.pause().stop().destroy();
    }
}
