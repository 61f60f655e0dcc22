package com.ixletra.onebooster.scheduler;

import com.ixletra.onebooster.scheduler.bean.Job;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rules a job's next run rests on. */
@RunWith(RobolectricTestRunner.class)
public class JobTest {

    /**
     * The run time is a millisecond instant, read back as a day or an hour through a Calendar.
     */
    private static Calendar at(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar;
    }

    @Test
    public void oneShotJobSetForAnEarlierTimeRunsTomorrowAndTurnsOffAfterRunning() {
        Calendar earlier = Calendar.getInstance();
        earlier.add(Calendar.MINUTE, -1);
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        Job job = new Job();
        int hour = earlier.get(Calendar.HOUR_OF_DAY);
        // Seven '0's mark no weekday, so the job is one-shot. The hour goes in 12-hour form with
        // an AM flag, e.g. 13:05 gives false, 1, 5.
        job.submit("", "0000000", hour < 12, hour % 12, earlier.get(Calendar.MINUTE), false);

        assertEquals(tomorrow.get(Calendar.DAY_OF_YEAR), at(job.getTime()).get(Calendar.DAY_OF_YEAR));
        assertEquals("Tomorrow", job.getPattern(RuntimeEnvironment.getApplication()));
        job.updateOnFinished();
        assertFalse(job.isActive());
    }

    @Test
    public void repeatingJobRunsOnItsNextMarkedDayAndWeekIsPadded() {
        Job job = new Job();
        // Only the weekday two days from now is marked.
        Calendar target = Calendar.getInstance();
        target.add(Calendar.DAY_OF_MONTH, 2);
        // The week string starts on Monday: DAY_OF_WEEK runs Sunday 1 to Saturday 7, so Monday
        // (2+5)%7=0 and Sunday (1+5)%7=6.
        int index = (target.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        StringBuilder week = new StringBuilder("0000000");
        week.setCharAt(index, '1');
        job.submit("", week.toString(), true, 7, 15, false);
        assertEquals(target.get(Calendar.DAY_OF_YEAR), at(job.getTime()).get(Calendar.DAY_OF_YEAR));
        assertEquals(7, at(job.getTime()).get(Calendar.HOUR_OF_DAY));
        assertTrue(job.isActive());

        // A Monday-first calendar, as after choosing Deutsch, gives the same day.
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            job.submit("", week.toString(), true, 7, 15, false);
            assertEquals(target.get(Calendar.DAY_OF_YEAR), at(job.getTime()).get(Calendar.DAY_OF_YEAR));
        } finally {
            Locale.setDefault(locale);
        }

        job.setWeek("11");
        // A shorter week is padded with '0' to seven days.
        assertEquals("1100000", job.getWeek());
        assertEquals("Mon/Tue", job.getPattern(RuntimeEnvironment.getApplication()));
    }
}
