/*
 * Stores two on/off flags in the shared PreferenceHelper store under the keys "boost_plan_enabled"
 * and "schedule_plan_shown"; each getter returns false until its setter has written the key.
 */
package com.ixletra.onebooster.app.condition;

import android.content.Context;

import com.ixletra.onebooster.common.PreferenceHelper;

public class BoostCondition {
    public static boolean isBoostPlanEnabled(Context context) {
        return PreferenceHelper.getInstance(context).getBoolean("boost_plan_enabled", false);
    }

    public static void setBoostPlanEnabled(Context context, boolean newState) {
        PreferenceHelper.getInstance(context).putBoolean("boost_plan_enabled", newState);
    }

    /**
     * A scheduled boost runs only while the boost plan is on.
     */
    public static boolean isSatisfied(Context context) {
        // Delegates wholly to the plan flag, so toggling setBoostPlanEnabled directly decides
        // whether a scheduled boost proceeds.
        return isBoostPlanEnabled(context);
    }

    public static boolean isSchedulePlanShown(Context context) {
        return PreferenceHelper.getInstance(context).getBoolean("schedule_plan_shown", false);
    }

    public static void setSchedulePlanShown(Context context, boolean shown) {
        PreferenceHelper.getInstance(context).putBoolean("schedule_plan_shown", shown);
    }
}
