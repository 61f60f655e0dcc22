/*
 * Shows the boosting screen: a vertical list of app rows that grows as the host calls addAppItem,
 * a bar whose horizontal scale tracks scanned over total apps, and a looping sweep bar.
 * onCreateView inflates and binds the views, sets up the list and bars, starts the sweep and, on
 * the first pre-draw pass, posts "boosting_fragment_load_finish" on the default EventBus.
 * setTotalCount should come before addAppItem because the progress ratio divides by the total.
 * Background colors are either set at once or animated, and cancelAnimations stops the animated
 * ones together with the sweep.
 */
package com.ixletra.onebooster.app.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixletra.onebooster.R;
import com.ixletra.onebooster.app.adapter.BoostingListAdapter;
import com.ixletra.onebooster.app.animator.SlideItemAnimator;
import com.ixletra.onebooster.common.util.ViewBackgroundUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class BoostingListFragment extends Fragment {

    @BindView(R.id.rv_list)
    public RecyclerView mRvList;
    @BindView(R.id.iv_boost_progress)
    public ImageView mProgress;
    @BindView(R.id.iv_boost_progress2)
    public ImageView mProgress2;
    @BindView(R.id.iv_boost_background)
    public ImageView mIvBoostBackground;
    @BindView(R.id.iv_boost_background2)
    public ImageView mIvBoostBackground2;
    @BindView(R.id.iv_icon)
    public ImageView mIvIcon;
    @BindView(R.id.tv_total_apps)
    public TextView mTvTotalApps;
    @BindView(R.id.rl_boosting_summary)
    public RelativeLayout mRlSummary;
    /**
     * Incremented once per addAppItem, even while detached, so the bar catches up on the next
     * attached update.
     */
    private int scannedCount = 0;
    private int totalCount = 0;
    private BoostingListAdapter adapter;
    private LinearLayout rootView;
    private ObjectAnimator progressAnimator;
    /**
     * Every set from startBoostAnimation is appended here and never removed, so cancelAnimations
     * reaches all of them.
     */
    private List<AnimatorSet> animatorSets = new ArrayList<>();

    private Unbinder unbinder;
    /**
     * Lives on the fragment instance, so the load-finish event is posted once per instance even if
     * the view is recreated.
     */
    boolean loadFinishSent = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (LinearLayout) inflater.inflate(R.layout.fragment_boosting_list, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        setupRecyclerView();
        initProgressViews();
        // Runs after initProgressViews so the sweep bar already has its pivot at the left edge and
        // grows rightward.
        startProgressAnimation();
        rootView.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {

                    @Override
                    public boolean onPreDraw() {
                        // onPreDraw fires before every frame and the listener stays registered, so
                        // this flag limits the post to the first frame.
                        if (!loadFinishSent) {
                            EventBus.getDefault().post("boosting_fragment_load_finish");
                            loadFinishSent = true;
                        }
                        return true;
                    }
                });
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view field, so the view-touching methods below must not run after
        // this.
        unbinder.unbind();
    }

    public void cancelAnimations() {
        for (AnimatorSet animatorSet : animatorSets) {
            animatorSet.cancel();
        }

        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
    }

    private void setupRecyclerView() {
        adapter = new BoostingListAdapter();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvList.setLayoutManager(mLayoutManager);
        mRvList.setAdapter(adapter);

        SlideItemAnimator animator = new SlideItemAnimator();
        animator.setAddDuration(500);
        mRvList.setItemAnimator(animator);
    }

    private void initProgressViews() {
        // Both bars and the second background start empty; pivot 0 anchors scaling to the left
        // edge, so a scale of 0.4 fills the left 40%.
        mProgress.setScaleX(0.0f);
        mProgress.setPivotX(0);
        mProgress2.setScaleX(0.0f);
        mProgress2.setPivotX(0);
        mIvBoostBackground2.setScaleX(0.0f);
        mIvBoostBackground2.setPivotX(0);
    }

    private void startProgressAnimation() {
        progressAnimator = ObjectAnimator.ofFloat(mProgress2, "scaleX", 0.0f, 1.0f);
        progressAnimator.setDuration(2000);
        // Restarts from 0 every 2000 ms until cancelAnimations cancels it.
        progressAnimator.setRepeatCount(ValueAnimator.INFINITE);
        progressAnimator.setRepeatMode(ValueAnimator.RESTART);
        progressAnimator.start();
    }

    /**
     * Sets the three backgrounds immediately; startBoostAnimation uses the same codes but animates
     * to them.
     */
    public void applyBoostState(boolean isActive) {
        // Code 2 is used when active and 1 otherwise. The third call writes the same mapping inverted.
        ViewBackgroundUtils.setSolidBackground(getContext(), mRlSummary,
                isActive ? 2 : 1);
        ViewBackgroundUtils.setSolidBackground(getContext(), mIvBoostBackground,
                isActive ? 2 : 1);
        ViewBackgroundUtils.setSolidBackground(getContext(), mIvBoostBackground2,
                !isActive ? 1 : 2);
    }

    public void startBoostAnimation(boolean isActive) {
        // Each returned set is stored so cancelAnimations can stop it later.
        animatorSets.add(ViewBackgroundUtils.animateSolidColor(getContext(), mRlSummary,
                isActive ? 2 : 1));
        animatorSets.add(ViewBackgroundUtils.animateSolidColor(getContext(), mIvBoostBackground,
                isActive ? 2 : 1));
        animatorSets.add(ViewBackgroundUtils.animateSolidColor(getContext(), mIvBoostBackground2,
                !isActive ? 1 : 2));
    }

    private void updateProgress() {
        // Float division: 3 scanned of 12 total gives 0.25, so both views fill the left quarter. A
        // total of 0 yields Infinity or NaN rather than throwing.
        float currentProgress = scannedCount * 1.0f / totalCount;
        mProgress.setScaleX(currentProgress);
        mIvBoostBackground2.setScaleX(currentProgress);
        mTvTotalApps.setText(getResources().getString(R.string.boosting_fragment_total_apps,
                totalCount));
    }

    public void addAppItem(Drawable icon, String appName, int viewIndex) {
        adapter.addItem(icon, appName, viewIndex);
        scannedCount++;
        // getResources throws on a detached fragment, so the display update is skipped then while
        // the count still advances.
        if (isAdded()) {
            updateProgress();
        }
    }

    public void animateItemAt(int position) {
        View v = mRvList.getChildAt(position);
        // position indexes the currently laid-out child rows, not the adapter; indices at or past
        // the child count are ignored.
        if (position < mRvList.getChildCount()) {
            BoostingListAdapter.BoostingViewHolder viewHolder = (BoostingListAdapter.BoostingViewHolder) mRvList.getChildViewHolder(v);
            viewHolder.animateIn();
        }
    }

    public void removeAppAt(int position) {
        adapter.removeItem(position);
    }

    public void setTotalCount(int totalAppCount) {
        this.totalCount = totalAppCount;
    }

    // Number of 56dp rows that fit into the list; 4 while the fragment is not added.
    public int getVisibleItemCount() {
        if (!isAdded()) {
            return 4;
        }
        int height = mRvList.getHeight();
        // Partial rows round up: a 1000 px list at density 3.0 is 333 dp, and 333 / 56 = 5.95
        // gives 6.
        return (int) (Math.ceil(pxToDp(getContext(), height) * 1.0f / 56));
    }

    public static int pxToDp(Context context, float pixelValue) {
        // Adding 0.5 before the int cast rounds to the nearest dp for non-negative input: 151 px
        // at density 2.0 gives 75.5 + 0.5 = 76.
        return (int) (pixelValue / context.getResources().getDisplayMetrics().density + 0.5f);
    }

}
