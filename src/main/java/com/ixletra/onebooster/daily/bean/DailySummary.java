package com.ixletra.onebooster.daily.bean;

import java.util.List;

/**
 * Totals over every stored day. dayCount is the number of day rows.
 */
public class DailySummary {

    public int dayCount;

    public int launchCount;

    public long stayTime;

    public long days;

    public long hours;

    public long minutes;

    public DailySummary(List<Daily> dailies) {
        dayCount = dailies.size();

        for (Daily daily : dailies) {
            launchCount += daily.launchCount;
            stayTime += daily.stayTime;
        }

        // Any started minute counts, before the carry: 90061000 ms gives totalMinutes 1502, which
        // is 1 day, 1 hour and 2 minutes.
        long totalMinutes = (stayTime + 1000 * 60 - 1) / (1000 * 60);
        days = totalMinutes / (24 * 60);
        hours = (totalMinutes - days * 24 * 60) / 60;
        minutes = totalMinutes % 60;
    }

}
