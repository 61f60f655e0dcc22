/*
 * Reads the daily summary and the list of daily records from a DailyProviderImpl and passes both,
 * with the context, to the view in a single showDailyData call.
 */
package com.ixletra.onebooster.app.presenter;

import android.content.Context;

import com.ixletra.onebooster.app.a.DailyProvider;
import com.ixletra.onebooster.app.a.DailyProviderImpl;
import com.ixletra.onebooster.app.view.DailyDataCallback;
import com.ixletra.onebooster.daily.bean.Daily;
import com.ixletra.onebooster.daily.bean.DailySummary;

import java.util.List;

public class DailyPresenterImpl implements DailyPresenter {

    private DailyDataCallback view;
    private DailyProvider dataSource;

    public DailyPresenterImpl(DailyDataCallback view) {
        this.view = view;
        this.dataSource = new DailyProviderImpl();
    }

    @Override
    public void load(Context context) {
        // Both reads run synchronously on the caller's thread, summary first, before the view is
        // touched.
        DailySummary dailySummary = dataSource.getDailySummary(context);
        List<Daily> dailyList = dataSource.getDailies(context);
        view.showDailyData(context, dailySummary, dailyList);
    }
}
