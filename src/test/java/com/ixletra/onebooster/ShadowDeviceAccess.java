package com.ixletra.onebooster;

import java.util.List;

/** What the device shadow saw, for tests in other packages. */
public final class ShadowDeviceAccess {

    public static List<String> killed() {
        // The live list, not a copy; it is emptied whenever the shadow is cleared.
        return ShadowDevice.KILLED;
    }
}
