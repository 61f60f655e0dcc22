package com.ixletra.onebooster.app.presenter;

/**
 * Description: 获取设备硬件信息 Presenter 接口
 */

public interface DeviceInfoPresenter {
    void load();
}
