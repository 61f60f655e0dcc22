/*
 * Binds three views of a RelaxBoostingActivity from its layout into the activity's fields and
 * clears them again on unbind. The constructor looks each view up by id and checks its type, and
 * fails if any one is missing. Unbind nulls the fields and can run only once for each binding.
 */
package com.ixletra.onebooster.game.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixletra.onebooster.game.R;
import com.ixletra.onebooster.game.view.BreathingLight;

public class RelaxBoostingActivity_ViewBinding implements Unbinder {
    private RelaxBoostingActivity target;

    @UiThread
    public RelaxBoostingActivity_ViewBinding(RelaxBoostingActivity target, View source) {
        this.target = target;

        target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
        target.mBreathLight = Utils.findRequiredViewAsType(source, R.id.breath_light, "field 'mBreathLight'", BreathingLight.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        RelaxBoostingActivity target = this.target;
        // Target is nulled on the first unbind, so a second call throws instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvIcon = null;
        target.mBreathLight = null;
        target.mTvContent = null;
    }
}
