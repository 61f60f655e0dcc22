/*
 * Binds RelaxModeSettingActivity's add-widget row. It looks the view up once, casts it into the
 * typed field and keeps the raw view. It then attaches a debouncing listener that calls
 * onClickAddWidget. Unbind nulls the field and detaches the listener, so the view no longer refers
 * back to the activity.
 */
package com.ixletra.onebooster.game.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixletra.onebooster.game.R;

public class RelaxModeSettingActivity_ViewBinding implements Unbinder {
    private RelaxModeSettingActivity target;

    /**
     * Kept so unbind can remove the click listener after target is cleared.
     */
    private View addWidgetView;

    @UiThread
    public RelaxModeSettingActivity_ViewBinding(final RelaxModeSettingActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ll_Add_Widget, "field 'mAddWidget' and method 'onClickAddWidget'");
        target.mAddWidget = Utils.castView(view, R.id.ll_Add_Widget, "field 'mAddWidget'", LinearLayout.class);
        addWidgetView = view;
        // Butter Knife's debouncing listener drops rapid repeat clicks, so one burst of taps
        // requests one shortcut.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickAddWidget();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        RelaxModeSettingActivity target = this.target;
        // A second unbind throws, since the first nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAddWidget = null;

        // The listener's closure holds the activity, so clearing it breaks that reference.
        addWidgetView.setOnClickListener(null);
        addWidgetView = null;
    }
}
