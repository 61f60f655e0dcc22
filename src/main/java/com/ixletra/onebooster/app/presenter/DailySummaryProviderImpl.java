/*
 * Serves summaries by forwarding to the DailyProvider passed to the constructor, so the caller
 * chooses the data source.
 */
package com.ixletra.onebooster.app.presenter;

import android.content.Context;

import com.ixletra.onebooster.app.a.DailyProvider;
import com.ixletra.onebooster.daily.bean.DailySummary;

/**
 * Description: 每日优化设置数据实现
 */

public class DailySummaryProviderImpl implements DailySummaryProvider {

    private DailyProvider dataSource;

    public DailySummaryProviderImpl(DailyProvider dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public DailySummary getSummary(Context context) {
        // Returns the provider's result as is, with no caching or null check.
        return dataSource.getDailySummary(context);
    }
}
