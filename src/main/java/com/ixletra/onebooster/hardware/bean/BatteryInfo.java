/*
 * Serializable holder for one battery reading: raw BatteryManager codes beside their display
 * strings, level and scale for a percentage, voltage, technology, and temperature as a number and
 * as a string.
 */
package com.ixletra.onebooster.hardware.bean;

import java.io.Serializable;

public class BatteryInfo implements Serializable {

    private static final long serialVersionUID = 370399278628945258L;
    public int health;
    public String healthString;
    public int level;
    public int plugged;
    public String pluggedString;
    public int scale;
    public int status;
    public String statusString;
    public String technology;
    public int voltage;
    public String  temperatureStr;
    public int temperature;
}
