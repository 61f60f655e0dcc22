/*
 * Stand-in for LoadingBar's view factory (com.dyhdyh.widget.loading), which no registry here
 * serves: makes the view shown while loading.
 */
package com.dyhdyh.widget.loading.factory;

import android.view.View;
import android.view.ViewGroup;

public interface LoadingFactory {

    View onCreateView(ViewGroup parent);
}
