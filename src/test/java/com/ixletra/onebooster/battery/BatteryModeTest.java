package com.ixletra.onebooster.battery;

import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixletra.onebooster.HostInputs;
import com.ixletra.onebooster.R;
import com.ixletra.onebooster.TestSupport;
import com.ixletra.onebooster.battery.activity.BatteryModeActivity;
import com.ixletra.onebooster.battery.activity.BatteryModeSettingActivity;
import com.ixletra.onebooster.battery.activity.BatteryModeStartActivity;
import com.ixletra.onebooster.battery.activity.DesktopBatteryModeActivity;
import com.ixletra.onebooster.battery.activity.DesktopBatteryModeStartActivity;
import com.ixletra.onebooster.battery.bean.BatteryMode;

import org.angmarch.views.NiceSpinner;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The tall screen keeps every mode row, including a fourth custom one, laid out as a child.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1200dp")
public class BatteryModeTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetSingletons();
        app = RuntimeEnvironment.getApplication();
        HostInputs.battery(64, BatteryManager.BATTERY_STATUS_DISCHARGING);
        // Known device settings before each test: manual brightness at 200 and a 60000 ms timeout,
        // the timeout being what exit must put back.
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        Settings.System.putInt(app.getContentResolver(), Settings.System.HAPTIC_FEEDBACK_ENABLED, 1);
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 200);
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 60000);
    }


    /**
     * Rows arrive asynchronously. getChildCount counts only laid-out rows, so the wait also relies
     * on the tall screen.
     */
    private static RecyclerView waitForRows(android.app.Activity screen, int id, int rows) throws Exception {
        final RecyclerView list = (RecyclerView) screen.findViewById(id);
        HostInputs.waitFor(() -> list.getChildCount() == rows);
        return list;
    }

    private static String title(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.battery_mode_item_title)).getText().toString();
    }

    private static boolean checked(RecyclerView list, int row) {
        return ((RadioButton) list.getChildAt(row).findViewById(R.id.battery_mode_item_checked)).isChecked();
    }

    @Test
    public void listShowsLevelPresetsDefaultPickAndSelection() throws Exception {
        BatteryModeActivity screen = TestSupport.open("/battery/mode", BatteryModeActivity.class);
        // Three presets are listed before any custom mode exists.
        RecyclerView list = waitForRows(screen, R.id.battery_mode_list, 3);
        // 64 comes from setUp.
        assertEquals("64% remaining", ((TextView) screen.findViewById(R.id.battery_head_percent_remain)).getText().toString());
        assertEquals("Prolong", title(list, 0));
        assertEquals("General", title(list, 1));
        assertEquals("Sleep", title(list, 2));
        // Before 23:00 with more than 20 % battery the general mode is the default pick.
        int pick = Calendar.getInstance().get(Calendar.HOUR_OF_DAY) >= 23 ? 2 : 1;
        assertTrue(checked(list, pick));

        // Tapping the radio area of Prolong moves the check off the default pick.
        list.getChildAt(0).findViewById(R.id.battery_mode_item_checked_layout).performClick();
        HostInputs.waitFor(() -> checked(list, 0) && !checked(list, pick));
    }

    @Test
    public void presetViewAppliesAndCustomModeIsAddedEditedAndDeleted() throws Exception {
        BatteryModeActivity screen = TestSupport.open("/battery/mode", BatteryModeActivity.class);
        RecyclerView list = waitForRows(screen, R.id.battery_mode_list, 3);

        // A preset row opens a dialog showing its name and an apply button that starts the mode.
        list.getChildAt(2).findViewById(R.id.battery_mode_item).performClick();
        android.app.Dialog view = ShadowDialog.getLatestDialog();
        assertEquals("Sleep", ((TextView) view.findViewById(R.id.dialog_battery_mode_view_name)).getText().toString());
        view.findViewById(R.id.dialog_battery_mode_view_apply).performClick();
        Intent start = HostInputs.nextStarted(screen);
        assertEquals(BatteryModeStartActivity.class.getName(), start.getComponent().getClassName());
        // Sleep, in row 2, carries type 3.
        assertEquals(3, ((BatteryMode) start.getParcelableExtra("battery_mode")).type);

        // Saving a named mode adds a fourth row and hides the add container; deleting it shows the
        // container again.
        HostInputs.tap(screen.findViewById(R.id.battery_mode_add_container));
        android.app.Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.battery_mode_dialog_name_input)).setText("Cinema");
        edit.findViewById(R.id.battery_mode_dialog_save).performClick();
        waitForRows(screen, R.id.battery_mode_list, 4);
        assertEquals("Cinema", title(list, 3));
        assertEquals(View.GONE, screen.findViewById(R.id.battery_mode_add_container).getVisibility());

        // Tapping the custom row reopens the editor with its name input; saving renames the mode
        // in place.
        list.getChildAt(3).findViewById(R.id.battery_mode_item).performClick();
        android.app.Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.battery_mode_dialog_name_input)).setText("Theatre");
        rename.findViewById(R.id.battery_mode_dialog_save).performClick();
        HostInputs.waitFor(() -> "Theatre".equals(title(list, 3)));

        // A brightness picked and then cancelled leaves the mode as it was.
        list.getChildAt(3).findViewById(R.id.battery_mode_item).performClick();
        android.app.Dialog cancelled = ShadowDialog.getLatestDialog();
        NiceSpinner brightness = cancelled.findViewById(R.id.battery_mode_dialog_brightness_value);
        int before = brightness.getSelectedIndex();
        brightness.performClick();
        // The spinner's choices live in a popup window. Picking the next index changes only the
        // open dialog.
        shadowOf((ListView) shadowOf(app).getLatestPopupWindow().getContentView()).performItemClick(before + 1);
        cancelled.findViewById(R.id.battery_mode_dialog_cancel).performClick();
        list.getChildAt(3).findViewById(R.id.battery_mode_item).performClick();
        NiceSpinner reopened = ShadowDialog.getLatestDialog().findViewById(R.id.battery_mode_dialog_brightness_value);
        assertEquals(before, reopened.getSelectedIndex());
        ShadowDialog.getLatestDialog().dismiss();

        // A long click asks before deleting the mode.
        list.getChildAt(3).findViewById(R.id.battery_mode_item).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.battery_mode_dialog_delete_ok).performClick();
        waitForRows(screen, R.id.battery_mode_list, 3);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.battery_mode_add_container).getVisibility());
    }

    @Test
    public void startAppliesModeToDeviceAndExitRestoresIt() throws Exception {
        BatteryModeManager manager = BatteryModeManager.getInstance(app);
        BatteryMode prolong = manager.getAllModes().get(0);
        // Prolong, index 0, is sent through the router as the app does. The router only records
        // the start, and the activity is built from that intent.
        ARouter.getInstance().build("/battery/start").withParcelable("battery_mode", prolong).navigation();
        Intent intent = shadowOf(app).getNextStartedActivity();
        BatteryModeStartActivity start = Robolectric.buildActivity(BatteryModeStartActivity.class, intent).setup().get();

        assertEquals("Prolong", ((TextView) start.findViewById(R.id.battery_mode_name)).getText().toString());
        // Prolong sets brightness 25 and a 15000 ms timeout, replacing the 200 and 60000 from
        // setUp.
        assertEquals(25, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS));
        assertEquals(15000, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT));
        assertTrue(BatteryModeManager.getInstance(app).getAllModes().get(0).applied);

        HostInputs.tap(start.findViewById(R.id.battery_mode_exit));
        assertTrue(start.isFinishing());
        // Exit puts back the 60000 ms timeout of setUp.
        assertEquals(60000, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT));
        assertEquals(255, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS));
    }

    @Test
    public void settingsListUserAppsWithMemoryAndAddWidget() throws Exception {
        // Maps is the only user app here, so the list has one row. 81920 is 80 × 1024, which is
        // why its memory text starts with 80.
        HostInputs.runningApp("com.example.maps", "Maps", 81920);
        BatteryModeSettingActivity settings = TestSupport.open("/battery/setting", BatteryModeSettingActivity.class);
        RecyclerView list = waitForRows(settings, R.id.battery_mode_setting_list, 1);
        assertEquals("Maps", ((TextView) list.getChildAt(0).findViewById(R.id.item_name)).getText().toString());
        assertTrue(((TextView) list.getChildAt(0).findViewById(R.id.item_ram)).getText().toString().startsWith("80"));

        HostInputs.tap(settings.findViewById(R.id.battery_mode_setting_add_widget));
        // The add-widget button asks the launcher for a shortcut to the desktop mode list.
        Intent shortcut = TestSupport.lastBroadcast();
        Intent target = shortcut.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        assertEquals(DesktopBatteryModeActivity.class.getName(), target.getComponent().getClassName());
    }

    @Test
    public void desktopListAppliesPickedModeAndStartClosesItself() throws Exception {
        DesktopBatteryModeActivity desktop = Robolectric.buildActivity(DesktopBatteryModeActivity.class).setup().get();
        final RecyclerView list = waitForRows(desktop, R.id.desktop_battery_mode_list, 3);
        // Row 2 is Sleep, type 3.
        list.getChildAt(2).performClick();
        HostInputs.tap(desktop.findViewById(R.id.desktop_battery_mode_start));
        Intent start = HostInputs.nextStarted(desktop);
        assertEquals(DesktopBatteryModeStartActivity.class.getName(), start.getComponent().getClassName());
        assertEquals(3, ((BatteryMode) start.getParcelableExtra("battery_mode")).type);

        DesktopBatteryModeStartActivity applied = Robolectric.buildActivity(DesktopBatteryModeStartActivity.class, start).setup().get();
        assertTrue(BatteryModeManager.getInstance(app).getAllModes().get(2).applied);
        // The start screen applies the mode and then closes on its own.
        HostInputs.waitFor(applied::isFinishing);
    }
}
