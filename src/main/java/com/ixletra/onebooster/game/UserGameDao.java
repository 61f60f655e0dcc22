/*
 * Wraps the ORMLite dao over usergame.db for the user's game list. SQL errors are swallowed and
 * reported as zero rows changed or an empty list.
 */
package com.ixletra.onebooster.game;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.Collections;
import java.util.List;

public class UserGameDao {

    private Dao<GameRecord, String> dao;

    UserGameDao(Context context) {
        dao = UserGameDbHelper.getInstance(context).getUserGameDao();
    }

    public void save(GameRecord record) {
        try {
            dao.createOrUpdate(record);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public int remove(GameRecord record) {
        int ret = 0;

        try {
            // Deletes by the record's id, the package name, and returns 0 when no row matches.
            ret = dao.delete(record);
        } catch (SQLException e) {
            // ignore
        }

        return ret;
    }

    public int clear() {
        int ret = 0;

        try {
            // Reads every row and then deletes them all in one call, returning the number deleted.
            ret = dao.delete(dao.queryForAll());
        } catch (SQLException e) {
            // ignore
        }

        return ret;
    }

    public List<GameRecord> queryAll() {
        List<GameRecord> gameRecords;

        try {
            // A table with no rows gives an empty list, the same result as a failed query.
            gameRecords = dao.queryForAll();
        } catch (SQLException e) {
            gameRecords = Collections.emptyList();
        }

        return gameRecords;
    }

}
