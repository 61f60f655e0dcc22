package com.ixletra.onebooster.common.util;

import android.content.Context;

import java.util.Random;

public class DensityUtils {

    private static final Random random = new Random();

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 rounds to nearest: at density 1.5, 10 dp gives 15 px and 1 dp gives 2.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Both bounds are included, so randomInRange(-2, 2) gives one of -2, -1, 0, 1 or 2.
     */
    public static int randomInRange(int min, int max) {
        return min + random.nextInt(max - min + 1);
    }
}
