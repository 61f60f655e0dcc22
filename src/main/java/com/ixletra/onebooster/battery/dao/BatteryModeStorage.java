/*
 * Wraps an ORMLite DAO for BatteryMode rows keyed by a String id, obtained from
 * BatteryDatabaseHelper when the object is constructed. Each method catches SQLException, prints
 * its stack trace and falls back. The list queries return an empty list, getAppliedMode returns
 * null, and the writes return normally, so callers never see a database error.
 */
package com.ixletra.onebooster.battery.dao;

import android.content.Context;

import com.ixletra.onebooster.battery.bean.BatteryMode;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.Collections;
import java.util.List;

public class BatteryModeStorage {
    private Dao<BatteryMode, String> dao;

    public BatteryModeStorage(Context context) {
        dao = BatteryDatabaseHelper.getInstance(context).getBatteryModeDao();
    }

    public List<BatteryMode> getAllModes() {
        try {
            return dao.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return Collections.emptyList();
    }

    public List<BatteryMode> getModesByType(int type) {
        List<BatteryMode> result = null;
        try {
            result = dao.queryForEq("type", type);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        // A null result from queryForEq is handled the same way as a failure: both give an empty
        // list.
        return result == null ? Collections.<BatteryMode>emptyList() : result;
    }

    public void saveMode(BatteryMode mode) {
        try {
            // createOrUpdate inserts a new row or updates the row with the same id, while addMode
            // only inserts.
            dao.createOrUpdate(mode);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void addMode(BatteryMode mode) {
        try {
            dao.create(mode);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void deleteMode(String id) {
        try {
            dao.deleteById(id);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public BatteryMode getAppliedMode() {
        try {
            // Only the first of possibly several rows flagged applied is returned; if none is
            // flagged, the method returns null.
            List<BatteryMode> result = dao.queryForEq("applied", true);
            if (result.size() > 0) {
                return result.get(0);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }
}
