package com.ixletra.onebooster.battery.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.ixletra.onebooster.battery.bean.BatteryMode;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * Database holding the battery modes, presets and custom ones.
 */
public class BatteryDatabaseHelper extends OrmLiteSqliteOpenHelper {

    private static volatile BatteryDatabaseHelper instance;

    private Dao<BatteryMode, String> batteryModeDao;

    /**
     * Null selects SQLite's default cursor.
     */
    private static final SQLiteDatabase.CursorFactory cursorFactory = null;

    /**
     * Holds the application context so the singleton never keeps an activity alive.
     */
    public static BatteryDatabaseHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (BatteryDatabaseHelper.class) {
                if (instance == null) {
                    instance = new BatteryDatabaseHelper(context.getApplicationContext());
                }
            }
        }

        return instance;
    }

    private BatteryDatabaseHelper(Context context) {
        // Database version 1. A higher version runs onUpgrade, which changes no table.
        super(context, "battery.db", cursorFactory, 1);
    }

    /**
     * Runs only when the battery database is first created.
     */
    @Override
    public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
        try {
            // "IfNotExists" tolerates an existing table. A failure is only logged, leaving the
            // database without the table.
            TableUtils.createTableIfNotExists(connectionSource, BatteryMode.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion) {
    }

    /**
     * Caches the DAO after the first successful getDao. A failure returns null, and the next call
     * tries again.
     */
    public Dao<BatteryMode, String> getBatteryModeDao() {
        if (batteryModeDao == null) {
            try {
                batteryModeDao = getDao(BatteryMode.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        return batteryModeDao;
    }

    @Override
    public void close() {
        super.close();
        // Cleared so a call after close fetches a new DAO.
        batteryModeDao = null;
    }
}
