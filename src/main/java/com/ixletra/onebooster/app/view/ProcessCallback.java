package com.ixletra.onebooster.app.view;

import com.ixletra.onebooster.common.bean.ProcessEntity;

/**
 * 进程相关的接口
 */

public interface ProcessCallback {
    // 进程总数
    void onProcessCount(int count);
    // 进度
    void onProgress(int progress);
    // 进程
    void onProcessItem(ProcessEntity entity);
    // 计数
    void onCountChanged(int position);
    // 完成
    void onFinished();
    // 错误
    void onError(int errorMsg);
}
