package com.ixletra.onebooster.app.activity;

import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixletra.onebooster.R;
import com.ixletra.onebooster.app.fragment.BoostingListFragment;
import com.ixletra.onebooster.app.presenter.BoostPresenter;
import com.ixletra.onebooster.app.presenter.BoostPresenterImpl;
import com.ixletra.onebooster.app.view.ProcessCallback;
import com.ixletra.onebooster.app.widget.BoostResultStarView;
import com.ixletra.onebooster.common.PreferenceHelper;
import com.ixletra.onebooster.common.base.BaseActivity;
import com.ixletra.onebooster.common.bean.ProcessEntity;
import com.ixletra.onebooster.daily.DailyManager;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 加速页面：列出正在运行的用户应用，逐个关闭并显示进度，结束后显示结果
 */
public class BoostingActivity extends BaseActivity implements ProcessCallback {

    /**
     * Must equal the message that signals the list has finished loading; any other String event is
     * ignored.
     */
    private static final String LOAD_FINISH_EVENT = "boosting_fragment_load_finish";
    /**
     * Posted on every finish, whichever way the screen is left.
     */
    private static final String NOTICE_EVENT = "notice_activity_finish";

    private BoostingListFragment listFragment;
    private BoostPresenter presenter;
    private Button mBtnBoosting;

    /** Listed processes not yet killed, in list order. */
    private List<ProcessEntity> processes = new ArrayList<>();
    /**
     * Counts only removals made in onCountChanged. It is shown in the result and added to the
     * daily stats.
     */
    private int killedCount;
    /**
     * A second load-finish event must not start the presenter again.
     */
    private boolean started;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boosting);
        mBtnBoosting = (Button) findViewById(R.id.btn_boosting);
        // Same name as Home's boost button, so the shared element transition joins them.
        ViewCompat.setTransitionName(mBtnBoosting, "mBtnBottom");
        mBtnBoosting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        listFragment = new BoostingListFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_boosting_list, listFragment).commit();
        presenter = new BoostPresenterImpl(this, this);
    }

    @Override
    public void onEvent(String message) {
        // The scan starts once the list is laid out, so its visible rows give the batch size.
        if (LOAD_FINISH_EVENT.equals(message) && !started) {
            started = true;
            // With no row visible yet the count is 0, so the value passed is never below 1.
            presenter.setConcurrency(Math.max(1, listFragment.getVisibleItemCount()));
            presenter.start();
        }
    }

    @Override
    public void onProcessCount(int count) {
        listFragment.setTotalCount(count);
    }

    @Override
    public void onProgress(int progress) {
        listFragment.animateItemAt(progress);
    }

    @Override
    public void onProcessItem(ProcessEntity entity) {
        processes.add(entity);
        // The row index is the entity's index in processes, so rows and entries stay aligned one
        // to one.
        listFragment.addAppItem(entity.icon(this), entity.appName, processes.size() - 1);
    }

    @Override
    public void onCountChanged(int position) {
        // Positions past the end are ignored, so each entry is removed and counted at most once.
        if (position < processes.size()) {
            // Removing shifts later entries down by one, as removeAppAt does to the rows, so both
            // stay in step.
            presenter.killProcess(processes.remove(position));
            listFragment.removeAppAt(position);
            killedCount++;
        }
    }

    @Override
    public void onFinished() {
        presenter.stop();
        listFragment.cancelAnimations();
        // killedCount is final here. It is recorded before the result screen shows it.
        DailyManager.getInstance(this).addProcessCount(killedCount);
        PreferenceHelper.getInstance(this).putLong("CLEAN_TIME_STAMP", System.currentTimeMillis());
        showResult();
    }

    @Override
    public void onError(int errorMsg) {
        // errorMsg is a string resource id, not a message.
        Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
    }

    private void showResult() {
        findViewById(R.id.fl_boosting_list).setVisibility(View.GONE);
        findViewById(R.id.ll_boost_result).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.tv_result)).setText(
                getResources().getString(R.string.boosting_fragment_total_apps, killedCount));
        BoostResultStarView starView = (BoostResultStarView) findViewById(R.id.boost_result_star);
        starView.bindImages((ImageView) findViewById(R.id.iv_result_star), (ImageView) findViewById(R.id.iv_result_colorful));
        starView.restart();
        mBtnBoosting.setText(R.string.home_button_label_perfect);
        findViewById(R.id.boost_result_relax).setOnClickListener(new RouteClick("/game/relaxMode"));
        findViewById(R.id.boost_result_cpu).setOnClickListener(new RouteClick("/cpu/testing"));
    }

    /**
     * Opens a route and then closes this screen, which posts the finish notice.
     */
    private class RouteClick implements View.OnClickListener {
        private final String path;

        RouteClick(String path) {
            this.path = path;
        }

        @Override
        public void onClick(View v) {
            ARouter.getInstance().build(path).navigation();
            finish();
        }
    }

    @Override
    public void finish() {
        // Home slides its summary back in when it hears this.
        EventBus.getDefault().post(NOTICE_EVENT);
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // Also stops the presenter when the screen closes before onFinished runs.
        presenter.stop();
        super.onDestroy();
    }
}
