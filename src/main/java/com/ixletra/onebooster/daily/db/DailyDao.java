/*
 * Wraps the ORMLite dao for Daily rows and turns each SQLException into a logged stack trace plus
 * a fallback: an empty list, null, or a skipped save.
 */
package com.ixletra.onebooster.daily.db;

import android.content.Context;

import com.ixletra.onebooster.daily.bean.Daily;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.Collections;
import java.util.List;

public class DailyDao {

    private Dao<Daily, String> dao;

    public DailyDao(Context context) {
        dao = DailyDbHelper.getInstance(context).getDailyDao();
    }

    public List<Daily> queryAll() {
        List<Daily> dailies;
        try {
            // Ids are yyyymmdd strings, so descending id order puts the newest day first.
            dailies = dao.queryBuilder().orderBy("id", false).query();
        } catch (SQLException e) {
            e.printStackTrace();
            // Collections.emptyList is immutable, so callers must not add to it.
            dailies = Collections.emptyList();
        }

        return dailies;
    }

    public Daily queryById(String id) {
        Daily daily;
        try {
            daily = dao.queryForId(id);
        } catch (SQLException e) {
            e.printStackTrace();
            // Callers treat null the same as a missing row and build a fresh one.
            daily = null;
        }

        return daily;
    }

    public Daily queryToday() {
        return queryById(Daily.createNowId());
    }

    public void save(Daily daily) {
        try {
            // Rows are keyed by the day id, so this inserts a new day or overwrites an existing
            // one.
            dao.createOrUpdate(daily);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
