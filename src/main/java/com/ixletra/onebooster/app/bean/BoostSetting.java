/*
 * Holds two mutable on/off flags for a settings screen, one for the boost plan and one for super
 * boost. The constructor sets both at once, and each flag has a plain getter and setter.
 */
package com.ixletra.onebooster.app.bean;

/**
 * Description: 设置与开关相关的View数据
 */

public class BoostSetting {

    private boolean startBoostPlan;
    private boolean startSuperBoost;

    public BoostSetting(boolean startBoostPlan, boolean startSuperBoost) {
        this.startBoostPlan = startBoostPlan;
        this.startSuperBoost = startSuperBoost;
    }

    public boolean isStartBoostPlan() {
        return startBoostPlan;
    }

    public void setStartBoostPlan(boolean startBoostPlan) {
        this.startBoostPlan = startBoostPlan;
    }

    public boolean isStartSuperBoost() {
        return startSuperBoost;
    }

    public void setStartSuperBoost(boolean startSuperBoost) {
        this.startSuperBoost = startSuperBoost;
    }
}
