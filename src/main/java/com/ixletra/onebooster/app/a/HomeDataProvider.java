/*
 * Supplies home-screen data: memory, battery and CPU figures, a numeric health score, and the
 * messages that match a given score.
 */
package com.ixletra.onebooster.app.a;

import android.content.Context;

import com.ixletra.onebooster.app.bean.HomeCpuInfo;
import com.ixletra.onebooster.app.bean.HomeMessage;
import com.ixletra.onebooster.hardware.bean.BatteryInfo;
import com.ixletra.onebooster.hardware.bean.MemoryInfo;

import java.util.List;

public interface HomeDataProvider {

    MemoryInfo getMemoryInfo(Context context);

    List<HomeMessage> getHomeMessages(Context context, int score);

    BatteryInfo getBatteryInfo(Context context);

    int getScore(Context context);

    HomeCpuInfo getCpuInfo(Context context);

}
