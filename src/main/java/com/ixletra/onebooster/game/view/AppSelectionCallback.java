/*
 * Single-method callback delivering two AppInfo lists, preload and install, together.
 */
package com.ixletra.onebooster.game.view;

import com.ixletra.onebooster.common.bean.AppInfo;

import java.util.List;

public interface AppSelectionCallback {

    void onAppsSelected(List<AppInfo> preload, List<AppInfo> install);

}
