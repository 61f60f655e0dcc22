/*
 * Binds RelaxModeActivity's RecyclerView field from the layout by id and type, failing if the view
 * is absent, and nulls the field on unbind.
 */
package com.ixletra.onebooster.game.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixletra.onebooster.game.R;

public class RelaxModeActivity_ViewBinding implements Unbinder {
    private RelaxModeActivity target;

    @UiThread
    public RelaxModeActivity_ViewBinding(RelaxModeActivity target, View source) {
        this.target = target;

        target.mRlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'mRlContent'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        RelaxModeActivity target = this.target;
        // The first unbind clears target, so unbinding again throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRlContent = null;
    }
}
