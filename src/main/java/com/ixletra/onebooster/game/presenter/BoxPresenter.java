/*
 * Declares the single call that starts loading apps for display.
 */
package com.ixletra.onebooster.game.presenter;

public interface BoxPresenter {
  void loadApps();
}
