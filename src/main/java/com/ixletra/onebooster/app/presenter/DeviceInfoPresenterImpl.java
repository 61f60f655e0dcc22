/*
 * Loads one DeviceInfoSummary for each load call from a DeviceInfoProviderImpl and hands it to the
 * view. The provider is built once in the constructor around the application context, and each
 * load is a separate one-shot chain.
 */
package com.ixletra.onebooster.app.presenter;

import android.content.Context;

import com.ixletra.onebooster.app.bean.DeviceInfoSummary;
import com.ixletra.onebooster.app.a.DeviceInfoProvider;
import com.ixletra.onebooster.app.a.DeviceInfoProviderImpl;
import com.ixletra.onebooster.app.view.DeviceInfoCallback;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Callable;

/**
 * Description: 获取设备硬件信息 Presenter 接口实现
 */

public class DeviceInfoPresenterImpl implements DeviceInfoPresenter {

    private Context context;
    private DeviceInfoProvider dataSource;
    private DeviceInfoCallback view;

    public DeviceInfoPresenterImpl(Context context, DeviceInfoCallback view) {
        // Only the application context is kept and passed to the provider, so a short-lived
        // context such as an Activity is not retained.
        this.context = context.getApplicationContext();
        this.view = view;
        this.dataSource = new DeviceInfoProviderImpl(this.context);
    }


    @Override
    public void load() {
        // getDeviceInfo runs on the io scheduler, and the view is updated on the main thread.
        Observable.fromCallable(new Callable<DeviceInfoSummary>() {
                    @Override
                    public DeviceInfoSummary call() {
                        return dataSource.getDeviceInfo();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DeviceInfoSummary>() {
                    @Override
                    public void accept(DeviceInfoSummary deviceInfoSummary) {
                        view.showDeviceInfo(deviceInfoSummary);
                    }
                });
    }
}
