package com.ixletra.onebooster.common.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.ixletra.onebooster.common.R;
import com.ixletra.onebooster.common.util.Logger;
import com.ixletra.onebooster.common.widget.CommonToolbar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;

/**
 * Base of the app's screens: binds the layout's views after setContentView, finds the common
 * toolbar, hands String events from the EventBus to onEvent and logs analytics events.
 */
public class BaseActivity extends AppCompatActivity {

    private static final String TAG = "BaseActivity";

    protected CommonToolbar toolbar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every subclass is registered; the @Subscribe onEvent below gives each one a subscriber
        // method. onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    /**
     * Only the layout-id overload binds views and runs the hooks below.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Views stay bound: the screens use them in their own onDestroy, after this one's.
        ButterKnife.bind(this);
        // toolbar stays null when the layout has no toolbar or one of another type.
        View toolbarView = findViewById(R.id.toolbar);
        if (toolbarView instanceof CommonToolbar) {
            toolbar = (CommonToolbar) toolbarView;
        }
        // Runs after binding and the toolbar lookup, so both hooks see bound views.
        onBeforeEnter(getWindow().getDecorView());
        if (!isAnalyticsDisabled()) {
            logEvent("OPEN_" + getClass().getSimpleName());
        }
        onInitViews();
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after AppCompat's own onPostCreate has finished.
        onDelegateReady();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Delivered on the main thread, so subclasses may touch views in onEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String message) {
    }

    public void onInitViews() {
    }

    public void onBeforeEnter(View view) {
    }

    public void onDelegateReady() {
    }

    public boolean isAnalyticsDisabled() {
        return false;
    }

    public String getStringValue(int resId) {
        return getResources().getString(resId);
    }

    public int getColorValue(int resId) {
        return ContextCompat.getColor(this, resId);
    }

    public int getDimensionSize(int resId) {
        return getResources().getDimensionPixelSize(resId);
    }

    public int getIntegerValue(int resId) {
        return getResources().getInteger(resId);
    }

    public void logEvent(String event) {
        Logger.logInfo(TAG, event);
    }

    public void logEventWithParam(String event, String param) {
        Logger.logInfo(TAG, event + ": " + param);
    }

    public void logButtonClick(String button) {
        logEventWithParam("BUTTON_CLICK", button);
    }
}
