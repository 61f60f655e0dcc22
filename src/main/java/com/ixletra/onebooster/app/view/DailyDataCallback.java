/*
 * A single-method callback that receives a DailySummary, its list of Daily entries and a Context
 * to display them.
 */
package com.ixletra.onebooster.app.view;

import android.content.Context;

import com.ixletra.onebooster.daily.bean.Daily;
import com.ixletra.onebooster.daily.bean.DailySummary;

import java.util.List;

public interface DailyDataCallback {
    // 展示Daily数据
    void showDailyData(Context context , DailySummary summary, List<Daily> dailies);
}
