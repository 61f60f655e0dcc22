/*
 * A detail screen that shows a title and summary from intent extras, with an optional cached
 * bitmap as the window background. Before the enter transition it names the views for
 * shared-element matching and hides the content. It shows the content again once onDelegateReady
 * is called. The "shared_image" extra decides whether the app bar is hidden and faded in, or stays
 * visible so the shared image can carry the transition. onCreate, onStart and onResume each record
 * a timestamp with Firebase Performance's AppStartTrace before calling super.
 */
package com.ixletra.onebooster.app.thingdetail;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ixletra.onebooster.R;
import com.ixletra.onebooster.common.base.BaseActivity;
import com.google.firebase.perf.metrics.AppStartTrace;

/**
 * 信息详情Activity
 *
 */
public class ThingDetailActivity extends BaseActivity {
    @BindView(R.id.summary)
    TextView summaryTextView;
    @BindView(R.id.coordinator_layout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.image_view)
    ImageView imageView;
    @BindView(R.id.app_bar)
    AppBarLayout appBarLayout;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbarLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // This is recorded before super.onCreate, so the timestamp comes before the framework's
        // creation work.
        AppStartTrace.setLauncherActivityOnCreateTime("com.ixletra.onebooster.app.thingdetail.ThingDetailActivity");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thing_detail);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // initToolbar and loadSharedImage run after onCreate and onStart. initToolbar dereferences
        // bound view fields, so the views must already be bound by then.
        super.onPostCreate(savedInstanceState);

        // 初始化toolbar
        initToolbar();
        // 加载共享图片作为背景
        loadSharedImage();
    }

    @Override
    public void onBeforeEnter(View transitionContext) {
        // 在进入之前执行
        ViewCompat.setTransitionName(coordinatorLayout, "shared_element");
        // The image view gets a transition name only when the caller flagged a shared image.
        if (isSharedImage(getIntent())) {
            ViewCompat.setTransitionName(imageView, "shared_image");
        }
        hideContent();

    }

    @Override
    public void onDelegateReady() {
        showContent();
    }

    @Override
    public boolean isAnalyticsDisabled() {
        // Besides returning false, each call hides the content.
        hideContent();
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The title comes from the "id" extra and the summary from "content_id"; a missing extra
     * yields null text. The image view becomes full width but keeps its current layout height.
     */
    public void initToolbar() {
        // 允许显示扩张工具栏的扩张文本
        collapsingToolbarLayout.setTitleEnabled(true);
        // 设置为工具栏设置标题
        collapsingToolbarLayout.setTitle(getThingId(getIntent()));
        //设置文本内容
        summaryTextView.setText(getContentId(getIntent()));
        //初始化图片view大小
        // No layout pass has run yet, so the sizes are given as layout rules, not measured pixels.
        imageView.setLayoutParams(new CollapsingToolbarLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, imageView.getLayoutParams().height));
    }

    /**
     * The scroll view is always hidden. The app bar is hidden and set to alpha 0 only without a
     * shared image, so a shared image stays visible during the transition.
     */
    private void hideContent() {
        // 第一步隐藏信息碎片，根据情况是否显示图片
        scrollView.setVisibility(View.INVISIBLE);
        if (!isSharedImage(getIntent())) {
            appBarLayout.setVisibility(View.INVISIBLE);
            appBarLayout.setAlpha(0f);
        }
    }

    /**
     * Only the non-shared case fades the app bar from 0 to 1, using the default animation
     * duration. In the shared case the bar was never faded, so it only needs to be made visible.
     */
    private void showContent() {
        // 第二步显示信息碎片，显示图片
        scrollView.setVisibility(View.VISIBLE);
        appBarLayout.setVisibility(View.VISIBLE);
        if (!isSharedImage(getIntent())) {
            appBarLayout.animate()
                    .alpha(1f)
                    .start();
        }
    }

    //加载共享的Image
    private void loadSharedImage() {
        Bundle extras = getIntent().getExtras();
        // Without extras or without a "bitmap_id" key, the background is left unchanged.
        if(extras!=null && extras.containsKey("bitmap_id")) {
            BitmapDrawable drawable = new BitmapDrawable(getResources(), BitmapCache.getFromBundle(extras));
            // The drawable is set on the window's content root, so it sits behind the whole
            // layout.
            findViewById(android.R.id.content).setBackground(drawable);
        }
    }

    /**
     * These static accessors read the intent extra keys this screen uses: "id", "content_id" and
     * "shared_image", the last defaulting to false.
     */
    public static String getThingId(Intent intent) {
        return intent.getStringExtra("id");
    }

    public static String getContentId(Intent intent) {
        return intent.getStringExtra("content_id");
    }

    public static boolean isSharedImage(Intent intent) {
        return intent.getBooleanExtra("shared_image", false);
    }

    @Override
    protected void onResume() {
        // This is recorded before super.onResume, like the other lifecycle timestamps.
        AppStartTrace.setLauncherActivityOnResumeTime("com.ixletra.onebooster.app.thingdetail.ThingDetailActivity");
        super.onResume();
    }

    @Override
    protected void onStart() {
        // This is recorded before super.onStart.
        AppStartTrace.setLauncherActivityOnStartTime("com.ixletra.onebooster.app.thingdetail.ThingDetailActivity");
        super.onStart();
    }
}
