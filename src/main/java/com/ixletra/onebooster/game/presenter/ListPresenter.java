/*
 * Declares two calls for loading and showing the app lists.
 */
package com.ixletra.onebooster.game.presenter;

public interface ListPresenter {
  void loadApps();
  void showApps();
}
