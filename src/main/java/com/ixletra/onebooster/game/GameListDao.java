/*
 * Tells whether a package is in the bundled game list by looking it up as an id in gamelist.db. A
 * database error is logged and reported as "not a game".
 */
package com.ixletra.onebooster.game;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

public class GameListDao {

    private Dao<GameRecord, String> dao;

    GameListDao(Context context) {
        dao = GameListDbHelper.getInstance(context).getGameListDao();
    }

    public boolean isGame(String pkg) {
        boolean isGame = false;

        try {
            isGame = dao.queryForId(pkg) != null;
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return isGame;
    }
}
