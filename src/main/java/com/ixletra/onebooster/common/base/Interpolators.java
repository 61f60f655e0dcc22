package com.ixletra.onebooster.common.base;

import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.support.v4.view.animation.PathInterpolatorCompat;
import android.view.animation.Interpolator;

public class Interpolators {

    /**
     * Control points (0.8, 0) and (0.6, 1) give a slow start and an eased end.
     */
    public static final Interpolator fastOutSlowInAlt = PathInterpolatorCompat.create(0.8f, 0f, 0.6f, 1f);

    public static final Interpolator linearOutSlowIn = new LinearOutSlowInInterpolator();
}
