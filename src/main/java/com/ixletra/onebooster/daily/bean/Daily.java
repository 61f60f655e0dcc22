/*
 * Maps one row of the daily table, which holds one local calendar day's usage counters. createId
 * turns a timestamp into that day's string key using the default time zone, and the no-arg
 * constructor starts a row for today with one launch already counted.
 */
package com.ixletra.onebooster.daily.bean;

import android.annotation.SuppressLint;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Calendar;

@DatabaseTable(tableName = "daily")
public class Daily {
    /**
     * format: yyyymmdd
     */
    @DatabaseField(id = true)
    public String id;

    @DatabaseField(columnName = "launch_count")
    public int launchCount;

    @DatabaseField(columnName = "stay_time")
    public long stayTime;

    @DatabaseField(columnName = "boost_count")
    public int boostCount;

    @DatabaseField(columnName = "process_count")
    public int processCount;

    @DatabaseField(columnName = "game_count")
    public int gameCount;

    @DatabaseField(columnName = "battery_life")
    public int batteryLife;

    @DatabaseField(columnName = "cool_temp")
    public int coolTemp;

    @SuppressLint("DefaultLocale")
    public static String createId(long timestamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;    // Calendar.MONTH starts from 0
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // The fixed widths of 4, 2 and 2 digits keep every id the same length, so string order
        // matches date order.
        return String.format("%04d%02d%02d", year, month, day);
    }

    public static String createNowId() {
        return createId(System.currentTimeMillis());
    }

    @SuppressLint("DefaultLocale")
    public Daily() {
        // A new row counts the launch that created it. DailyManager.addStayTime sets this back to
        // 0 for the rows it creates.
        launchCount = 1;
        this.id = createId(System.currentTimeMillis());
    }

    /**
     * Rounds up, counting any started minute: 90000 ms gives 2, 60000 ms gives 1.
     */
    public long minutes() {
        return (stayTime + 1000 * 60 - 1) / (1000 * 60);
    }

}
