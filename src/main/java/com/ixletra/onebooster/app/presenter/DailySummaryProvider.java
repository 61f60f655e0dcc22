/*
 * A single lookup that returns the DailySummary for a given Context.
 */
package com.ixletra.onebooster.app.presenter;

import android.content.Context;

import com.ixletra.onebooster.daily.bean.DailySummary;

/**
 * Description: 每日优化设置数据
 */

public interface DailySummaryProvider {
    DailySummary getSummary(Context context);
}
