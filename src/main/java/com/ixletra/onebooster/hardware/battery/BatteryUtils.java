/*
 * Reads the current battery state into a BatteryInfo with display strings. getBatteryInfo fetches
 * the sticky ACTION_BATTERY_CHANGED intent. parseBatteryIntent copies each extra into the bean and
 * passes the status, health and plug codes through three switch helpers that map them to localized
 * strings. The temperature string follows a stored unit preference.
 */
package com.ixletra.onebooster.hardware.battery;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.BatteryManager;

import com.ixletra.onebooster.common.PreferenceHelper;
import com.ixletra.onebooster.hardware.R;
import com.ixletra.onebooster.hardware.bean.BatteryInfo;

import java.text.DecimalFormat;

public class BatteryUtils {

    /**
     * 获取电池信息
     */
    public static BatteryInfo getBatteryInfo(Context context) {
        // A null receiver only returns the last sticky battery broadcast; nothing stays
        // registered, so no unregister call is needed.
        Intent intent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        return parseBatteryIntent(context, intent);
    }

    /**
     * 解析电池信息
     *
     * @param context     context
     * @param batteryIntent batteryIntent
     * @return batteryInfo
     */
    private static BatteryInfo parseBatteryIntent(Context context, Intent batteryIntent) {
        BatteryInfo batteryInfo = new BatteryInfo();
        // Each missing integer extra defaults to -1, which the string helpers below render as the
        // battery_no_value text.
        batteryInfo.status = batteryIntent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        batteryInfo.statusString = getBatteryStatusString(context, batteryInfo.status);
        batteryInfo.health = batteryIntent.getIntExtra(BatteryManager.EXTRA_HEALTH, -1);
        batteryInfo.healthString = getBatteryHealthString(context, batteryInfo.health);
        batteryInfo.plugged = batteryIntent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
        batteryInfo.pluggedString = getBatteryPluggedString(context, batteryInfo.plugged);
     /* 获取电池电量的绝对值，与BatteryManager.EXTRA_SCALE结合使用，计算电池电量百分比*/
        batteryInfo.level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        // For example, level 45 with scale 100 gives 45%, and level 90 with scale 200 also gives
        // 45%.
        batteryInfo.scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        batteryInfo.voltage = batteryIntent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, -1);
        PreferenceHelper helper = PreferenceHelper.getInstance(context);
        // A stored value of 0, which is also the default when unset, selects Celsius; any other
        // value selects Fahrenheit.
        int appTemperature = helper.getInt("appTemperature", 0);
        // The extra is in tenths of a degree. For 365, the Celsius branch divides as integers, 365
        // / 10 = 36, giving "36℃". The Fahrenheit branch keeps the fraction, 36.5 × 1.8 + 32 =
        // 97.7, which the "#" pattern rounds to "98℉".
        if (appTemperature == 0) {
            //摄氏度
            batteryInfo.temperatureStr = new DecimalFormat("#").format(batteryIntent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1)/10) + "℃";
        } else {
            //华氏度
            batteryInfo.temperatureStr = new DecimalFormat("#").format(batteryIntent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1) / 10.0 * 1.8 + 32)+"℉";
        }
        // The numeric temperature is always whole Celsius, truncated the same way, whichever unit
        // the string uses.
        batteryInfo.temperature = batteryIntent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1)/10;
        // Technology is a string extra, so it is null when absent rather than -1.
        batteryInfo.technology = batteryIntent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);
        return batteryInfo;
    }

    /**
     * Any code outside the five listed status constants, including the -1 default, falls through
     * to battery_no_value.
     */
    private static String getBatteryStatusString(Context context, int status) {
        Resources res = context.getResources();
        String statusStr;
        switch (status) {
            case BatteryManager.BATTERY_STATUS_CHARGING:
                statusStr = res.getString(R.string.battery_status_charging);
                break;

            case BatteryManager.BATTERY_STATUS_FULL:
                statusStr = res.getString(R.string.battery_status_full);
                break;

            case BatteryManager.BATTERY_STATUS_DISCHARGING:
                statusStr = res.getString(R.string.battery_status_discharging);
                break;

            case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                statusStr = res.getString(R.string.battery_status_not_charging);
                break;

            case BatteryManager.BATTERY_STATUS_UNKNOWN:
                statusStr = res.getString(R.string.battery_status_unknown);
                break;

            default:
                statusStr = res.getString(R.string.battery_no_value);
                break;
        }
        return statusStr;
    }

    /**
     * Only the six listed health constants get their own text; every other code gets
     * battery_no_value.
     */
    private static String getBatteryHealthString(Context context, int health) {
        String healthStr;
        Resources res = context.getResources();

        switch (health) {
            case BatteryManager.BATTERY_HEALTH_DEAD:
                healthStr = res.getString(R.string.battery_health_dead);
                break;

            case BatteryManager.BATTERY_HEALTH_GOOD:
                healthStr = res.getString(R.string.battery_health_good);
                break;

            case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
                healthStr = res.getString(R.string.battery_health_over_voltage);
                break;

            case BatteryManager.BATTERY_HEALTH_OVERHEAT:
                healthStr = res.getString(R.string.battery_health_overheat);
                break;

            case BatteryManager.BATTERY_HEALTH_UNKNOWN:
                healthStr = res.getString(R.string.battery_health_unknown);
                break;

            case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE:
                healthStr = res.getString(R.string.battery_health_unspecified_failure);
                break;

            default:
                healthStr = res.getString(R.string.battery_no_value);
                break;
        }
        return healthStr;
    }

    /**
     * Only AC, USB and wireless have their own text; 0, meaning on battery, and -1 both give
     * battery_no_value.
     */
    private static String getBatteryPluggedString(Context context, int plugged) {
        String pluggedStr;
        Resources res = context.getResources();

        switch (plugged) {
            case BatteryManager.BATTERY_PLUGGED_AC:
                pluggedStr = res.getString(R.string.battery_plugged_ac);
                break;

            case BatteryManager.BATTERY_PLUGGED_USB:
                pluggedStr = res.getString(R.string.battery_plugged_usb);
                break;

            case BatteryManager.BATTERY_PLUGGED_WIRELESS:
                pluggedStr = res.getString(R.string.battery_plugged_wireless);
                break;

            default:
                pluggedStr = res.getString(R.string.battery_no_value);
                break;
        }
        return pluggedStr;
    }

}
