package com.ixletra.onebooster.app;

import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixletra.onebooster.HostInputs;
import com.ixletra.onebooster.R;
import com.ixletra.onebooster.TestSupport;
import com.ixletra.onebooster.app.activity.AboutActivity;
import com.ixletra.onebooster.app.activity.DailyActivity;
import com.ixletra.onebooster.app.activity.DeviceInfoActivity;
import com.ixletra.onebooster.app.activity.SettingsActivity;
import com.ixletra.onebooster.app.thingdetail.ThingDetailActivity;
import com.ixletra.onebooster.common.PreferenceHelper;
import com.ixletra.onebooster.daily.DailyManager;
import com.ixletra.onebooster.hardware.battery.BatteryUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetSingletons();
        app = RuntimeEnvironment.getApplication();
        // 64 % and charging. The device info check for "64" depends on this level.
        HostInputs.battery(64, BatteryManager.BATTERY_STATUS_CHARGING);
        HostInputs.memory(2048, 512);
        HostInputs.storage(8000000, 2000000);
    }

    /** Opens a route as the app does and starts the screen it names. */


    @Test
    public void aboutShowsNameAndVersion() throws Exception {
        AboutActivity about = TestSupport.open("/app/about", AboutActivity.class);
        assertEquals("Version 1.0", TestSupport.text(about, R.id.about_version));
    }

    @Test
    public void settingsSaveLanguageUnitAndNotification() throws Exception {
        SettingsActivity settings = TestSupport.open("/app/settings", SettingsActivity.class);

        settings.findViewById(R.id.settings_temperature).performClick();
        ListView units = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Item 1 is Fahrenheit: stored unit 1 turns the 35℃ reading into 95℉.
        shadowOf(units).performItemClick(1);
        assertEquals(1, PreferenceHelper.getInstance(app).getInt("appTemperature", 0));
        assertEquals("95℉", BatteryUtils.getBatteryInfo(app).temperatureStr);

        settings.findViewById(R.id.settings_notification_switch).performClick();
        // One click on the switch has to leave settingNotificationBar true.
        assertTrue(PreferenceHelper.getInstance(app).getBoolean("settingNotificationBar", false));

        settings.findViewById(R.id.settings_language).performClick();
        ListView languages = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Item 3 stores language 3 and switches the default locale to French.
        shadowOf(languages).performItemClick(3);
        assertEquals(3, PreferenceHelper.getInstance(app).getInt("appLanguage", -1));
        assertEquals("fr", Locale.getDefault().getLanguage());
    }

    @Test
    public void deviceInfoShowsTheDeviceAndItsButtonsOpenRoutes() throws Exception {
        DeviceInfoActivity info = TestSupport.open("/app/device_info", DeviceInfoActivity.class);
        // Readings fill in asynchronously, so the battery field is awaited before any text is
        // read.
        HostInputs.waitFor(() -> TestSupport.text(info, R.id.device_info_battery_level).length() > 0);
        assertTrue(TestSupport.text(info, R.id.device_info_battery_level).contains("64"));
        assertTrue(TestSupport.text(info, R.id.device_info_ram).length() > 0);
        assertTrue(TestSupport.text(info, R.id.device_info_android_version).length() > 0);
        assertTrue(TestSupport.text(info, R.id.device_info_cpu_cores_and_freq).length() > 0);

        // The booster button opens CPU testing and closes device info.
        info.findViewById(R.id.device_info_booster).performClick();
        assertEquals("com.ixletra.onebooster.cpu.activity.CpuTestingActivity",
                HostInputs.nextStarted(info).getComponent().getClassName());
        assertTrue(info.isFinishing());
    }

    @Test
    public void dailyReportListsSummaryAndOneRowADay() throws Exception {
        // One boost and three stopped apps today give two rows: the summary plus one day row.
        DailyManager.getInstance(app).recordBoost();
        DailyManager.getInstance(app).addProcessCount(3);
        DailyActivity daily = TestSupport.open("/app/daily", DailyActivity.class);
        RecyclerView list = (RecyclerView) daily.findViewById(R.id.journal_recycler_view);
        HostInputs.waitFor(() -> list.getChildCount() == 2);
        assertEquals("Day 1 with OneBooster", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        assertTrue(((TextView) list.getChildAt(1).findViewById(R.id.tv_content)).getText().toString().contains("1 boosts, 3 apps stopped"));
    }

    @Test
    public void thingDetailShowsItsExtras() {
        // The summary shows content_id, not id.
        Intent intent = new Intent(app, ThingDetailActivity.class)
                .putExtra("id", "Memory").putExtra("content_id", "Stopped apps free memory.");
        ThingDetailActivity detail = Robolectric.buildActivity(ThingDetailActivity.class, intent).setup().get();
        assertEquals("Stopped apps free memory.", TestSupport.text(detail, R.id.summary));
        assertFalse(detail.findViewById(R.id.scroll_view).getVisibility() != android.view.View.VISIBLE);
        // 100 ms on the main looper lets the image be laid out before its width is checked.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        assertTrue(detail.findViewById(R.id.image_view).getWidth() > 0);
    }
}
