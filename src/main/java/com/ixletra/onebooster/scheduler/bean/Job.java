package com.ixletra.onebooster.scheduler.bean;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.ixletra.onebooster.common.util.Logger;
import com.ixletra.onebooster.common.util.StringUtils;
import com.ixletra.onebooster.scheduler.R;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Calendar;
import java.util.UUID;

/**
 * Job bean.
 */
@DatabaseTable(tableName = "job")
public class Job implements Parcelable {

    private static final String DEFAULT_WEEK = "0000000";
    private static final long MILLIS_IN_ONE_DAY = 60 * 60 * 24 * 1000L;
    private static final int WEEK_DAYS_COUNT = 7;

    @DatabaseField(id = true)
    private final String id;
    @DatabaseField(columnName = "name")
    private String name;
    @DatabaseField(columnName = "active")
    private boolean active = true;
    @DatabaseField(columnName = "week")
    private String week = DEFAULT_WEEK;
    @DatabaseField(columnName = "time")
    private long time;
    @DatabaseField(columnName = "feedback")
    private boolean feedback = false;
    @DatabaseField(columnName = "default")
    private boolean defaultJob = false;

    public Job() {
        this.id = UUID.randomUUID().toString();
        this.time = System.currentTimeMillis();
    }

    protected Job(Parcel in) {
        id = in.readString();
        name = in.readString();
        active = in.readByte() != 0;
        week = in.readString();
        time = in.readLong();
        feedback = in.readByte() != 0;
        defaultJob = in.readByte() != 0;
    }

    public Job asDefault() {
        setWeek("1111100");
        setTime(true, 8, 0);
        setFeedback(true);
        setActive(true);
        defaultJob = true;
        return this;
    }

    public boolean isDefault() {
        return defaultJob;
    }

    public void submit(String name, String week,
                       boolean am, int hour, int minute, boolean feedback) {
        setName(name);
        setWeek(week);
        setTime(am, hour, minute);
        setFeedback(feedback);
        setActive(true);
    }

    public String getId() {
        return id;
    }

    public String getName(Context context) {
        return defaultJob ? context.getString(R.string.job_default_name) : name;
    }

    public void setName(String name) {
        this.name = StringUtils.isEmpty(name) ? "" : name;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
        if (active) {
            setTime(isAm(), getHourIn12(), getMinute());
        }
    }

    public void setFeedback(boolean feedback) {
        this.feedback = feedback;
    }

    public boolean isRepeat() {
        return !DEFAULT_WEEK.equals(week);
    }

    public int getHourIn12() {
        return getHourIn24() % 12;
    }

    public int getHourIn24() {
        return getCalendar().get(Calendar.HOUR_OF_DAY);
    }

    public int getMinute() {
        return getCalendar().get(Calendar.MINUTE);
    }

    public boolean isAm() {
        return getHourIn24() < 12;
    }

    public String getAmOrPm(Context context) {
        String[] array = context.getResources().getStringArray(R.array.am_pm);
        return isAm() ? array[0] : array[1];
    }

    public String getWeek() {
        return week;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    @SuppressLint("DefaultLocale")
    public String getReadableTime() {
        int hour = getHourIn12();
        int minute = getMinute();
        return String.format("%02d:%02d", hour, minute);
    }

    public boolean isFeedback() {
        return feedback;
    }

    public String getPattern(Context context) {
        String[] array = context.getResources().getStringArray(R.array.week);
        StringBuilder pattern = new StringBuilder();
        for (int i = 0; i < DEFAULT_WEEK.length(); i++) {
            if (week.charAt(i) == '1') {
                pattern.append(array[i])
                        .append("/");
            }
        }
        if (pattern.length() > 0) {
            // Delete the last char
            pattern.deleteCharAt(pattern.length() - 1);
        } else if (runJobOnToday()) {
            pattern.append(context.getString(R.string.job_today));
        } else {
            pattern.append(context.getString(R.string.job_tomorrow));
        }

        return pattern.toString();
    }

    public void setWeek(String week) {
        if (StringUtils.isNotEmpty(week)) {
            // 确保七天的格式
            if (week.length() < 7) {
                week += DEFAULT_WEEK;
            }
            this.week = week.substring(0, 7);
        }
    }

    public void setTime(boolean am, int hour, int minute) {
        if (!am) {
            hour = hour + 12;
        }
        Calendar calendar = Calendar.getInstance();
        long now = calendar.getTimeInMillis();

        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        long planned = calendar.getTimeInMillis();

        if (!isRepeat()) {
            // 判断是否小于现在
            if (planned > now) {
                // 如果大于现在，今天将执行
                this.time = planned;
            } else {
                // 如果小于现在，则明天执行
                calendar.add(Calendar.DAY_OF_MONTH, 1);
                this.time = calendar.getTimeInMillis();
            }
        } else {
            // 当天本身就有任务，且planned大于now，则今天执行
            if (isTodayHasJob()
                    && (planned > now)) {
                this.time = planned;
            } else {
                this.time = interval() + planned;
            }
        }
    }

    public Calendar getCalendar() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar;
    }

    public void updateOnFinished() {
        // Set active as false if no repeat
        if (DEFAULT_WEEK.equals(week)) {
            this.active = false;
            Logger.logError("JOB", id + " set active as false");
        } else {
            // Update time for next alarm
            this.time += interval();
            Logger.logError("JOB", id + " change time to " + this.time);
        }
    }

    private long interval() {
        int today = today();
        int next = next(today);
        int interval = next > today ? next - today : next - today + 7;
        return interval * MILLIS_IN_ONE_DAY;
    }

    // First marked day after the given index, wrapping to the start of the week
    private int next(int start) {
        int next = 0;
        for (int i = start; i < WEEK_DAYS_COUNT; i++) {
            if (week.charAt(i) == '1') {
                next = i + 1;
                break;
            }
        }
        if (next == 0) {
            for (int i = 0; i < WEEK_DAYS_COUNT; i++) {
                if (week.charAt(i) == '1') {
                    next = i + 1;
                    break;
                }
            }
        }
        return next;
    }

    private int today() {
        Calendar calendar = Calendar.getInstance();
        // DAY_OF_WEEK is Sunday = 1 in every locale: Monday becomes 1 and Sunday 7.
        int today = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        return today != 0 ? today : 7;
    }

    // 判断今天是否需要执行任务
    private boolean isTodayHasJob() {
        int today = today();
        return week.charAt(today - 1) == '1';
    }

    public String details(Context context) {
        StringBuilder builder = new StringBuilder();
        builder.append("id:").append(id).append("\n");
        builder.append("pattern:").append(getPattern(context)).append("\n");
        builder.append("name:").append(name).append("\n");
        builder.append("feedback:").append(feedback).append("\n");
        Calendar calendar = getCalendar();
        builder.append("hour:").append(calendar.get(Calendar.HOUR_OF_DAY)).append("\n");
        builder.append("minute:").append(calendar.get(Calendar.MINUTE)).append("\n");
        return builder.toString();
    }

    private boolean runJobOnToday() {
        Calendar now = Calendar.getInstance();
        int hour = now.get(Calendar.HOUR_OF_DAY);
        int minute = now.get(Calendar.MINUTE);

        if (hour < getHourIn24()) {
            return true;
        } else if (hour == getHourIn24()) {
            return minute < getMinute();
        }
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeByte((byte) (active ? 1 : 0));
        dest.writeString(week);
        dest.writeLong(time);
        dest.writeByte((byte) (feedback ? 1 : 0));
        dest.writeByte((byte) (defaultJob ? 1 : 0));
    }

    public static final Creator<Job> CREATOR = new Creator<Job>() {
        @Override
        public Job createFromParcel(Parcel in) {
            return new Job(in);
        }

        @Override
        public Job[] newArray(int size) {
            return new Job[size];
        }
    };
}
