package com.ixletra.onebooster.common.base;

/**
 * A compile-time constant, so classes that read it must be recompiled when it changes.
 */
public class FeatureFlags {

    /**
     * Turns the app's debug logging on.
     */
    public static final boolean enabled = true;
}
