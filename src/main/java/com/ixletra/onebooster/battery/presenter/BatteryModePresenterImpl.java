/*
 * Connects the battery mode view to a repository built from the context. Saving and deleting write
 * through the repository on the calling thread and then reload the full list. The list is read on
 * an I/O thread and delivered to the view on the main thread. The battery level is read and shown
 * synchronously.
 */
package com.ixletra.onebooster.battery.presenter;

import android.content.Context;

import com.ixletra.onebooster.battery.bean.BatteryMode;
import com.ixletra.onebooster.battery.storage.BatteryModeRepository;
import com.ixletra.onebooster.battery.storage.BatteryModeRepositoryImpl;
import com.ixletra.onebooster.battery.view.BatteryModeView;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Observable;

import java.util.List;

public class BatteryModePresenterImpl implements BatteryModePresenter {


    private Context context;
    private BatteryModeView view;
    private BatteryModeRepository modeStorage;

    public BatteryModePresenterImpl(Context context, BatteryModeView view) {
        this.context = context;
        this.view = view;
        this.modeStorage = new BatteryModeRepositoryImpl(context);
    }

    @Override
    public void saveMode(BatteryMode mode) {
        modeStorage.saveMode(mode);
        // Reloading after each write keeps the view's list in step with storage.
        loadModes();
    }

    @Override
    public void loadModes() {
        // load the modes in the background and hand them to the view on the main thread
        Observable.just(context)
                .map(new Function<Context, List<BatteryMode>>() {
                    @Override
                    public List<BatteryMode> apply(Context context) {
                        return modeStorage.getModes();
                    }
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<BatteryMode>>() {

                    @Override
                    public void accept(List<BatteryMode> modes) {
                        view.showModes(modes);
                    }
                });
    }

    @Override
    public void deleteMode(String id) {
        modeStorage.removeModeById(id);
        loadModes();
    }

    @Override
    public void loadBatteryLevel() {
        // This read runs on the caller's thread, unlike loadModes.
        int level = modeStorage.getBatteryLevel(context);

        view.showBatteryLevel(level);
    }
}
