/*
 * Converts instants to day and hour boundaries in local time, using Calendar in the device's
 * default time zone, and reformats compact date strings. The long-argument forms reduce a time to
 * year, month and day and pass them to the int forms. getDayEnd builds on startOfDay.
 */
package com.ixletra.onebooster.common.util;

import java.util.Calendar;

public class DateUtils {
    public static long startOfDay(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // Month is zero-based as in Calendar.MONTH. set leaves the milliseconds of the current
        // time in place, so they are cleared next; otherwise the result would drift by up to 999
        // ms.
        calendar.set(year, month, day, 0, 0, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public static long startOfDay(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return startOfDay(calendar.get(Calendar.YEAR),
                          calendar.get(Calendar.MONTH),
                          calendar.get(Calendar.DAY_OF_MONTH));
    }

    public static long endOfDay(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // Gives the day's last millisecond, one less than getDayEnd for the same day.
        calendar.set(year, month, day, 23, 59, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        return calendar.getTimeInMillis();
    }

    public static long endOfDay(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return endOfDay(calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH));
    }

    public static long startOfHour(int hour) {
        Calendar calendar = Calendar.getInstance();
        // Only the time fields change, so the result falls on today's date.
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    // format date from yyyyMMdd to yyyy.MM.dd
    public static String formatDate(String date) {
        if (StringUtils.isEmpty(date)) {
            return "";
        }
        // Any eight-character string is split 4/2/2 without a check for digits; strings of other
        // lengths come back unchanged.
        if (date.length() == 8) {
            date = date.substring(0, 4) + "." + date.substring(4, 6) + "." + date.substring(6, 8);
        }
        return date;
    }

    /**
     * The local midnight that ends the day holding the given time, i.e. the start of the next day.
     */
    public static long getDayEnd(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(startOfDay(time));
        // Adding a calendar day instead of 24 hours keeps the result on midnight across
        // daylight-saving changes, when a day lasts 23 or 25 hours.
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTimeInMillis();
    }

    /**
     * Milliseconds from the given time to the end of its day.
     */
    public static long getRemainingTimeOfDay(long time) {
        return getDayEnd(time) - time;
    }
}
