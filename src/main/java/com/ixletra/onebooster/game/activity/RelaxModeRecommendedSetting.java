/*
 * Shows relax mode's recommended settings in the same three-column list. Active apps appear as
 * grid cells under a header and before a divider. Killed apps follow as rows under a second
 * header. onPostCreate creates a BoxPresenter that reports back to this activity, sets the
 * toolbar's left action to close the screen, and builds the list. Building the list asks the
 * presenter to load apps, and onAppsSelected fills the adapter. Tapping a row removes that app
 * through the adapter, and tapping a grid cell does nothing.
 */
package com.ixletra.onebooster.game.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.ixletra.onebooster.common.base.BaseActivity;
import com.ixletra.onebooster.common.bean.AppInfo;
import com.ixletra.onebooster.game.R;
import com.ixletra.onebooster.game.R2;
import com.ixletra.onebooster.game.adapter.RelaxListAdapter;
import com.ixletra.onebooster.game.presenter.BoxPresenter;
import com.ixletra.onebooster.game.presenter.BoxPresenterImpl;
import com.ixletra.onebooster.game.view.AppSelectionListener;
import com.google.firebase.perf.metrics.AppStartTrace;

import java.util.ArrayList;
import java.util.List;

/**
 * 轻度模式设置
 */
public class RelaxModeRecommendedSetting extends BaseActivity
        implements RelaxListAdapter.RelaxListClickListener, AppSelectionListener {
    @BindView(R2.id.rv_content)
    public RecyclerView mRlContent;

    private RelaxListAdapter adapter;
    private GridLayoutManager layoutManager;
    private BoxPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppStartTrace.setLauncherActivityOnCreateTime("com.ixletra.onebooster.game.activity.RelaxModeRecommendedSetting");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_relax_recommended_setting);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The presenter must exist before setupList, which asks it to load apps.
        presenter = new BoxPresenterImpl(this, this);
        // The left toolbar action simply closes this screen.
        toolbar.setLeftAction(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        setupList();
    }

    @Override
    public void onItemClick(RelaxListAdapter.RelaxItemViewHolder holder) {
        if (holder instanceof RelaxListAdapter.RelaxListViewHolder) {
            // Removes where the relax screen's matching handler adds; grid taps fall through with
            // no action.
            adapter.removeAppAt(holder.getPosition());
        } else if (holder instanceof RelaxListAdapter.RelaxGridViewHolder) {

        }
    }

    private void setupList() {
        adapter = new RelaxListAdapter(this);
        adapter.setOnItemClickListener(this);
        // Loads after the click listener is set and before the layout manager and adapter are
        // attached.
        presenter.loadApps();

        layoutManager = new GridLayoutManager(this, 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Same span rule as the relax screen, for the three-column grid.
                return adapter.spanSizeOf(position);
            }
        });

        mRlContent.setLayoutManager(layoutManager);
        mRlContent.setAdapter(adapter);
    }

    @Override
    public void onAppsSelected(List<AppInfo> activeApps, List<AppInfo> killedApps) {
        List<RelaxListAdapter.RelaxItem> apps = new ArrayList<>();

        // The grid section, with its header, cells and divider, is added only when there are
        // active apps. The list header is always added.
        if (activeApps.size() > 0) {
            apps.add(new RelaxListAdapter.HeaderItem(getStringValue(R.string.relax_mode_setting_grid_header_name)));

            for (AppInfo app : activeApps) {
                apps.add(new RelaxListAdapter.GridItem(app.icon, app.name, app.pkg));
            }

            apps.add(new RelaxListAdapter.DividerItem());
        }
        apps.add(new RelaxListAdapter.HeaderItem(getStringValue(R.string.relax_mode_setting_list_header_name)));

        for (AppInfo app : killedApps) {
            apps.add(new RelaxListAdapter.AppListItem(app.icon, app.name, app.pkg, app, true));
        }

        for (RelaxListAdapter.RelaxItem app : apps) {
            adapter.addItem(app);
        }
    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.ixletra.onebooster.game.activity.RelaxModeRecommendedSetting");
        super.onResume();
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.ixletra.onebooster.game.activity.RelaxModeRecommendedSetting");
        super.onStart();
    }
}
