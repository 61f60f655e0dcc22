/*
 * Gives access to recorded daily usage data: an overall summary and a per-day list.
 */
package com.ixletra.onebooster.app.a;

import android.content.Context;

import com.ixletra.onebooster.daily.bean.Daily;
import com.ixletra.onebooster.daily.bean.DailySummary;

import java.util.List;

public interface DailyProvider {

    DailySummary getDailySummary(Context context);

    List<Daily> getDailies(Context context);
}
