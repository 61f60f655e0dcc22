package com.ixletra.onebooster;

import android.app.Activity;
import android.content.Context;

import com.ixletra.onebooster.common.PreferenceHelper;
import com.ixletra.onebooster.common.util.DateUtils;
import com.ixletra.onebooster.daily.DailyManager;
import com.ixletra.onebooster.daily.bean.Daily;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Covers the application's daily launch and stay records and its saved language.
 */
@RunWith(RobolectricTestRunner.class)
public class OneBoosterApplicationTest {

    @Before
    public void setUp() throws Exception {
        // Each test starts from fresh singletons on Robolectric's new application.
        TestSupport.resetSingletons();
    }

    @Test
    public void foregroundAndBackgroundRecordLaunchAndStayTime() throws Exception {
        // Starting and then stopping one activity counts as one launch.
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        // At least 30 ms pass between start and stop, so stayTime must be at least 30.
        Thread.sleep(30);
        controller.pause().stop();

        Context context = RuntimeEnvironment.getApplication();
        List<Daily> dailies = DailyManager.getInstance(context).getDailies();
        assertEquals(1, dailies.size());
        assertEquals(Daily.createNowId(), dailies.get(0).id);
        assertEquals(1, dailies.get(0).launchCount);
        assertTrue(dailies.get(0).stayTime >= 30);
    }

    @Test
    public void aStayOverMidnightCountsOnEachDayWithoutALaunch() {
        Context context = RuntimeEnvironment.getApplication();
        long midnight = DateUtils.startOfDay(System.currentTimeMillis());
        // 10 minutes before midnight and 5 after: yesterday gets 600000 ms and today 300000 ms.
        DailyManager.getInstance(context).addStayTimeRange(midnight - 10 * 60000, midnight + 5 * 60000);

        List<Daily> dailies = DailyManager.getInstance(context).getDailies();
        assertEquals(2, dailies.size());
        for (Daily daily : dailies) {
            // One millisecond before midnight still falls on yesterday.
            boolean yesterday = daily.id.equals(Daily.createId(midnight - 1));
            assertEquals(yesterday ? 10 * 60000 : 5 * 60000, daily.stayTime);
            // A stay range alone never adds a launch.
            assertEquals(0, daily.launchCount);
        }
    }

    @Test
    public void savedLanguageIsAppliedAtStart() {
        OneBoosterApplication app = (OneBoosterApplication) RuntimeEnvironment.getApplication();
        // The stored value 2 has to come out as Spanish at start.
        PreferenceHelper.getInstance(app).putInt("appLanguage", 2);

        // Runs onCreate again, as a fresh start, so the saved value is read.
        app.onCreate();

        assertEquals("es", Locale.getDefault().getLanguage());
        assertEquals("es", app.getResources().getConfiguration().locale.getLanguage());
    }
}
