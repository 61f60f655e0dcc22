/*
 * Shows the apps saved for relax mode as a three-column grid, or a pulsing empty panel when there
 * are none, and starts the boost screen for a tapped app. On first setup a ListPresenter is asked
 * to load apps under a loading bar, which onAppsSelected cancels before showing the lists it is
 * given. Each onResume rebuilds the grid from BoostManager's apps followed by its pending apps.
 * The close and add buttons open RelaxModeActivity, and a background tap acts like the back key. A
 * tapped tile sends its key and name to DesktopBoostingActivity with a shared icon transition and
 * closes this screen.
 */
package com.ixletra.onebooster.game.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.ixletra.onebooster.common.base.BaseActivity;
import com.ixletra.onebooster.common.base.GridSpacingItemDecoration;
import com.ixletra.onebooster.common.bean.AppInfo;
import com.ixletra.onebooster.common.widget.LoadingViewFactory;
import com.ixletra.onebooster.game.R;
import com.ixletra.onebooster.game.adapter.RelaxBoxAdapter;
import com.ixletra.onebooster.game.boost.BoostManager;
import com.ixletra.onebooster.game.presenter.ListPresenter;
import com.ixletra.onebooster.game.presenter.ListPresenterImpl;
import com.ixletra.onebooster.game.view.AppSelectionCallback;
import com.google.firebase.perf.metrics.AppStartTrace;

import java.util.ArrayList;
import java.util.List;

public class DesktopRelaxModeActivity extends BaseActivity implements RelaxBoxAdapter.OnItemClickListener, AppSelectionCallback {
    @BindView(R.id.rl_root)
    public RelativeLayout mRlRoot;
    @BindView(R.id.rv_content)
    public RecyclerView mRvContent;
    @BindView(R.id.rl_empty)
    public RelativeLayout mRlEmpty;
    @BindView(R.id.iv_close)
    public ImageView mIvClose;
    @BindView(R.id.iv_breathing)
    public ImageView mIvBreathing;

    private RelaxBoxAdapter adapter;
    private GridLayoutManager layoutManager;

    private ListPresenter presenter;

    /**
     * Built once in onPostCreate; started while the grid is empty and cancelled when it has items
     * or the screen is destroyed.
     */
    private AnimatorSet breathAnimator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppStartTrace.setLauncherActivityOnCreateTime("com.ixletra.onebooster.game.activity.DesktopRelaxModeActivity");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_desktop_relax_mode);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the endlessly repeating pulse so it does not outlive the screen.
        breathAnimator.cancel();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // This activity serves as both the context and the AppSelectionCallback handed to the
        // presenter.
        presenter = new ListPresenterImpl(this, this);
        setupGrid();
        // onResume follows onPostCreate, so the first reloadApps reaches showEmptyState after the
        // animator exists.
        createBreathAnimator();

        // Covers the root layout until onAppsSelected cancels it.
        com.dyhdyh.widget.loading.bar.LoadingBar.make(mRlRoot, new LoadingViewFactory()).show();
    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.ixletra.onebooster.game.activity.DesktopRelaxModeActivity");
        super.onResume();
        // Rebuilds the grid from BoostManager every time the screen comes to the front.
        reloadApps();
    }

    @OnClick(R.id.rl_background)
    public void onRLBackground() {
        // A background tap closes the screen the same way the back key does.
        this.onBackPressed();
    }

    @OnClick(R.id.iv_close)
    public void onClose() {
        // Opens RelaxModeActivity, as the add button does, but without logging a click.
        openRelaxMode();
    }

    @OnClick(R.id.iv_add)
    public void onAdd() {
        openRelaxMode();
        logButtonClick("CLICK_DESKTOP_RELAX_MODE_ADD_APP");
    }

    private void setupGrid() {
        adapter = new RelaxBoxAdapter(this);
        presenter.loadApps();
        adapter.setOnItemClickListener(this);
        // Three columns, matching the span count given to the spacing decoration; change both
        // together.
        layoutManager = new GridLayoutManager(this, 3);
        mRvContent.addItemDecoration(new GridSpacingItemDecoration(3, getResources().getDimensionPixelOffset(R.dimen.dimen_16), getResources().getDimensionPixelOffset(R.dimen.dimen_12), true));
        mRvContent.setLayoutManager(layoutManager);
        mRvContent.setAdapter(adapter);
    }

    // pulses the breathing icon between full and half size, back and forth
    private void createBreathAnimator() {
        breathAnimator = new AnimatorSet();
        ObjectAnimator yAnimator = ObjectAnimator.ofFloat(mIvBreathing, "scaleY", new float[]{1.0F, 0.5F});
        yAnimator.setDuration(1000L);
        yAnimator.setRepeatCount(Integer.MAX_VALUE);
        yAnimator.setRepeatMode(ObjectAnimator.REVERSE);

        ObjectAnimator xAnimator = ObjectAnimator.ofFloat(mIvBreathing, "scaleX", new float[]{1.0F, 0.5F});
        xAnimator.setDuration(1000L);
        xAnimator.setRepeatCount(Integer.MAX_VALUE);
        xAnimator.setRepeatMode(ObjectAnimator.REVERSE);

        breathAnimator.playTogether(yAnimator, xAnimator);
    }

    private void reloadApps() {
        if (BoostManager.getInstance().getApps() == null) {
            return;
        }
        // Apps come before pending apps, with no deduplication. For example, 2 apps and 1 pending
        // give 3 tiles in that order, and a package in both lists shows twice.
        List<AppInfo> allApps = new ArrayList<>();
        allApps.addAll(BoostManager.getInstance().getApps());
        allApps.addAll(BoostManager.getInstance().getPendingApps());

        showApps(null, allApps);
    }

    /**
     * Switches between the pulsing empty panel and the grid with its close button, keeping the
     * animator in step with what is visible.
     */
    private void showEmptyState(boolean showEmpty) {
        if (showEmpty) {
            mRlEmpty.setVisibility(View.VISIBLE);
            mRvContent.setVisibility(View.INVISIBLE);
            mIvClose.setVisibility(View.INVISIBLE);
            breathAnimator.start();
        } else {
            mRlEmpty.setVisibility(View.INVISIBLE);
            mRvContent.setVisibility(View.VISIBLE);
            mIvClose.setVisibility(View.VISIBLE);
            breathAnimator.cancel();
        }
    }

    private void openRelaxMode() {
        Intent intent = new Intent(this, RelaxModeActivity.class);
        // SINGLE_TOP with CLEAR_TOP reuses an existing RelaxModeActivity in this task and drops
        // the activities above it, instead of stacking a new copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void onItemClick(RelaxBoxAdapter.RelaxItemViewHolder holder) {
        Intent intent = new Intent(this, DesktopBoostingActivity.class);
        // The click holder is cast to its grid subclass; a holder of another type would throw
        // ClassCastException.
        RelaxBoxAdapter.RelaxGridViewHolder gridViewHolder = (RelaxBoxAdapter.RelaxGridViewHolder) holder;
        // The key travels as the "content" extra, which DesktopBoostingActivity treats as the
        // package to boost and launch.
        intent.putExtra("content", gridViewHolder.key);
        // Sent as the label's CharSequence; DesktopBoostingActivity does not read it.
        intent.putExtra("name", gridViewHolder.name.getText());
        // The tapped icon is shared under the transition name "AppIcon".
        ActivityOptionsCompat activityOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(this, new Pair<View, String>(gridViewHolder.icon, "AppIcon"));
        // This screen is closed before the boost screen starts, so going back from there does not
        // return here.
        finish();
        logButtonClick("CREATE_DESKTOP_RELAX_MODE_START_APP_ACTIVITY");
        startActivity(intent, activityOptions.toBundle());
    }

    @Override
    public void onAppsSelected(List<AppInfo> selectedApps, List<AppInfo> allApps) {
        com.dyhdyh.widget.loading.bar.LoadingBar.cancel(mRlRoot);
        showApps(selectedApps, allApps);
    }

    /**
     * Clears and refills the adapter from allApps only; selectedApps is not read.
     */
    private void showApps(List<AppInfo> selectedApps, List<AppInfo> allApps) {
        adapter.clear();
        // An empty list shows the empty panel and starts the pulse; otherwise each app becomes one
        // tile holding its icon, name and package.
        if (allApps.size() > 0) {
            showEmptyState(false);
            for (AppInfo appInfo : allApps) {
                adapter.addItem(new RelaxBoxAdapter.BoxGridItem(appInfo.icon, appInfo.name, appInfo.pkg));
            }
        } else {
            showEmptyState(true);
        }
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.ixletra.onebooster.game.activity.DesktopRelaxModeActivity");
        super.onStart();
    }
}
