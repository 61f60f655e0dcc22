/*
 * Shows relax-mode settings and is reached by the "/game/setting" route. Its one row adds a
 * home-screen shortcut. The generated binding calls onClickAddWidget when that row is clicked. The
 * shortcut opens DesktopRelaxModeActivity, with the desktop_relax_mode drawable turned into a
 * bitmap for its icon and desktop_relax_box_name as its label.
 */
package com.ixletra.onebooster.game.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixletra.onebooster.common.base.CommonToolbarActivity;
import com.ixletra.onebooster.common.base.ShortcutHelper;
import com.ixletra.onebooster.game.R;
import com.ixletra.onebooster.game.R2;
import com.google.firebase.perf.metrics.AppStartTrace;

@Route(path = "/game/setting")
public class RelaxModeSettingActivity extends CommonToolbarActivity  {

    @BindView(R2.id.ll_Add_Widget)
    public LinearLayout mAddWidget;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppStartTrace.setLauncherActivityOnCreateTime("com.ixletra.onebooster.game.activity.RelaxModeSettingActivity");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_relax_setting);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // Nothing beyond the base class's setup is done here.
        super.onPostCreate(savedInstanceState);
    }

    @OnClick(R2.id.ll_Add_Widget)
    public void onClickAddWidget() {
        // Each click makes a new shortcut request, built from fresh resources.
        ShortcutHelper.createShortcut(this, DesktopRelaxModeActivity.class,
                ShortcutHelper.drawableToBitmap(getResources().getDrawable(R.drawable.desktop_relax_mode)),
                getResources().getString(R.string.desktop_relax_box_name));
    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.ixletra.onebooster.game.activity.RelaxModeSettingActivity");
        super.onResume();
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.ixletra.onebooster.game.activity.RelaxModeSettingActivity");
        super.onStart();
    }
}
