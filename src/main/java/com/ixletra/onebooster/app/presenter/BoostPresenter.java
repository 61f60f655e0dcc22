/*
 * Contract for the boost scan screen: set the batch size, start or stop scanning running apps, and
 * kill one process.
 */
package com.ixletra.onebooster.app.presenter;

import com.ixletra.onebooster.common.bean.ProcessEntity;

public interface BoostPresenter {
    void setConcurrency(int concurrency);
    // 开始扫描应用
    void start();
    // 结束扫描应用
    void stop();
    // 关闭指定应用
    void killProcess(ProcessEntity processEntity);
}
