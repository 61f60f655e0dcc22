/*
 * Mutable row data for a settings list: three int choices for language, temperature unit and time
 * unit, plus a checked flag. The constructor sets all four, and each has a plain getter and
 * setter; what each int value means is up to the code that reads it.
 */
package com.ixletra.onebooster.app.bean;

/**
 * Description: 设置与列表相关的View数据
 */

public class Settings {

    private int language;
    private int temperatureUnit;
    private int timeUnit;
    private boolean checked;

    public Settings(int language, int temperatureUnit, int timeUnit, boolean checked) {
        this.language = language;
        this.temperatureUnit = temperatureUnit;
        this.timeUnit = timeUnit;
        this.checked = checked;
    }

    public int getLanguage() {
        return language;
    }

    public void setLanguage(int language) {
        this.language = language;
    }

    public int getTemperatureUnit() {
        return temperatureUnit;
    }

    public void setTemperatureUnit(int temperatureUnit) {
        this.temperatureUnit = temperatureUnit;
    }

    public int getTimeUnit() {
        return timeUnit;
    }

    public void setTimeUnit(int timeUnit) {
        this.timeUnit = timeUnit;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
