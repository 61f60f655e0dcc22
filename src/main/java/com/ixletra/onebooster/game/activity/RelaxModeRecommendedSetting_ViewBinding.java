/*
 * Binds RelaxModeRecommendedSetting's RecyclerView from the rv_content id, failing if it is
 * missing or not a RecyclerView, and nulls the field on unbind.
 */
package com.ixletra.onebooster.game.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixletra.onebooster.game.R;

public class RelaxModeRecommendedSetting_ViewBinding implements Unbinder {
    private RelaxModeRecommendedSetting target;

    @UiThread
    public RelaxModeRecommendedSetting_ViewBinding(RelaxModeRecommendedSetting target, View source) {
        this.target = target;

        target.mRlContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRlContent'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        RelaxModeRecommendedSetting target = this.target;
        // Because target is cleared on the first call, any later unbind throws instead of touching
        // the activity again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRlContent = null;
    }
}
