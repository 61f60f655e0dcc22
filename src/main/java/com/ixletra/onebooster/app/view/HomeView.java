/*
 * The home screen's display contract: callers push each kind of status data, such as the score,
 * memory info or the message list, through its own show method.
 */
package com.ixletra.onebooster.app.view;

import com.ixletra.onebooster.app.bean.HomeCpuInfo;
import com.ixletra.onebooster.app.bean.HomeMessage;
import com.ixletra.onebooster.hardware.bean.BatteryInfo;
import com.ixletra.onebooster.hardware.bean.MemoryInfo;

import java.util.List;

public interface HomeView {
    void showScore(int score);

    void showCpuInfo(HomeCpuInfo cpuInfo);

    void showBatteryInfo(BatteryInfo info);

    void showMemoryInfo(MemoryInfo info);

    void showMessages(List<HomeMessage> messages);
}
