/*
 * Shows the relax-mode screen as a three-column list with two groups. Active apps appear as grid
 * cells under a header and are followed by a divider. Killed apps appear as full-width rows under
 * a second header. After the layout is set, onPostCreate creates the presenter, builds the list,
 * which asks the presenter to load apps, and starts BoostManager loading. It also puts a loading
 * bar over the list, which onAppsSelected removes before filling the adapter. On resume the list
 * is refilled straight from BoostManager once it has apps. Taps on rows, grid cells and the header
 * each lead to a different action.
 */
package com.ixletra.onebooster.game.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.animation.Animator;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.ixletra.onebooster.common.base.CommonToolbarActivity;
import com.ixletra.onebooster.common.bean.AppInfo;
import com.ixletra.onebooster.common.dialog.base.DialogFactory;
import com.ixletra.onebooster.common.widget.LoadingViewFactory;
import com.ixletra.onebooster.game.R;
import com.ixletra.onebooster.game.R2;
import com.ixletra.onebooster.game.adapter.RelaxListAdapter;
import com.ixletra.onebooster.game.boost.BoostManager;
import com.ixletra.onebooster.game.presenter.ListPresenter;
import com.ixletra.onebooster.game.presenter.ListPresenterImpl;
import com.ixletra.onebooster.game.view.AppSelectionCallback;
import com.ixletra.onebooster.game.view.RelaxModeDialogViewOption;
import com.google.firebase.perf.metrics.AppStartTrace;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/game/relaxMode")
public class RelaxModeActivity extends CommonToolbarActivity implements View.OnClickListener,
        RelaxListAdapter.RelaxListClickListener, AppSelectionCallback {

    @BindView(R2.id.rl_content)
    public RecyclerView mRlContent;

    private RelaxListAdapter adapter;
    private GridLayoutManager layoutManager;
    private ListPresenter presenter;
    private SharedPreferences preferences;
    private RelaxModeDialogViewOption dialogOption;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppStartTrace.setLauncherActivityOnCreateTime("com.ixletra.onebooster.game.activity.RelaxModeActivity");

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_relax_mode);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // The presenter gets this activity as its callback and must exist before setupList, which
        // calls presenter.loadApps.
        presenter = new ListPresenterImpl(this, this);
        // Activity-private preferences, used only for the first-run flag.
        preferences = getPreferences(MODE_PRIVATE);
        // The flag defaults to true, so the dialog appears on each open until its animation end
        // writes false.
        if (preferences.getBoolean("IS_FIRST_RELAX_OPEN", true)) {
            showFirstRunDialog();
        }

        // The adapter is built before the manager is set up and starts loading the processes that
        // a tapped game's boost kills.
        setupList();
        BoostManager.getInstance().init(this);
        BoostManager.getInstance().loadProcesses(this);

        // The bar stays over the list until onAppsSelected cancels it.
        com.dyhdyh.widget.loading.bar.LoadingBar.make(mRlContent, new LoadingViewFactory()).show();

        // Clicks on the toolbar's right action arrive in onClick.
        setRightAction(this);
    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.ixletra.onebooster.game.activity.RelaxModeActivity");

        super.onResume();
        // The refill is skipped while BoostManager's app list is null.
        if (BoostManager.getInstance().getApps() != null) {
            loadApps();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the manager that onPostCreate initialised.
        BoostManager.getInstance().release();
    }

    private void setupList() {
        adapter = new RelaxListAdapter(this);
        presenter.loadApps();
        adapter.setOnItemClickListener(this);

        // The adapter gives each row's span: 3 fills a row, 1 takes one grid cell.
        layoutManager = new GridLayoutManager(this, 3);
        // For a header or divider to take a whole row, its span must be 3. A grid item needs a
        // span of 1, so three of them share a row.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return adapter.spanSizeOf(position);
            }
        });

        mRlContent.setLayoutManager(layoutManager);
        mRlContent.setAdapter(adapter);
    }

    @Override
    public void onItemClick(RelaxListAdapter.RelaxItemViewHolder holder) {
        // Holder types other than these three are ignored.
        if (holder instanceof RelaxListAdapter.RelaxListViewHolder) {
            adapter.addAppAt(holder.getPosition());
        } else if (holder instanceof RelaxListAdapter.RelaxGridViewHolder) {
            openBoostingPage(holder);
        } else if (holder instanceof RelaxListAdapter.RelaxHeaderViewHolder) {
            openRecommendedSettings();
        }
    }

    private void openBoostingPage(RelaxListAdapter.RelaxItemViewHolder holder) {
        Intent booster = new Intent(this, RelaxBoostingActivity.class);

        // The cast holds because onItemClick sends only grid holders here.
        RelaxListAdapter.RelaxGridViewHolder gridViewHolder = (RelaxListAdapter.RelaxGridViewHolder) holder;
        // Passes the cell's key as "content" and its visible name as "name".
        booster.putExtra("content", gridViewHolder.key);
        booster.putExtra("name", gridViewHolder.name.getText().toString());

        // The icon is shared under the transition name "AppIcon", so the opened page needs a view
        // with the same name for the animation to match.
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, new Pair<View, String>(gridViewHolder.icon, "AppIcon"));
        startActivity(booster, options.toBundle());
    }

    private void openRecommendedSettings() {
        Intent intent = new Intent(this, RelaxModeRecommendedSetting.class);
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(this);
        startActivity(intent, options.toBundle());
    }

    @Override
    public void onAppsSelected(List<AppInfo> killedApps, List<AppInfo> activeApps) {
        com.dyhdyh.widget.loading.bar.LoadingBar.cancel(mRlContent);
        showApps(killedApps, activeApps);
    }

    private void loadApps() {
        adapter.clear();

        List<AppInfo> activeApps = new ArrayList<>();
        // The active group is BoostManager's apps followed by its pending apps. For example, 2
        // apps and 1 pending give three grid cells.
        activeApps.addAll(BoostManager.getInstance().getApps());
        activeApps.addAll(BoostManager.getInstance().getPendingApps());

        showApps(BoostManager.getInstance().getKilledApps(), activeApps);
    }

    private void showApps(List<AppInfo> killedApps, List<AppInfo> activeApps) {
        // Clearing and notifying first removes old rows before the new items are added, even when
        // this is called from loadApps, which already cleared.
        adapter.clear();
        adapter.notifyDataSetChanged();
        List<RelaxListAdapter.RelaxItem> apps = new ArrayList<>();

        // The grid header, its cells and the divider appear only when there are active apps. The
        // killed-app header always appears. For example, 0 active and 4 killed give 5 items: one
        // header and four rows.
        if (activeApps.size() > 0) {
            apps.add(new RelaxListAdapter.HeaderItem(getStringValue(R.string.relax_mode_grid_header_name), true));

            for (AppInfo app : activeApps) {
                apps.add(new RelaxListAdapter.GridItem(app.icon, app.name, app.pkg));
            }

            apps.add(new RelaxListAdapter.DividerItem());
        }
        apps.add(new RelaxListAdapter.HeaderItem(getStringValue(R.string.relax_mode_list_header_name)));

        for (AppInfo app : killedApps) {
            apps.add(new RelaxListAdapter.AppListItem(app.icon, app.name, app.pkg, app));
        }

        // Items are handed to the adapter one at a time, in the order built above.
        for (RelaxListAdapter.RelaxItem app : apps) {
            adapter.addItem(app);
        }
    }

    @Override
    public void onClick(View view) {
        // This route is the one declared by RelaxModeSettingActivity.
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/game/setting").navigation();
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.ixletra.onebooster.game.activity.RelaxModeActivity");
        super.onStart();
    }

    private void showFirstRunDialog() {
        dialogOption = new RelaxModeDialogViewOption(this);
        // Wraps the animated view in a dialog from the factory; the user can dismiss it with back
        // or by tapping outside.
        final Dialog dialog = DialogFactory.createBuilder(5).setCustomView(dialogOption.getView()).createDialog();
        dialog.setCancelable(true);

        dialog.show();
        // The listener is attached before the animation starts, so its end is always seen.
        dialogOption.setAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                dialog.dismiss();
                // The flag is cleared only here, when the animation ends.
                preferences.edit().putBoolean("IS_FIRST_RELAX_OPEN", false).apply();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        dialogOption.playBarAnimation(5000L);
    }
}
