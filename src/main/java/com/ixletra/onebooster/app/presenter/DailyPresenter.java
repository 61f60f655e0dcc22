package com.ixletra.onebooster.app.presenter;

import android.content.Context;

/**
 * Description: 每日数据 Presenter 接口
 */

public interface DailyPresenter {
    /**
     * Loads the summary and the daily list and hands both to the view.
     */
    void load(Context context);
}
