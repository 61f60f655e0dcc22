/*
 * Stand-in for LoadingBar (com.dyhdyh.widget.loading), which no registry here serves: lays the
 * factory's loading view over the nearest frame that holds the given view, until cancel.
 */
package com.dyhdyh.widget.loading.bar;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.dyhdyh.widget.loading.factory.LoadingFactory;

import java.util.WeakHashMap;

public class LoadingBar {

    private static final WeakHashMap<View, LoadingBar> SHOWN = new WeakHashMap<>();

    private final View anchor;
    private final ViewGroup frame;
    private final View loadingView;

    private LoadingBar(View anchor, LoadingFactory factory) {
        this.anchor = anchor;
        this.frame = findFrame(anchor);
        this.loadingView = factory.onCreateView(frame);
    }

    public static LoadingBar make(View parent, LoadingFactory factory) {
        cancel(parent);
        return new LoadingBar(parent, factory);
    }

    public void show() {
        frame.addView(loadingView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        SHOWN.put(anchor, this);
    }

    public static void cancel(View parent) {
        LoadingBar bar = SHOWN.remove(parent);
        if (bar != null) {
            bar.frame.removeView(bar.loadingView);
        }
    }

    private static ViewGroup findFrame(View view) {
        ViewParent parent = view instanceof FrameLayout ? (ViewParent) view : view.getParent();
        while (parent != null && !(parent instanceof FrameLayout)) {
            parent = parent.getParent();
        }
        return parent != null ? (ViewGroup) parent : (ViewGroup) view.getRootView();
    }
}
