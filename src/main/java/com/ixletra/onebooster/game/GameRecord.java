/*
 * A row of the game table, keyed by package name, used by both gamelist.db and usergame.db. Only
 * packageName is stored, because appName has no @DatabaseField.
 */
package com.ixletra.onebooster.game;

import com.ixletra.onebooster.common.bean.AppInfo;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "game")
public class GameRecord {

    @DatabaseField(columnName = "appid", id = true)
    private String packageName;

    private String appName;

    /**
     * ORMLite needs this no-arg constructor to build records from rows.
     */
    public GameRecord() {
    }

    public GameRecord(AppInfo app) {
        packageName = app.pkg;
        appName = app.name;
    }

    public String getPackageName() {
        return packageName;
    }

}
