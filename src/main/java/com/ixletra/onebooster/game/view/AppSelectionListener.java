/*
 * Same single-method shape as AppSelectionCallback: the preload and install AppInfo lists arrive
 * together in one call.
 */
package com.ixletra.onebooster.game.view;

import com.ixletra.onebooster.common.bean.AppInfo;

import java.util.List;

public interface AppSelectionListener {
  public void onAppsSelected(List<AppInfo> preload, List<AppInfo> install);
}
