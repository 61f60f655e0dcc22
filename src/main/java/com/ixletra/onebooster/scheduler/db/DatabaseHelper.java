package com.ixletra.onebooster.scheduler.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.ixletra.onebooster.scheduler.bean.Job;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * Database holding the scheduled jobs.
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    private static volatile DatabaseHelper instance;

    private JobStore jobStore;

    public static DatabaseHelper getInstance(Context context) {
        // Double-checked locking: volatile makes a fully built helper visible to other threads.
        if (instance == null) {
            synchronized (DatabaseHelper.class) {
                if (instance == null) {
                    // Holds the application context, so the singleton never keeps an activity
                    // alive.
                    instance = new DatabaseHelper(context.getApplicationContext());
                }
            }
        }

        return instance;
    }

    private DatabaseHelper(Context context) {
        // Raising this version makes existing databases go through onUpgrade instead of onCreate.
        super(context, "scheduler.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
        try {
            // Leaves an existing table as it is.
            TableUtils.createTableIfNotExists(connectionSource, Job.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion) {
    }

    /**
     * Synchronized so two threads never build two JobStores over the same helper.
     */
    public synchronized JobStore getJobStore() {
        if (jobStore == null) {
            jobStore = new JobStore(this);
        }
        return jobStore;
    }
}
