/*
 * Implements DailyProvider by passing both reads to the DailyManager instance got from the given
 * Context; it keeps no state, so it looks the manager up on every call.
 */
package com.ixletra.onebooster.app.a;

import android.content.Context;

import com.ixletra.onebooster.daily.DailyManager;
import com.ixletra.onebooster.daily.bean.Daily;
import com.ixletra.onebooster.daily.bean.DailySummary;

import java.util.List;

public class DailyProviderImpl implements DailyProvider {

    @Override
    public DailySummary getDailySummary(Context context) {
        return DailyManager.getInstance(context).getSummary();
    }

    @Override
    public List<Daily> getDailies(Context context) {
        return DailyManager.getInstance(context).getDailies();
    }
}
