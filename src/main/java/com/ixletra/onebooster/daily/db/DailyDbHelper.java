package com.ixletra.onebooster.daily.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.ixletra.onebooster.daily.bean.Daily;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * Database holding the daily table, one row per day.
 */
public class DailyDbHelper extends OrmLiteSqliteOpenHelper {

    private static volatile DailyDbHelper instance;

    private Dao<Daily, String> dailyDao;

    public static DailyDbHelper getInstance(Context context) {
        // Double-checked locking: volatile makes a fully built helper visible to other threads.
        if (instance == null) {
            synchronized (DailyDbHelper.class) {
                if (instance == null) {
                    // Holds the application context, so the singleton never keeps an activity
                    // alive.
                    instance = new DailyDbHelper(context.getApplicationContext());
                }
            }
        }

        return instance;
    }

    private DailyDbHelper(Context context) {
        // Raising this version makes existing databases go through onUpgrade instead of onCreate.
        super(context, "daily.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
        try {
            // Leaves an existing table as it is.
            TableUtils.createTableIfNotExists(connectionSource, Daily.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion) {
    }

    public Dao<Daily, String> getDailyDao() {
        // Built on first use; if getDao fails it stays null, so this returns null and the next
        // call tries again.
        if (dailyDao == null) {
            try {
                dailyDao = getDao(Daily.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        return dailyDao;
    }
}
