/*
 * Runs the home screen: a summary fragment with score, RAM, battery and CPU bars, a boost button,
 * two side drawers and a horizontal notice list. After onPostCreate, a 100 ms delayed RxJava
 * callback on the main thread builds the HomePresenter and requests battery, CPU, memory and score
 * data. Later resumes and the battery event repeat those requests once the presenter exists. The
 * HomeView show methods write the results into the summary fragment. showScore also drives
 * updateStatus, the button label and the light that sweeps across mBtnBottom2 until the score
 * reaches 100. Pulse animators, the slide animation and the pending slide delay are shared fields
 * that cancelAnimations stops in onDestroy.
 */
package com.ixletra.onebooster.app.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.transition.Slide;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixletra.onebooster.R;
import com.ixletra.onebooster.app.a.SharedState;
import com.ixletra.onebooster.app.adapter.DrawerAdapterLeft;
import com.ixletra.onebooster.app.adapter.DrawerAdapterRight;
import com.ixletra.onebooster.app.adapter.NoticeListAdapter;
import com.ixletra.onebooster.app.presenter.HomePresenter;
import com.ixletra.onebooster.app.bean.HomeCpuInfo;
import com.ixletra.onebooster.app.bean.HomeMessage;
import com.ixletra.onebooster.app.fragment.HomeSummaryFragment;
import com.ixletra.onebooster.app.service.BatteryService;
import com.ixletra.onebooster.app.view.ButtonProgressAnimator;
import com.ixletra.onebooster.app.view.HomeView;
import com.ixletra.onebooster.app.widget.BackgroundView;
import com.ixletra.onebooster.app.widget.CircleProgressButton;
import com.ixletra.onebooster.common.PreferenceHelper;
import com.ixletra.onebooster.common.base.BaseActivity;
import com.ixletra.onebooster.common.base.Interpolators;
import com.ixletra.onebooster.common.util.ManifestUtils;
import com.ixletra.onebooster.common.util.ViewBackgroundUtils;
import com.ixletra.onebooster.daily.DailyManager;
import com.ixletra.onebooster.hardware.bean.BatteryInfo;
import com.ixletra.onebooster.hardware.bean.MemoryInfo;
import com.dd.morphingbutton.MorphingButton;
import com.google.firebase.perf.metrics.AppStartTrace;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 首页 Activity，MVP中的 V
 */
public class HomeActivity extends BaseActivity implements HomeView {

    /**
     * Filled by ButterKnife from activity_home; onCreate only sets the content view, and none of
     * these views is read before onPostCreate.
     */
    @BindView(R.id.rv_left_drawer)
    public RecyclerView mRvLeft;
    @BindView(R.id.rv_right_drawer)
    public RecyclerView mRvRight;
    @BindView(R.id.dl_drawer_layout)
    public DrawerLayout mDlDrawerLayout;
    @BindView(R.id.rv_message)
    public RecyclerView mRvMessage;
    @BindView(R.id.backgroundView)
    public BackgroundView mBackgroundView;

    @BindView(R.id.rl_summary)
    public RelativeLayout mRlSummary;
    /**
     * The morphing button that shrinks into a progress circle in morphToProgress; mBtnBottom2 is
     * the button whose clicks go through the score and state check in onClickBottom2Test.
     */
    @BindView(R.id.btn_bottom)
    public CircleProgressButton mBtnBottom;

    @BindView(R.id.btn_bottom2)
    public Button mBtnBottom2;

    /**
     * The light strip that slideAnimation moves across mBtnBottom2 while the score is below 100.
     */
    @BindView(R.id.iv_slide_light)
    public ImageView mIvSlideLight;

    /**
     * setupRecyclerViews rebuilds both drawer adapters on every resume; showNotices replaces the
     * notice adapter each time messages arrive.
     */
    private DrawerAdapterLeft leftDrawerAdapter;
    private DrawerAdapterRight rightDrawerAdapter;
    private NoticeListAdapter noticeAdapter;

    /**
     * Null until the delayed initPresenter runs, 100 ms after onPostCreate, so the first onResume
     * finds it null and skips loading; initPresenter does the first load instead.
     */
    private HomePresenter homePresenter;
    /**
     * Replaced in every onPostCreate; each show method and updateStatus writes into it.
     */
    private HomeSummaryFragment summaryFragment;

    /**
     * Created in onCreate, before any code that adds pulses can run; cancelAnimations empties it.
     */
    private List<AnimatorSet> animatorSets;

    /**
     * slideAnimation is built once in startSlideAnimation and restarted after each pass;
     * subscription holds only the latest 2000 ms delay from scheduleSlideLight.
     */
    private Animation slideAnimation;
    private Disposable subscription;

    /**
     * The last score passed to showScore. 0 means no score has arrived yet; the boost click and
     * the slide light both compare it with 100.
     */
    private int currentScore = 0;

    // 三种优化状态 初始按钮状态为 A，发现垃圾之后为 B，优化完成为 C
    private static final int STATUS_A = 0x01;
    private static final int STATUS_B = 0x02;
    private static final int STATUS_C = 0x03;

    /**
     * Starts at A and changes only in updateStatus.
     */
    private int state = STATUS_A;

    /**
     * Time of the back press that last showed the exit toast. It starts at 0, so the first press
     * is always more than 2000 ms after it and always shows the toast.
     */
    private long lastBackPressTime;

    /**
     * The two event strings onEvent reacts to; any other string is ignored.
     */
    private static final String NOTICE_EVENT = "notice_activity_finish";
    private static final String BATTERY_EVENT = "BatteryReceiver";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Records the start of onCreate for the Firebase Performance app start trace, keyed by
        // this class name; onStart and onResume record their own points the same way.
        AppStartTrace.setLauncherActivityOnCreateTime("com.ixletra.onebooster.app.activity.HomeActivity");

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        animatorSets = new ArrayList<>();
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        // The morph button gets its look and click handler here, and the summary fragment is
        // created before the delayed init can let the presenter deliver data to it.
        super.onPostCreate(savedInstanceState);
        setupTitleActions();
        setupMorphButton();

        logChannelOnFirstStart();
        startBatteryService();

        setupSummaryFragment();
        startDelayedInit();
    }

    @Override
    protected void onPostResume() {
        // Runs on every resume, so the drawer adapters and the drawer listener are rebuilt each
        // time and both drawers are locked closed again.
        super.onPostResume();
        setupRecyclerViews();
    }

    @Override
    public void onInitViews() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        }
    }

    @Override
    public void onEvent(String message) {
        // NOTICE_EVENT slides the summary and button back into place. BATTERY_EVENT refreshes only
        // the battery, and only once the presenter exists.
        switch (message) {
            case NOTICE_EVENT:
                animateSummaryIn();
                break;
            case BATTERY_EVENT:
                if (homePresenter != null){
                    homePresenter.loadBattery();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the pulses, the slide light and the pending slide restart when the activity is
        // destroyed.
        cancelAnimations();
    }

    @Override
    public void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.ixletra.onebooster.app.activity.HomeActivity");
        super.onResume();
        // Reloads all four values on every resume after the first, so the summary is current
        // whenever the screen comes back to the front.
        if (homePresenter != null){
            homePresenter.loadBattery();
            homePresenter.loadCpu();
            homePresenter.loadMemory();
            homePresenter.loadScore();
        }
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.ixletra.onebooster.app.activity.HomeActivity");
        super.onStart();
    }

    /**
     * 重置 动画以及动画中所有动画对象
     */
    private void cancelAnimations() {
        // Cancels every running pulse animator and empties the list, and drops a waiting slide
        // light restart, so nothing keeps running against views of a destroyed activity.
        if (animatorSets != null) {
            for (AnimatorSet current : animatorSets) {
                if (current != null && current.isRunning()) {
                    current.cancel();
                }
            }
            animatorSets.clear();
        }

        if (slideAnimation != null) {
            slideAnimation.cancel();
        }
        // After the cancel, whose end callback schedules the next pass, so that one goes too.
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
    }


    /**
     * 点击返回按钮时
     */
    @Override
    public void onBackPressed() {
        // Open drawers are closed first, left before right; the exit check runs only when neither
        // drawer is open.
        if (mDlDrawerLayout.isDrawerOpen(Gravity.LEFT)) {
            mDlDrawerLayout.closeDrawer(Gravity.LEFT);
        } else if (mDlDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            mDlDrawerLayout.closeDrawer(Gravity.RIGHT);
        } else {
            confirmExit();
        }
    }

    /**
     * 两次点击退出
     */
    public void confirmExit() {
        // Example with the 2000 ms window: a press at time t shows the toast and stores t. A
        // second press at t+1500 finishes with result code 101. A press at t+2500 shows the toast
        // again and starts a new window.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            Toast.makeText(getApplicationContext(), getStringValue(R.string.click_exit), Toast.LENGTH_SHORT).show();
            lastBackPressTime = System.currentTimeMillis();
        } else {
            setResult(101);
            finish();
        }
    }

    private void logChannelOnFirstStart() {
        PreferenceHelper helper = PreferenceHelper.getInstance(this);
        boolean isFirstStart = helper.getBoolean("isFirstStart", true);
        //app第一次启动时候添加渠道来源统计
        if (isFirstStart) {
            //channel log
            logEventWithParam("CHANNEL_UPLOAD", ManifestUtils.getMetaDataString(this, "CHANNEL_VALUE"));
            //isFirstStart更新为false
            PreferenceHelper.getInstance(this).putBoolean("isFirstStart", false);
        }
    }

    private void startBatteryService() {
        // Called on every onPostCreate; startService on a service that is already running delivers
        // another start command instead of creating a second instance.
        startService(new Intent(this, BatteryService.class));
    }

    private void startDelayedInit() {
        // Emits one item after 100 ms on an io thread and switches to the main thread. onComplete,
        // not onNext, runs the presenter setup and builds the slide animation, so both happen
        // once, after that item.
        Observable.just(1)
                .delay(100, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Integer integer) {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        initPresenter();
                        startSlideAnimation();
                    }
                });
    }

    private void initPresenter() {
        // The activity is passed both as the Context and as the HomeView; the four loads then
        // start the first data refresh.
        homePresenter = new HomePresenter(this, this);
        homePresenter.loadBattery();
        homePresenter.loadCpu();
        homePresenter.loadMemory();
        homePresenter.loadScore();
    }

    private void setupTitleActions() {
        // The toolbar actions toggle the drawers. Because setupRecyclerViews locks both drawers
        // closed, these toggles are the way to open them; a locked drawer can still be opened from
        // code, but not by swiping.
        toolbar.setLeftAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDlDrawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    mDlDrawerLayout.closeDrawer(Gravity.LEFT);
                } else {
                    mDlDrawerLayout.openDrawer(Gravity.LEFT);
                }
            }
        });
        toolbar.setRightAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDlDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                    mDlDrawerLayout.closeDrawer(Gravity.RIGHT);
                } else {
                    mDlDrawerLayout.openDrawer(Gravity.RIGHT);
                }
            }
        });
    }

    private void setupRecyclerViews() {
        // Left drawer clicks go through DrawerActionHandler to onDrawerItemSelected; the right
        // drawer list gets no click listener.
        leftDrawerAdapter = new DrawerAdapterLeft(this);
        leftDrawerAdapter.setOnItemClickListener(new DrawerActionHandler());
        mRvLeft.setLayoutManager(new LinearLayoutManager(this));
        mRvLeft.setAdapter(leftDrawerAdapter);
        rightDrawerAdapter = new DrawerAdapterRight();
        mRvRight.setLayoutManager(new LinearLayoutManager(this));
        mRvRight.setAdapter(rightDrawerAdapter);
        registerDrawerListener();
        // Called without a gravity, this locks both drawers. The listener unlocks a drawer while
        // it is open and locks it again when it closes.
        mDlDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    private void registerDrawerListener() {
        // Runs on every resume: set replaces the listener of the last resume instead of adding one.
        mDlDrawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // An open drawer is unlocked so the user can drag it shut; only the left drawer
                // logs its open and close events.
                if (drawerView.getId() == R.id.rv_left_drawer) {
                    mDlDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.LEFT);
                    logEvent("CREATE_HOME_ACTIVITY_LEFT_DRAWER");
                } else {
                    mDlDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.RIGHT);
                }
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                if (drawerView.getId() == R.id.rv_left_drawer) {
                    mDlDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.LEFT);
                    logEvent("CLOSE_HOME_ACTIVITY_LEFT_DRAWER");
                } else {
                    mDlDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.RIGHT);
                }
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });
    }

    private void setupSummaryFragment() {
        summaryFragment = new HomeSummaryFragment();
        // Replaces any fragment already in rl_summary; the commit runs asynchronously, after this
        // method returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.rl_summary, summaryFragment).commit();
    }

    private void showNotices(List<HomeMessage> homeMessageList) {
        // Builds a new adapter and a horizontal layout manager on every call, so each message list
        // replaces the previous one completely.
        noticeAdapter = new NoticeListAdapter(buildNoticeItems(homeMessageList));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvMessage.setLayoutManager(layoutManager);
        noticeAdapter.setOnItemClickListener(new NoticeActionHandler());
        mRvMessage.setAdapter(noticeAdapter);
        noticeAdapter.notifyDataSetChanged();
    }

    private List<NoticeListAdapter.NoticeItem> buildNoticeItems(List<HomeMessage> models) {
        List<NoticeListAdapter.NoticeItem> items = new ArrayList<>();
        // Copies four fields from each message, keeping the list order; an empty list gives an
        // empty adapter, and a null list throws when the loop starts.
        for (HomeMessage homeMessage : models) {
            items.add(new NoticeListAdapter.NoticeItem(
                    homeMessage.icon,
                    homeMessage.title,
                    homeMessage.message,
                    homeMessage.messageIndex
            ));
        }
        return items;
    }

    // 点击开始加速按钮之后的作用
    private void launchBoosting() {

        // The window transitions are set before startActivity, so the scene transition started
        // there uses them. mBtnBottom2 is shared under the name "mBtnBottom", and the opened
        // screen needs a view with that transition name to receive it.
        applyEnterTransition();
        morphToProgress(mBtnBottom);

        Intent intent = new Intent(this, BoostingActivity.class);
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                this,
                new Pair<View, String>(mBtnBottom2, "mBtnBottom"));
        startActivity(intent, options.toBundle());
    }

    @OnClick(R.id.btn_bottom2)
    public void onClickBottom2Test(){
        // At state C or a score of exactly 100, the click only shows the perfect toast. Otherwise
        // it starts boosting, logs the click and records the boost with DailyManager.
        if (state == STATUS_C || currentScore == 100){
            Toast.makeText(this,R.string.home_button_label_perfect,Toast.LENGTH_SHORT).show();
        } else {
            launchBoosting();
            logButtonClick("CLICK_HOME_ACTIVITY_BOOSTING_BUTTON");
            DailyManager.getInstance(this).recordBoost();
        }
    }


    /**
     * Forwards left drawer item clicks to onDrawerItemSelected.
     */
    private class DrawerActionHandler implements DrawerAdapterLeft.DrawerItemClickListener {
        @Override
        public void onItemSelected(DrawerAdapterLeft.DrawerItem item) {
            onDrawerItemSelected(item);
        }
    }

    private void onDrawerItemSelected(DrawerAdapterLeft.DrawerItem item) {
        // 当点击列表项（功能）时，抽屉关闭
        mDlDrawerLayout.closeDrawer(mRvLeft);
        if (item instanceof DrawerAdapterLeft.ActionItem) {
            // Action items are matched by their title resource. Most cases open an ARouter path
            // with a slide in from the right; items with other titles do nothing.
            switch (((DrawerAdapterLeft.ActionItem) item).titleRes) {
                case R.string.drawer_left_about:
                    ARouter.getInstance().build("/app/about")
                            .withTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                            .navigation();
                    break;
                case R.string.drawer_left_setting:
                    ARouter.getInstance().build("/app/settings")
                            .withTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                            .navigation();
                    break;
                case R.string.drawer_left_relaxation:
                    // Only this route and notice 0 first set the leftward exit transition, and
                    // they pass this activity to navigation instead of using the no-argument call.
                    applyExitTransition();
                    ARouter.getInstance().build("/game/relaxMode")
                            .withTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                            .navigation(this);
                    break;
                case R.string.drawer_left_battery:
                    ARouter.getInstance().build("/battery/mode")
                            .withTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                            .navigation();
                    break;
                case R.string.drawer_left_feedback:
                    // A plain-text send intent with a fixed recipient, shown through a chooser so
                    // the user picks the mail app.
                    Intent email = new Intent(Intent.ACTION_SEND);
                    email.setType("text/plain");
                    email.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mail.example"});
                    startActivity(Intent.createChooser(email, getResources().getString(R.string.drawer_left_feedback_text)));
                    break;
                case R.string.drawer_left_equipment_info:
                    ARouter.getInstance().build("/app/device_info")
                            .withTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                            .navigation();
                    break;
                case R.string.drawer_left_cpu:
                    ARouter.getInstance().build("/cpu/testing")
                            .withTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                            .navigation();
                    break;
                case R.string.drawer_left_google_play:
                    String packageName = getPackageName();
                    try {
                        // First tries the market scheme restricted to the Play Store package. If
                        // no activity handles it, ActivityNotFoundException leads to the web page
                        // for the same package id.
                        Uri uri = Uri.parse("market://details?id=" + packageName);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        intent.setPackage("com.android.vending");
                        startActivity(intent);
                    } catch (ActivityNotFoundException anfe) {
                        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + packageName);
                        startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    }
                    break;
                case R.string.drawer_left_facebook:
                    String fbUrl = "https://www.facebook.com/examplebooster/";
                    // If the native app's package has no launch intent, the page opens through a
                    // plain VIEW intent; otherwise the page URL is wrapped in the app's
                    // facewebmodal deep link.
                    if (getPackageManager().getLaunchIntentForPackage("com.facebook.katana") == null) {
                        Intent myIntent = new Intent();
                        myIntent.setAction(Intent.ACTION_VIEW);
                        myIntent.setData(Uri.parse(fbUrl));
                        startActivity(myIntent);
                    } else {
                        String URL = "fb://facewebmodal/f?href=" + fbUrl;
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(URL)));
                    }
                    break;
                default:
                    // no op
                    break;
            }
        } else if (item instanceof DrawerAdapterLeft.DailyItem) {
            // Daily items always go to the daily screen, whatever their content.
            ARouter.getInstance().build("/app/daily")
                    .withTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                    .navigation();
        }
    }

    // 进入动画
    private void applyEnterTransition() {
        // Lollipop and later only. Content leaving slides toward the top in 195 ms and content
        // entering slides from the bottom in 225 ms; the status and navigation bar backgrounds are
        // excluded so they stay still.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Slide slideUp = new Slide(Gravity.TOP);
            slideUp.setDuration(195);
            slideUp.setInterpolator(Interpolators.fastOutSlowInAlt);
            slideUp.excludeTarget(android.R.id.statusBarBackground, true);
            slideUp.excludeTarget(android.R.id.navigationBarBackground, true);

            Slide slideDown = new Slide(Gravity.BOTTOM);
            slideDown.setDuration(225);
            slideDown.setInterpolator(Interpolators.linearOutSlowIn);
            slideDown.excludeTarget(android.R.id.statusBarBackground, true);
            slideDown.excludeTarget(android.R.id.navigationBarBackground, true);

            getWindow().setExitTransition(slideUp);
            getWindow().setEnterTransition(slideDown);
        }
    }

    // 点击动画
    private void morphToProgress(final @NonNull CircleProgressButton btn) {
        // Colors and the 56dp size come from resources. Touch stays blocked from the start of the
        // morph until the progress animator calls onFinish, which then turns the button into the
        // close icon.
        final int colorFrom = getColorValue(R.color.blue_4363F9);
        final int colorTo = getColorValue(R.color.mb_gray);

        final int radius = getDimensionSize(R.dimen.dimen_56);
        final int width = getDimensionSize(R.dimen.dimen_56);
        final int height = getDimensionSize(R.dimen.dimen_56);

        int duration = getIntegerValue(R.integer.mb_animation);

        ButtonProgressAnimator progressAnimator = new ButtonProgressAnimator(new ButtonProgressAnimator.OnFinishListener() {
            @Override
            public void onFinish() {
                morphToCloseIcon(btn);
                btn.unblockTouch();
            }
        });

        btn.blockTouch();
        btn.morphToCircle(colorTo, colorFrom, radius, width, height, duration);
        progressAnimator.animateProgress(btn);//开启动画
    }

    // 切换按钮的布局
    private void morphToCloseIcon(MorphingButton btn) {
        // Duration 0 makes this an instant switch to a 56dp circle with the close icon and the
        // blue and purple colors.
        MorphingButton.Params circle = MorphingButton.Params.create()
                .duration(0)
                .cornerRadius(getDimensionSize(R.dimen.dimen_56))
                .width(getDimensionSize(R.dimen.dimen_56))
                .height(getDimensionSize(R.dimen.dimen_56))
                .color(getColorValue(R.color.blue_4363F9))
                .colorPressed(getColorValue(R.color.purple_5E6EF9))
                .icon(R.drawable.icn_close);
        btn.morph(circle);
    }

    // 退出动画
    private void applyExitTransition() {
        // Lollipop and later only. Content slides out to the left in 195 ms, and both overlap
        // flags let the incoming and returning transitions start before the outgoing ones finish.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Slide slideLeft = new Slide(Gravity.LEFT);
            slideLeft.setDuration(195);
            slideLeft.setInterpolator(Interpolators.fastOutSlowInAlt);
            slideLeft.excludeTarget(android.R.id.statusBarBackground, true);
            slideLeft.excludeTarget(android.R.id.navigationBarBackground, true);
            getWindow().setExitTransition(slideLeft);
            getWindow().setAllowReturnTransitionOverlap(true);
            getWindow().setAllowEnterTransitionOverlap(true);
        }
    }

    private void animateSummaryIn() {
        // Animates translationY to 0 in 225 ms for both the summary and the button, so they return
        // to their laid-out positions whatever offset they had.
        ObjectAnimator slideIn = ObjectAnimator.ofFloat(mRlSummary, "translationY", 0);
        slideIn.setDuration(225);
        slideIn.setInterpolator(Interpolators.linearOutSlowIn);
        slideIn.start();

        ObjectAnimator buttonSlideIn = ObjectAnimator.ofFloat(mBtnBottom, "translationY", 0);
        buttonSlideIn.setDuration(225);
        buttonSlideIn.setInterpolator(Interpolators.linearOutSlowIn);
        buttonSlideIn.start();

        mBackgroundView.animatePath(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Clears the window enter transition on Lollipop and later, so a slide set earlier by
            // applyEnterTransition no longer applies.
            getWindow().setEnterTransition(null);
        }
    }

    private class NoticeActionHandler implements NoticeListAdapter.NoticeItemClickListener {
        @Override
        public void onItemClick(NoticeListAdapter.NoticeViewHolder holder) {
            // Notice id 0 opens the relax screen, ids 1 and 2 open the about screen, and ids 3 to
            // 5 start boosting; other ids do nothing.
            switch (holder.noticeId) {
                case 0:
                    applyExitTransition();
                    ARouter.getInstance().build("/game/relaxMode")
                            .withTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                            .navigation(HomeActivity.this);
                    break;
                case 1:
                    ARouter.getInstance().build("/app/about")
                            .withTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                            .navigation();
                    break;
                case 2:
                    ARouter.getInstance().build("/app/about")
                            .withTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                            .navigation();
                    break;
                case 3:
                case 4:
                case 5:
                    launchBoosting();
                    break;
            }
        }
    }

    private void startTopPulse(boolean isReverse) {
        // Each pulse animator is stored so cancelAnimations can cancel it. A reverse pulse passes 2, a
        // forward one passes 1.
        animatorSets.add(
                ViewBackgroundUtils.animateSolidColor(this, toolbar.root, isReverse ? 2 : 1));
    }

    private void startButtonPulse(boolean isReverse) {
        // Same bookkeeping as startTopPulse, for the gradient on mBtnBottom2.
        animatorSets.add(
                ViewBackgroundUtils.animateGradient(this, mBtnBottom2, isReverse ? 2 : 1));
    }

    /**
     * 初始化按钮
     */
    private void setupMorphButton() {
        // Duration 0 applies a 5dp rounded rectangle with the home label instantly. This button's
        // click calls launchBoosting directly, without the score and state check in
        // onClickBottom2Test.
        MorphingButton.Params params = MorphingButton.Params.create()
                .duration(0)
                .cornerRadius(getDimensionSize(R.dimen.dimen_5))
                .color(getResources().getColor(R.color.blue_4363F9))
                .colorPressed(getResources().getColor(R.color.purple_5E6EF9))
                .text(getResources().getString(R.string.home_button_label));

        //父类 MorphingButton
        mBtnBottom.morph(params);
        mBtnBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchBoosting();
            }
        });
        // 主要是给 rect 画渐变色
        mBtnBottom.getDrawableNormal().getGradientDrawable().setColors(new int[]{getResources().getColor(R.color.blue_4363F9), getResources().getColor(R.color.purple_5E6EF9)});
    }

    @Override
    public void showScore(int score) {
        // Example: a first score of 45 moves A to B, with reverse pulses and the warning label. A
        // first score of 80 only sets the label. A later 80 after 45 moves B back to A, and a
        // later 100 moves to C.
        if (score < 60) {
            updateStatus(STATUS_B);
        } else {
            // currentScore is still 0 only before the first score arrives. That first score sets the
            // button label and leaves the state at its initial A without running any transition
            // animation.
            if (currentScore != 0) {
                if (score == 100) {
                    updateStatus(STATUS_C);
                } else {
                    updateStatus(STATUS_A);//根据新的分值做优化状态更新 表现为背景色彩和背景色彩的变化
                }
            } else {
                mBtnBottom2.setText(score == 100 ? R.string.home_button_label_perfect : R.string.home_button_label);
            }
        }
        // Any score below 100 restarts the sweep; exactly 100 hides the light and cancels its
        // pending restart.
        updateSlideLight(score != 100);
        // currentScore is assigned only after the state checks above, because those checks need the
        // previous score to tell the first call from later ones.
        currentScore = score;
        // The latest score is also stored in the SharedState singleton, next to the fragment
        // update and the message reload that depends on it.
        SharedState.getInstance().score = score;
        //分数变化时候 更新分数的展示
        summaryFragment.setTotalScore(score);
        //noticeMessage 刷新 用分数来判断
        homePresenter.loadMessages(score);
    }

    @Override
    public void showMemoryInfo(MemoryInfo memoryInfo) {
        // Float division: for example, 3 used of 4 gives 0.75. A total of 0 gives Infinity or NaN
        // instead of an exception.
        float usedPercent = memoryInfo.used * 1.0f / memoryInfo.total * 1.0f;
        String value = memoryInfo.usedGB() + "/" + memoryInfo.totalGB();
        int normalColor = getColorValue(R.color.blue_436F9_20transparent);

        //根据实际情况设置 memoryInfo的状况 used 百分比 数值 以及颜色
        summaryFragment.setRamBar(value, normalColor, usedPercent);
    }

    @Override
    public void showBatteryInfo(BatteryInfo batteryInfo) {

        // For example, level 45 with scale 100 gives 0.45 and the label "45%". The label uses the
        // raw level, so it equals the percentage only when scale is 100.
        float usedPercent = batteryInfo.level * 1.0f / batteryInfo.scale * 1.0f;
        String value = batteryInfo.level + "%";
        int colorRes = 0;
        //正在充电中
        if (batteryInfo.status == BatteryManager.BATTERY_STATUS_CHARGING) {
            colorRes = R.color.blue_50E3C2; //blueGreen
            //充电动画
            summaryFragment.setBatteryLevel(usedPercent);
        } else {
            colorRes = R.color.blue_436F9_20transparent;
            //充电动画停止
            summaryFragment.resetBatteryBar();
        }
        int normalColor = getColorValue(colorRes);
        summaryFragment.setBatteryBar(value, normalColor, usedPercent);
    }

    @Override
    public void showCpuInfo(HomeCpuInfo cpuInfo) {
        // Load is read as a percentage: 37 becomes 0.37, and the label is formatted with the app
        // count.
        String value = getResources().getString(R.string.home_summary_cpu_apps, cpuInfo.apps);
        float usedPercent = cpuInfo.load / 100.f;
        int normalColor = getColorValue(R.color.blue_436F9_20transparent);
        summaryFragment.setCpuBar(value, normalColor, usedPercent);
    }

    @Override
    public void showMessages(List<HomeMessage> messages) {
        showNotices(messages);
    }

    private void updateStatus(int status) {
        // Moves to B from any other state reverse the pulses; moves back out of B run them
        // forward, so the two always alternate. A from C only changes the icon and label, and
        // repeated A or B requests do nothing. C always sets its icon and the perfect label.
        switch (status) {
            case STATUS_A:
                if (state == STATUS_B) {
                    startTopPulse(false);
                    mBackgroundView.animateColor(false);
                    startButtonPulse(false);
                    summaryFragment.setStatusIcon(R.drawable.home_summary_status_a);
                    state = STATUS_A;
                    mBtnBottom2.setText(R.string.home_button_label);
                }
                if (state == STATUS_C) {
                    summaryFragment.setStatusIcon(R.drawable.home_summary_status_a);
                    state = STATUS_A;
                    mBtnBottom2.setText(R.string.home_button_label);
                }
                break;
            case STATUS_B:
                if (state != STATUS_B) {
                    startTopPulse(true);
                    mBackgroundView.animateColor(true);
                    startButtonPulse(true);
                    summaryFragment.setStatusIcon(R.drawable.home_summary_status_b);
                    state = STATUS_B;
                    mBtnBottom2.setText(R.string.home_button_label_warning);
                }
                break;
            case STATUS_C:
                if (state == STATUS_B) {
                    startTopPulse(false);
                    mBackgroundView.animateColor(false);
                    startButtonPulse(false);
                    summaryFragment.setStatusIcon(R.drawable.home_summary_status_c);
                    state = STATUS_C;
                } else {
                    summaryFragment.setStatusIcon(R.drawable.home_summary_status_c);
                    state = STATUS_C;
                }
                mBtnBottom2.setText(R.string.home_button_label_perfect);
                break;
        }
    }

    private void startSlideAnimation() {
        // Moves the light from 0 to the button width minus the light width, so a 300 px button
        // with a 40 px light gives 260 px. The widths are read once here, so later size changes
        // are not picked up.
        slideAnimation = new TranslateAnimation(0, mBtnBottom2.getWidth() - mIvSlideLight.getWidth(), 0, 0);
        slideAnimation.setDuration(2000);
        slideAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        slideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // After each pass the light hides, then scheduleSlideLight shows it again 2000 ms
                // later. This repeats for as long as currentScore stays below 100.
                mIvSlideLight.setVisibility(View.INVISIBLE);
                scheduleSlideLight();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    private void scheduleSlideLight() {
        // Each call replaces subscription, so cancelAnimations and updateSlideLight can dispose
        // only the newest delay. After 2000 ms the sweep restarts, but only if the score is still
        // below 100.
        Observable.just(1)
                .delay(2000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        subscription = d;
                    }

                    @Override
                    public void onNext(Integer integer) {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        if (currentScore < 100) {
                            mIvSlideLight.setVisibility(View.VISIBLE);
                            mIvSlideLight.startAnimation(slideAnimation);
                        }
                    }
                });
    }

    private void updateSlideLight(boolean show) {
        // Showing restarts the sweep from its start. Hiding uses GONE, clears and resets the
        // animation, and disposes the pending restart, so the light does not come back until a
        // score below 100 arrives.
        if (show) {
            mIvSlideLight.setVisibility(View.VISIBLE);
            mIvSlideLight.startAnimation(slideAnimation);
        } else {
            mIvSlideLight.setVisibility(View.GONE);
            mIvSlideLight.clearAnimation();
            slideAnimation.reset();

            if (subscription != null && !subscription.isDisposed()) {
                subscription.dispose();
            }
        }
    }
}
