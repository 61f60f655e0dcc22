/*
 * Connects each of the activity's five buttons to its @OnClick method, and unbind detaches them
 * again. The constructor finds every view and installs a listener that calls the target. unbind
 * clears those listeners and references, and may run only once.
 */
package com.ixletra.onebooster.game;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GameActivity_ViewBinding implements Unbinder {
  /**
   * The listeners call methods on this activity. It is set to null on unbind, which marks the
   * binding as cleared.
   */
  private GameActivity target;

  private View scanGamesView;

  private View createUserGameListView;

  private View queryUserGameListView;

  private View addUserGameView;

  private View deleteUserGameView;

  @UiThread
  public GameActivity_ViewBinding(final GameActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the quoted text names the method in the
    // error message.
    view = Utils.findRequiredView(source, R.id.scan_games, "method 'scanGames'");
    // The view is kept so that unbind can remove its listener later.
    scanGamesView = view;
    // DebouncingOnClickListener ignores further clicks until the current one's main-thread post
    // has run, so a double tap calls the method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.scanGames();
      }
    });
    view = Utils.findRequiredView(source, R.id.create_user_game_list, "method 'createUserGameList'");
    createUserGameListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.createUserGameList();
      }
    });
    view = Utils.findRequiredView(source, R.id.query_user_game_list, "method 'queryUserGameList'");
    queryUserGameListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.queryUserGameList();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_user_game, "method 'addUserGame'");
    addUserGameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addUserGame();
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_user_game, "method 'deleteUserGame'");
    deleteUserGameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deleteUserGame();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Because target is set to null on the first unbind, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners drops the anonymous classes that capture target, so the view no
    // longer keeps the activity reachable.
    scanGamesView.setOnClickListener(null);
    scanGamesView = null;
    createUserGameListView.setOnClickListener(null);
    createUserGameListView = null;
    queryUserGameListView.setOnClickListener(null);
    queryUserGameListView = null;
    addUserGameView.setOnClickListener(null);
    addUserGameView = null;
    deleteUserGameView.setOnClickListener(null);
    deleteUserGameView = null;
  }
}
