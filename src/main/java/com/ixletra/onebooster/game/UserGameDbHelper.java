/*
 * Owns usergame.db, which is built on the device: onCreate creates the game table from GameRecord
 * the first time the database is opened. One instance over the application context is shared, and
 * its GameRecord dao is cached until close.
 */
package com.ixletra.onebooster.game;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

public class UserGameDbHelper extends OrmLiteSqliteOpenHelper {

    private static volatile UserGameDbHelper instance;

    private Dao<GameRecord, String> userGameDao;

    private static final SQLiteDatabase.CursorFactory cursorFactory = null;

    public static UserGameDbHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (UserGameDbHelper.class) {
                if (instance == null) {
                    instance = new UserGameDbHelper(context.getApplicationContext());
                }
            }
        }

        return instance;
    }

    private UserGameDbHelper(Context context) {
        super(context, "usergame.db", cursorFactory, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
        try {
            // IfNotExists means running this again does not fail when the table already exists.
            TableUtils.createTableIfNotExists(connectionSource, GameRecord.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion) {
    }

    public Dao<GameRecord, String> getUserGameDao() {
        // Created once and then reused. If getDao throws, the field stays null and the next call
        // tries again.
        if (userGameDao == null) {
            try {
                userGameDao = getDao(GameRecord.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        return userGameDao;
    }

    @Override
    public void close() {
        super.close();
        // Clearing the cache makes a later getUserGameDao fetch a fresh dao.
        userGameDao = null;
    }
}
