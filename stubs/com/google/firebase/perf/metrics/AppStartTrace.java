/*
 * Stand-in for Firebase Performance's AppStartTrace, a monitoring service that isn't part of this
 * build: the app's activities report their start times to it, and here nothing is sent.
 */
package com.google.firebase.perf.metrics;

public class AppStartTrace {

    public static void setLauncherActivityOnCreateTime(String activity) {
    }

    public static void setLauncherActivityOnStartTime(String activity) {
    }

    public static void setLauncherActivityOnResumeTime(String activity) {
    }
}
