/*
 * Collects home-screen data. Memory and battery readings come straight from hardware helpers, and
 * CPU info combines the user process count with the CPU load. The score is worked out here from
 * running processes and the stored clean time, and getHomeMessages turns a score into entries from
 * three parallel resource arrays. The stored keys CLEAN_TIME_STAMP, RANDOM_OFFSET and
 * RANDOM_OFFSET_TIME_STAMP carry state from one call to the next.
 */
package com.ixletra.onebooster.app.a;

import android.content.Context;
import android.content.res.TypedArray;

import com.ixletra.onebooster.R;
import com.ixletra.onebooster.app.bean.HomeCpuInfo;
import com.ixletra.onebooster.app.bean.HomeMessage;
import com.ixletra.onebooster.common.PreferenceHelper;
import com.ixletra.onebooster.common.bean.ProcessEntity;
import com.ixletra.onebooster.common.util.Logger;
import com.ixletra.onebooster.hardware.battery.BatteryUtils;
import com.ixletra.onebooster.hardware.bean.BatteryInfo;
import com.ixletra.onebooster.hardware.bean.MemoryInfo;
import com.ixletra.onebooster.hardware.cpu.CpuUtils;
import com.ixletra.onebooster.hardware.memory.MemoryInfoHelper;
import com.ixletra.onebooster.killer.accessibility.ProcessManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class HomeDataProviderImpl implements HomeDataProvider {

    @Override
    public MemoryInfo getMemoryInfo(Context context) {
        return MemoryInfoHelper.getMemoryInfo(context);
    }

    @Override
    public BatteryInfo getBatteryInfo(Context context) {
        return BatteryUtils.getBatteryInfo(context);
    }

    @Override
    public HomeCpuInfo getCpuInfo(Context context) {
        HomeCpuInfo cpuInfo = new HomeCpuInfo();
        cpuInfo.apps = ProcessManager.getUserProcesses(context).size();
        cpuInfo.load = CpuUtils.getCpuUsage();
        return cpuInfo;
    }

    @Override
    public int getScore(Context context) {
        return calculateScore(context);
    }

    @Override
    public List<HomeMessage> getHomeMessages(Context context, int score) {

        List<HomeMessage> homeMessages = new ArrayList<>();

        // Each 10 points below 100 moves one message down, so score 100 gives index 0 and score 73
        // gives (100 - 73) / 10 = 2.
        int indexMessage = (100 - score) / 10;

        HomeMessage homeMessage = new HomeMessage();
        homeMessage.messageIndex = indexMessage;

        String[] titles = context.getResources().getStringArray(R.array.home_message_title);
        String[] messages = context.getResources().getStringArray(R.array.home_message_content);
        TypedArray icon = context.getResources().obtainTypedArray(R.array.home_message_icon);

        // The message is added even when the index is past the end of an array; then only
        // messageIndex is set, and title, message and icon keep their defaults.
        if (indexMessage < icon.length() && indexMessage < titles.length && indexMessage < messages.length) {
            homeMessage.title = titles[indexMessage];
            homeMessage.message = messages[indexMessage];
            // icn_close is the fallback when the icon array entry has no resource id.
            homeMessage.icon = context.getResources().getDrawable(icon.getResourceId(indexMessage, R.drawable.icn_close));
        }

        homeMessages.add(homeMessage);
        // The TypedArray is recycled only after the icon resource id has been read from it.
        icon.recycle();
        return homeMessages;
    }

    /**
     * Within a minute of a clean the score is fixed at 100 and no processes are scanned; otherwise
     * it is built from the stored clean time, the processes and a random offset.
     */
    private int calculateScore(Context context) {
        int trulyScore = 0;

        if (!isRecentlyCleaned(context)) {
            List<ProcessEntity> processes = ProcessManager.getProcesses(context);
            int memoryScore = getMemoryScore(processes);
            int appScore = getAppScore(processes);
            int cleanTimeScore = getCleanTimeScore(context);
            // For example, a clean 3 hours ago, a memory score of 80 and an app score of 90 give
            // 50 + 8 + 9 = 67 before the offset is added.
            trulyScore = cleanTimeScore +
                    (int) (memoryScore * 0.1f) +
                    (int) (appScore * 0.1f);
            Logger.logInfo("myTest", "memoryScore = " + memoryScore + " appScore = " + appScore + " trulyScore = " + trulyScore);
            // The parts are at most 70, 10 and 10, so the sum here is at most 90 and the offset of
            // 0 to 9 is added on this path.
            if (trulyScore != 100) {
                trulyScore += getRandomOffset(context);
            }
        } else {
            trulyScore = 100;
        }

        return trulyScore;
    }

    /**
     * The base score is 70 if the last clean was under two hours ago and 50 otherwise; when no
     * stamp is stored, the default 0 makes the difference huge, so the result is 50.
     */
    private int getCleanTimeScore(Context context) {
        int score = 0;
        long diff;
        long timeStamp = PreferenceHelper.getInstance(context).getLong("CLEAN_TIME_STAMP", 0L);
        diff = System.currentTimeMillis() - timeStamp;

        // cleaned within the last two hours
        if (diff < 7200000L) {
            score = 70;
        } else {
            score = 50;
        }
        return score;
    }

    /**
     * Scores the user process count in steps of two: 0 to 2 gives 100, 3 to 4 gives 90, and so on,
     * down to 50 for 11 or more; for example, 6 processes give 80.
     */
    private int getAppScore(List<ProcessEntity> originalEntities) {
        int score = 0;
        List<ProcessEntity> entities = ProcessManager.filterUserProcesses(originalEntities);

        int appSize = entities.size();
        if (appSize >= 0 && appSize < 3) {
            score = 100;
        } else if (3 <= appSize && appSize < 5) {
            score = 90;
        } else if (5 <= appSize && appSize < 7) {
            score = 80;
        } else if (7 <= appSize && appSize < 9) {
            score = 70;
        } else if (9 <= appSize && appSize < 11) {
            score = 60;
        } else if (11 <= appSize) {
            score = 50;
        }
        return score;
    }

    private int getMemoryScore(List<ProcessEntity> entities) {
        int score = 0;

        int ramTotal = ProcessManager.getUserRamTotal(entities);

        // The bands are multiples of 30 << 10 = 30720 in the units of getUserRamTotal; for
        // example, a total of 70000 falls in [61440, 92160) and scores 80, and a negative total
        // scores 0.
        if (ramTotal >= 0 && ramTotal < 30 << 10) {
            score = 100;
        } else if (30 << 10 <= ramTotal && ramTotal < 60 << 10) {
            score = 90;
        } else if (60 << 10 <= ramTotal && ramTotal < 90 << 10) {
            score = 80;
        } else if (90 << 10 <= ramTotal && ramTotal < 120 << 10) {
            score = 70;
        } else if (120 << 10 <= ramTotal && ramTotal < 150 << 10) {
            score = 60;
        } else if (150 << 10 <= ramTotal) {
            score = 50;
        }
        return score;
    }

    /**
     * True when the stored clean stamp is at most 60 s old; with no stamp stored, the default 0
     * makes it false.
     */
    private boolean isRecentlyCleaned(Context context) {
        boolean cleaned = false;

        long timeStamp = PreferenceHelper.getInstance(context).getLong("CLEAN_TIME_STAMP", 0L);
        long diff = System.currentTimeMillis() - timeStamp;

        // cleaned within the last minute
        if (diff <= 60000L) {
            cleaned = true;
        }

        return cleaned;
    }

    /**
     * Returns an offset from 0 to 9 that stays fixed for about a minute, so quick refreshes show
     * the same score; a stored -1 means no offset yet, so one is drawn and saved with the current
     * time.
     */
    private int getRandomOffset(Context context) {
        int offset = 0;
        long timeStamp = PreferenceHelper.getInstance(context).getLong("RANDOM_OFFSET_TIME_STAMP", 0L);
        long diff = System.currentTimeMillis() - timeStamp;
        offset = PreferenceHelper.getInstance(context).getInt("RANDOM_OFFSET", -1);
        Random random = new Random();
        if (offset < 0) {
            offset = random.nextInt(10);
            PreferenceHelper.getInstance(context).putInt("RANDOM_OFFSET", offset);
            PreferenceHelper.getInstance(context).putLong("RANDOM_OFFSET_TIME_STAMP", System.currentTimeMillis());
        } else {
            // refresh the stored offset once it is older than a minute
            if (diff > 60000L) {
                offset = random.nextInt(10);
                PreferenceHelper.getInstance(context).putInt("RANDOM_OFFSET", offset);
                PreferenceHelper.getInstance(context).putLong("RANDOM_OFFSET_TIME_STAMP", System.currentTimeMillis());
            }
        }


        return offset;
    }
}
