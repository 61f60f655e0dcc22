/*
 * Static entry points for games. findGames filters installed apps against the bundled game list.
 * The other methods load, replace, extend or shrink the user's list in usergame.db, and each call
 * creates its own dao over the shared helper.
 */
package com.ixletra.onebooster.game;

import android.content.Context;

import com.ixletra.onebooster.common.util.AppListUtils;
import com.ixletra.onebooster.common.bean.AppInfo;

import java.util.ArrayList;
import java.util.List;

public class GameManager {

    public static List<AppInfo> findGames(Context context) {
        List<AppInfo> installedApps = AppListUtils.getInstalledApps(context);
        List<AppInfo> games = new ArrayList<>();

        GameListDao dao = new GameListDao(context);

        for (AppInfo app : installedApps) {
            // One lookup per installed app; the result keeps the order of the installed-app list.
            if (dao.isGame(app.pkg)) {
                games.add(app);
            }
        }

        return games;
    }

    public static List<AppInfo> loadUserGames(Context context) {
        UserGameDao dao = new UserGameDao(context);
        List<GameRecord> savedGame = dao.queryAll();
        List<AppInfo> installedGames = new ArrayList<>();

        for (GameRecord record : savedGame) {
            // Saved records for packages that are no longer installed are left out of the result.
            if (AppListUtils.isInstalled(context, record.getPackageName())) {
                installedGames.add(new AppInfo(context, record.getPackageName()));
            }
        }

        // some game uninstalled by users
        if (savedGame.size() > installedGames.size()) {
            // update saved game list in database
            saveUserGames(context, installedGames);
        }

        return installedGames;
    }

    public static void saveUserGames(Context context, List<AppInfo> apps) {
        UserGameDao dao = new UserGameDao(context);

        // Emptying the table first makes the stored list exactly apps. Duplicate packages in apps
        // end up as one row, because the package name is the key.
        dao.clear();

        for (AppInfo app : apps) {
            dao.save(new GameRecord(app));
        }
    }

    public static void addUserGame(Context context, AppInfo app) {
        // Inserts the package, or overwrites it if it is already saved.
        new UserGameDao(context).save(new GameRecord(app));
    }

    public static void removeUserGame(Context context, AppInfo app) {
        // Deletes by package name; the number of deleted rows is discarded.
        new UserGameDao(context).remove(new GameRecord(app));
    }

}
