/*
 * Resolves CpuTestingView's text colour, cover colour and testing text from the context's
 * resources into its fields. The View-taking constructor only passes on source's context, and
 * unbind has nothing to release because no views or listeners are held.
 */
package com.ixletra.onebooster.cpu.view;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;

import butterknife.Unbinder;

import com.ixletra.onebooster.cpu.R;

public class CpuTestingView_ViewBinding implements Unbinder {
    @Deprecated
    @UiThread
    public CpuTestingView_ViewBinding(CpuTestingView target, View source) {
        this(target, source.getContext());
    }

    @UiThread
    public CpuTestingView_ViewBinding(CpuTestingView target, Context context) {
        Resources res = context.getResources();
        target.textColor = ContextCompat.getColor(context, R.color.white_FFFFFF);
        target.coverColor = ContextCompat.getColor(context, R.color.white_FAFAFA_20transparent);
        target.testingText = res.getString(R.string.cpu_testing_text);
    }

    @Override
    @CallSuper
    public void unbind() {
    }
}
