package com.ixletra.onebooster.scheduler;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixletra.onebooster.HostInputs;
import com.ixletra.onebooster.R;
import com.ixletra.onebooster.ShadowDeviceAccess;
import com.ixletra.onebooster.TestSupport;
import com.ixletra.onebooster.app.activity.ScheduleListActivity;
import com.ixletra.onebooster.app.activity.ScheduleSettingsActivity;
import com.ixletra.onebooster.app.condition.BoostCondition;
import com.ixletra.onebooster.scheduler.bean.Job;
import com.ixletra.onebooster.scheduler.receiver.AbstractJobReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SchedulerTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        // JobScheduler is a singleton, reset so each test starts with only the default job.
        TestSupport.resetSingletons();
        app = RuntimeEnvironment.getApplication();
    }

    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    private ScheduleListActivity openList() throws Exception {
        ARouter.getInstance().build("/app/schedule_list").navigation();
        Intent intent = shadowOf(app).getNextStartedActivity();
        final ScheduleListActivity list = Robolectric.buildActivity(ScheduleListActivity.class, intent).setup().get();
        // At least the default job is always listed, so one row means the list has loaded.
        HostInputs.waitFor(() -> ((RecyclerView) list.findViewById(R.id.schedule_recycler_view)).getChildCount() > 0);
        return list;
    }

    @Test
    public void listShowsDefaultJobSwitchSavesAndDefaultOnlyToasts() throws Exception {
        ScheduleListActivity list = openList();
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.schedule_recycler_view);
        assertEquals(1, rows.getChildCount());
        android.view.View row = rows.getChildAt(0);
        // The default job runs at 8:00 AM on weekdays.
        assertEquals("AM 08:00", ((TextView) row.findViewById(R.id.item_schedule_time)).getText().toString());
        assertEquals("Mon/Tue/Wed/Thu/Fri", ((TextView) row.findViewById(R.id.item_schedule_repeat)).getText().toString());

        row.performClick();
        assertEquals(app.getString(R.string.toast_default_boost_plan_is_not_editable), ShadowToast.getTextOfLatestToast());

        ((SwitchCompat) row.findViewById(R.id.item_schedule_switch)).performClick();
        // The switch saves at once, turning the default job off.
        assertFalse(JobScheduler.getInstance(app).getDefaultJob().isActive());
    }

    @Test
    public void editorSavesJobArmsAlarmReturnsIdAndListShowsIt() throws Exception {
        ScheduleListActivity list = openList();
        list.findViewById(R.id.schedule_list_add).performClick();
        Intent edit = HostInputs.nextStarted(list);
        // Turned while open, the editor and its fragment are made again from saved state.
        android.os.Bundle state = new android.os.Bundle();
        // The first editor is only used to save state. All edits go to the one rebuilt from that
        // state.
        Robolectric.buildActivity(ScheduleSettingsActivity.class, edit).setup().saveInstanceState(state).destroy();
        ScheduleSettingsActivity editor = Robolectric.buildActivity(ScheduleSettingsActivity.class, edit).setup(state).get();

        ((EditText) editor.findViewById(R.id.schedule_settings_name_value)).setText("Night");
        ((NumberPickerView) editor.findViewById(R.id.schedule_settings_time_am_pm)).setPickedIndexRelativeToMin(1);
        ((NumberPickerView) editor.findViewById(R.id.schedule_settings_time_hour)).setPickedIndexRelativeToMin(9);
        ((NumberPickerView) editor.findViewById(R.id.schedule_settings_time_minute)).setPickedIndexRelativeToMin(30);
        // The pickers read PM, hour index 9 and minute index 30, which the saved job gives as
        // 21:30.
        HostInputs.tap(editor.findViewById(R.id.schedule_settings_repetition));
        android.app.Dialog days = ShadowDialog.getLatestDialog();
        // Days can be ticked only after the repeat switch is on.
        HostInputs.tap(days.findViewById(R.id.schedule_settings_dialog_repeat_switch));
        HostInputs.tap(days.findViewById(R.id.schedule_settings_dialog_checkbox_monday));
        HostInputs.tap(days.findViewById(R.id.schedule_settings_dialog_checkbox_wednesday));
        HostInputs.tap(days.findViewById(R.id.schedule_settings_dialog_save));
        assertEquals("Mon/Wed", ((TextView) editor.findViewById(R.id.schedule_settings_repetition_details)).getText().toString());
        HostInputs.tap(editor.findViewById(R.id.schedule_settings_submit));

        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        String id = shadowOf(editor).getResultIntent().getStringExtra("job_id");
        Job saved = JobScheduler.getInstance(app).findJob(id);
        assertEquals("Night", saved.getName(app));
        // Monday and Wednesday in the Monday-first week string.
        assertEquals("1010000", saved.getWeek());
        assertEquals(21, saved.getHourIn24());
        assertEquals(30, saved.getMinute());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().peekNextScheduledAlarm();
        // The alarm is armed for the earliest active job.
        assertEquals(JobScheduler.getInstance(app).getNextJob().getTime(), alarm.getTriggerAtMs());

        shadowOf(list).receiveResult(edit, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        final RecyclerView rows = (RecyclerView) list.findViewById(R.id.schedule_recycler_view);
        // Two rows: the default job and "Night".
        HostInputs.waitFor(() -> rows.getChildCount() == 2);
    }

    @Test
    public void alarmBoostsNotifiesMovesRepeatingJobOnAndRearms() throws Exception {
        // The plan switch is on, so the fired alarm is expected to boost.
        BoostCondition.setBoostPlanEnabled(app, true);
        HostInputs.runningApp("com.example.game", "Game", 64000);
        // A plan saved before, due later: the alarm is armed for the second plan and runs it.
        Job later = new Job();
        later.submit("Later", "0000000", true, 6, 0, false);
        // Three days out, so "Every day", due within a day, is the next job the alarm is armed
        // for.
        later.setTime(System.currentTimeMillis() + 3 * 24 * 3600 * 1000L);
        JobScheduler.getInstance(app).saveJob(later);
        Job job = new Job();
        job.submit("Every day", "1111111", true, 6, 0, true);
        JobScheduler.getInstance(app).saveJob(job);
        long firstRun = job.getTime();

        alarms().fireAlarm(alarms().peekNextScheduledAlarm());
        HostInputs.waitFor(() -> ShadowDeviceAccess.killed().contains("com.example.game"));

        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(shadowOf(notifications).getNotification(999));
        Job after = JobScheduler.getInstance(app).findJob(job.getId());
        assertTrue(after.isActive());
        // A daily job moves on exactly one day: firstRun + 86,400,000 ms.
        assertEquals(firstRun + 24 * 3600 * 1000L, after.getTime());
        assertEquals(later.getTime(), JobScheduler.getInstance(app).findJob(later.getId()).getTime());
        // It is rearmed for the moved time, still a day before "Later".
        assertEquals(after.getTime(), alarms().peekNextScheduledAlarm().getTriggerAtMs());
        assertTrue(shadowOf(app).getBroadcastIntents().stream()
                .anyMatch(i -> AbstractJobReceiver.ACTION_UPDATE_JOB.equals(i.getAction())));
    }
}
