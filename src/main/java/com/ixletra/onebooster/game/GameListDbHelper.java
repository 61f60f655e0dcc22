/*
 * Opens gamelist.db, whose tables ship as an asset instead of being created by onCreate. On first
 * construction it compares the asset's md5 with the md5 stored in preferences. When they differ,
 * it copies the asset over the app's database file and then stores the new md5. One instance is
 * shared per process through getInstance, and the GameRecord dao is cached until close.
 */
package com.ixletra.onebooster.game;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixletra.onebooster.common.PreferenceHelper;
import com.ixletra.onebooster.common.util.FileUtils;
import com.ixletra.onebooster.common.util.Md5Utils;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;

public class GameListDbHelper extends OrmLiteSqliteOpenHelper {

    private static volatile GameListDbHelper instance;

    private Dao<GameRecord, String> gameListDao;

    /**
     * Passing a null factory makes SQLiteOpenHelper use its default cursors.
     */
    private static final SQLiteDatabase.CursorFactory cursorFactory = null;

    public static GameListDbHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (GameListDbHelper.class) {
                if (instance == null) {
                    // The application context keeps the process-wide singleton from holding on to
                    // an activity.
                    instance = new GameListDbHelper(context.getApplicationContext());
                }
            }
        }

        return instance;
    }

    private GameListDbHelper(Context context) {
        super(context, "gamelist.db", cursorFactory, 1);
        // Runs once per instance, in the constructor, before the helper hands out any dao.
        updateDatabase(context);
    }

    /**
     * The game table comes from the copied asset file, so nothing is created here.
     */
    @Override
    public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
        // do nothing
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion) {
    }

    /**
     * Created once and then reused. If getDao throws, the field stays null and the next call tries
     * again.
     */
    public Dao<GameRecord, String> getGameListDao() {
        if (gameListDao == null) {
            try {
                gameListDao = getDao(GameRecord.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        return gameListDao;
    }

    // copy the bundled database from assets when its md5 differs from the stored one
    private void updateDatabase(Context context) {
        if (isMd5Changed(context)) {
            if (FileUtils.copyAsset(context, getAssetPath(), getDbPath(context))) {
                // The md5 is stored only after a successful copy, so a failed copy is retried the
                // next time the helper is constructed.
                PreferenceHelper.getInstance(context).putString("game_list_db_md5", getAssetMd5(context));
            }
        }
    }

    private boolean isMd5Changed(Context context) {
        String localMd5 = getLocalMd5(context);
        String assetMd5 = getAssetMd5(context);
        Log.e("GAMEDB", "local md5: " + localMd5 + ", assets md5: " + assetMd5);
        // Any mismatch triggers a copy, whichever side is newer, because the check compares
        // without any version order.
        return !localMd5.equals(assetMd5);
    }

    private String getLocalMd5(Context context) {
        return PreferenceHelper.getInstance(context).getString("game_list_db_md5", "");
    }

    private String getAssetMd5(Context context) {
        String assetMd5;

        InputStream is = null;
        try {
            is = context.getAssets().open(getAssetPath());
            assetMd5 = Md5Utils.getMd5(is);
        } catch (IOException e) {
            e.printStackTrace();
            assetMd5 = "";
        } finally {
            // The stream is closed on both the success and failure paths, and a failure to close
            // is only logged.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return assetMd5;
    }

    private String getDbPath(Context context) {
        // This is the default databases directory next to files/, so the copy replaces the same
        // gamelist.db file the helper opens by name.
        return context.getFilesDir().getParent() + File.separator + "databases" +
                File.separator + "gamelist.db";
    }

    private String getAssetPath() {
        return "database" + File.separator + "gamelist.db";
    }

    @Override
    public void close() {
        super.close();
        // Clearing the cache makes a later getGameListDao fetch a fresh dao.
        gameListDao = null;
    }
}
