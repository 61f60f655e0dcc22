/*
 * Screen whose five buttons call GameManager: one scans installed apps against the bundled game
 * list, and the others replace, read, add to or remove from the user's saved game list. Each
 * result is only written to the log. Every user-list action ends by reloading and logging the
 * list, so the log shows the list after the change.
 */
package com.ixletra.onebooster.game;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import butterknife.OnClick;

import com.ixletra.onebooster.common.base.BaseActivity;
import com.ixletra.onebooster.common.bean.AppInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;

import java.util.Arrays;
import java.util.List;

public class GameActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // findRequiredView in GameActivity_ViewBinding throws if any of the five clicked ids is
        // missing from this layout.
        setContentView(R.layout.activity_game);
    }

    @OnClick(R.id.scan_games)
    public void scanGames() {
        // Runs the game scan on the io scheduler and delivers the list
        // on the main thread. The list is only logged.
        Observable.just(GameActivity.this).map(new io.reactivex.functions.Function<Context, List<AppInfo>>() {
            @Override
            public List<AppInfo> apply(Context context) {
                // findGames does one database lookup per installed app, which is why it runs on
                // the io thread here.
                return GameManager.findGames(context);
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new io.reactivex.functions.Consumer<List<AppInfo>>() {
            @Override
            public void accept(List<AppInfo> apps) {
                for (AppInfo app : apps) {
                    Log.e("Game", app.name + " is a game");
                }
            }
        });
    }

    @OnClick(R.id.create_user_game_list)
    public void createUserGameList() {
        // After this call the saved list holds exactly these two packages, because saveUserGames
        // empties the table first.
        List<AppInfo> apps = Arrays.asList(new AppInfo(this, "com.android.settings"),
                new AppInfo(this, "com.android.contacts"));
        GameManager.saveUserGames(this, apps);

        queryUserGameList();
    }

    @OnClick(R.id.query_user_game_list)
    public void queryUserGameList() {
        // loadUserGames can rewrite the table, so this read also removes saved packages that are
        // no longer installed.
        List<AppInfo> gameRecords = GameManager.loadUserGames(this);
        for (AppInfo appInfo : gameRecords) {
            Log.e("Game", appInfo.name);
        }
    }

    @OnClick(R.id.add_user_game)
    public void addUserGame() {
        // Adding a package that is already listed overwrites its row, because the record is keyed
        // by package name.
        GameManager.addUserGame(this, new AppInfo(this, "com.android.phone"));

        queryUserGameList();
    }

    @OnClick(R.id.delete_user_game)
    public void deleteUserGame() {
        // Removal matches on the package name, which is the record's id, so a new AppInfo for the
        // same package finds the saved row. If there is no such row, nothing is deleted.
        GameManager.removeUserGame(this, new AppInfo(this, "com.android.phone"));

        queryUserGameList();
    }
}
