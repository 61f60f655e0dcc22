/*
 * Fetches the Home screen's score, messages, memory, battery and CPU data from a
 * HomeDataProviderImpl and passes each to the matching HomeView method. loadScore and loadCpu run
 * the provider call on the io scheduler and deliver the result on the main thread. loadMessages,
 * loadMemory and loadBattery run synchronously on the caller's thread. The methods share only the
 * context, view and provider, so they can be called in any order.
 */
package com.ixletra.onebooster.app.presenter;

import android.content.Context;

import com.ixletra.onebooster.app.bean.HomeCpuInfo;
import com.ixletra.onebooster.app.bean.HomeMessage;
import com.ixletra.onebooster.app.a.HomeDataProvider;
import com.ixletra.onebooster.app.a.HomeDataProviderImpl;
import com.ixletra.onebooster.app.view.HomeView;
import com.ixletra.onebooster.hardware.bean.BatteryInfo;
import com.ixletra.onebooster.hardware.bean.MemoryInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class HomePresenter {
    private Context context;
    private HomeView view;
    private HomeDataProvider dataSource;

    public HomePresenter(Context context, HomeView view) {
        // Keeps the application context, which every provider call receives.
        this.context = context.getApplicationContext();
        this.view = view;
        this.dataSource = new HomeDataProviderImpl();
    }

    public void loadScore() {
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> e) {
                // Emits exactly one score and then completes; the subscription is not kept, so the
                // view is called whenever the io work finishes.
                e.onNext(dataSource.getScore(context));
                e.onComplete();
            }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer score) {
                view.showScore(score);
            }
        });
    }

    /**
     * The score comes from the caller; nothing here ties it to loadScore's result.
     */
    public void loadMessages(int score) {
        List<HomeMessage> messages = dataSource.getHomeMessages(context, score);
        view.showMessages(messages);
    }

    public void loadMemory() {
        MemoryInfo memoryInfo = dataSource.getMemoryInfo(context);
        view.showMemoryInfo(memoryInfo);
    }

    public void loadBattery() {
        BatteryInfo batteryInfo = dataSource.getBatteryInfo(context);
        view.showBatteryInfo(batteryInfo);
    }

    public void loadCpu() {
        // just captures the context right away, and map runs the provider call on the io thread
        // because subscribeOn applies to the whole chain.
        Observable.just(context)
                .map(new Function<Context, HomeCpuInfo>() {
                    @Override
                    public HomeCpuInfo apply(Context context) {
                        return dataSource.getCpuInfo(context);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<HomeCpuInfo>() {
                    @Override
                    public void accept(HomeCpuInfo homeCpuInfo) {
                        view.showCpuInfo(homeCpuInfo);
                    }
                });
    }
}
