package com.ixletra.onebooster.daily;

import android.content.Context;

import com.ixletra.onebooster.common.util.DateUtils;
import com.ixletra.onebooster.daily.bean.Daily;
import com.ixletra.onebooster.daily.bean.DailySummary;
import com.ixletra.onebooster.daily.db.DailyDao;

import java.util.List;

/**
 * Keeps one row per calendar day in the daily table, keyed by Daily.createId, and adds usage
 * counters onto that day's row. Each update reads and writes the row under the manager's lock,
 * since screens update it from their own threads.
 */
public class DailyManager {

    private DailyDao dao;

    private volatile static DailyManager instance;

    private DailyManager(Context context) {
        dao = new DailyDao(context);
    }

    /**
     * Double-checked lazy singleton. The volatile field keeps other threads from seeing a
     * half-built instance. Only the first caller's context is used.
     */
    public static DailyManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DailyManager.class) {
                if (instance == null) {
                    instance = new DailyManager(context);
                }
            }
        }

        return instance;
    }

    public List<Daily> getDailies() {
        return dao.queryAll();
    }

    public DailySummary getSummary() {
        return new DailySummary(getDailies());
    }

    /**
     * Splits a stay that crosses midnight so each day's row gets only its own share of the time.
     */
    public void addStayTimeRange(long startTime, long endTime) {
        long currentDayEnd = DateUtils.getDayEnd(startTime);

        // split the range at day boundaries, one record per day
        while (currentDayEnd < endTime) {
            String id = Daily.createId(startTime);
            addStayTime(id, currentDayEnd - startTime);

            startTime += DateUtils.getRemainingTimeOfDay(startTime + 1000 * 60 * 60 * 24);
            currentDayEnd += 1000 * 60 * 60 * 24;
        }
        // The last day, or the only one, gets whatever is left up to endTime.
        addStayTime(Daily.createId(startTime), endTime - startTime);
    }

    /**
     * When no row exists for id, a new one is made under that id, with no launch counted.
     */
    public synchronized void addStayTime(String id, long time) {
        Daily daily = dao.queryById(id);
        if (daily == null) {
            daily = new Daily();
            daily.id = id;
            daily.launchCount = 0;
        }
        daily.stayTime += time;
        dao.save(daily);
    }

    public synchronized void recordLaunch() {
        Daily daily = dao.queryToday();
        // A fresh row already starts with launchCount 1 from the constructor, so only an existing
        // row is incremented.
        if (daily == null) {
            daily = new Daily();
        } else {
            daily.launchCount++;
        }

        dao.save(daily);
    }

    public synchronized void recordBoost() {
        Daily daily = dao.queryToday();
        if (daily == null) {
            daily = new Daily();
        }
        daily.boostCount++;

        dao.save(daily);
    }

    public synchronized void addProcessCount(int count) {
        Daily daily = dao.queryToday();
        if (daily == null) {
            daily = new Daily();
        }
        daily.processCount += count;

        dao.save(daily);
    }

    public synchronized void addGameCount(int count) {
        Daily daily = dao.queryToday();
        if (daily == null) {
            daily = new Daily();
        }
        daily.gameCount += count;

        dao.save(daily);
    }

    public synchronized void addCoolTemp(int temp) {
        Daily daily = dao.queryToday();
        if (daily == null) {
            daily = new Daily();
        }
        daily.coolTemp += temp;

        dao.save(daily);
    }

}
