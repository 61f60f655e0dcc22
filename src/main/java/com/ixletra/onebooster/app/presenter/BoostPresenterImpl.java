/*
 * Scans running user processes on the io scheduler and passes them to the view one at a time, in
 * batches of concurrency items, while timed chains drive a simulated progress display.
 * createProcessSource emits items with sleeps between them and starts a progress run for each
 * batch. runScanProgress pushes progress values, and finishProgress then resets the count and
 * reports the end once the source has completed. Every subscription goes into disposables so that
 * stop can cancel it. completed and cancelled are the flags these chains share.
 */
package com.ixletra.onebooster.app.presenter;

import android.content.Context;

import com.ixletra.onebooster.common.BoosterApplication;
import com.ixletra.onebooster.app.view.ProcessCallback;
import com.ixletra.onebooster.common.bean.ProcessEntity;
import com.ixletra.onebooster.killer.BackgroundProcessKiller;
import com.ixletra.onebooster.killer.accessibility.ProcessManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

/**
 * Description: 扫描正在运行的应用，模拟扫描进度
 */

public class BoostPresenterImpl implements BoostPresenter {

    private ProcessCallback view;
    private List<Disposable> disposables;
    private Disposable progressDisposable;
    private Disposable scanDisposable;
    /**
     * Set on the main thread when the scan source completes, and read by finishProgress to decide
     * whether to report the end.
     */
    private boolean completed = false;
    private boolean cancelled = false;
    private Context context;
    /**
     * Batch size: how many items are emitted 150 ms apart before the longer pause. It stays 0
     * until setConcurrency is called, so set it before start.
     */
    private int concurrency;

    public BoostPresenterImpl(Context context, ProcessCallback view) {
        this.context = context.getApplicationContext();
        this.view = view;
        // The io thread adds to it while stop reads it on the main thread.
        disposables = new CopyOnWriteArrayList<>();
    }

    @Override
    public void start() {
        createProcessSource()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ProcessEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ProcessEntity processEntity) {
                        handleEntity(processEntity);
                    }

                    private void handleEntity(ProcessEntity entity) {
                        // Drops any item delivered after stop has set the flag.
                        if (cancelled) return;

                        view.onProcessItem(entity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // The scan has ended, so the screen moves on instead of waiting.
                        view.onFinished();
                    }

                    @Override
                    public void onComplete() {
                        // Only records completion; onFinished is sent later from finishProgress,
                        // after the last batch's progress has played out.
                        completed = true;
                    }
                });
    }

    @Override
    public void killProcess(ProcessEntity processEntity) {
        BackgroundProcessKiller processKiller = new BackgroundProcessKiller(context.getApplicationContext());
        processKiller.killProcess(processEntity);
    }

    @Override
    public void setConcurrency(int concurrency) {
        this.concurrency = concurrency;
    }

    @Override
    public void stop() {
        cancelled = true;
        if (disposables == null) return;

        for (Disposable disposable : disposables) {
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }
    }

    private Observable<ProcessEntity> createProcessSource() {
        return Observable.create(new ObservableOnSubscribe<ProcessEntity>() {
            @Override
            public void subscribe(ObservableEmitter<ProcessEntity> e) {
                // The process lookup and the count callback run on the io thread at subscription,
                // before any item is emitted; the first progress run starts at the same moment.
                List<ProcessEntity> processEntities = ProcessManager.getUserProcesses(BoosterApplication.getInstance());
                view.onProcessCount(processEntities.size());
                runScanProgress(processEntities.size());

                try {
                    // count is the position within the current batch. With concurrency 3 and 7
                    // processes, items 1 and 2 wait 150 ms each. Item 3 waits 150*3+500 = 950 ms
                    // and starts a new progress run. Items 4 to 6 repeat this, and item 7 waits
                    // 150 ms before onComplete.
                    int count = 1;
                    for (ProcessEntity item : processEntities) {
                        e.onNext(item);
                        if (count < concurrency) {
                            Thread.sleep(150);
                            count++;
                        } else {
                            Thread.sleep(150L * concurrency + 500);
                            count = 1;
                            runScanProgress(processEntities.size());
                        }
                    }
                    e.onComplete();
                } catch (InterruptedException ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    // 按当前批次的应用数量逐步推进扫描进度
    private void runScanProgress(int totalProcesses) {
        // A run has min(total, concurrency) ticks, based on the whole list size rather than on
        // what remains; 7 processes with concurrency 3 give 3 ticks in every run.
        final int ticks = totalProcesses > concurrency ? concurrency : totalProcesses;

        // Emits ticks 150 ms apart, starting at once. Each tick advances the progress value,
        // beginning at 0.
        Observable.interval(0, 150, TimeUnit.MILLISECONDS)
                .delay(150L * ticks, TimeUnit.MILLISECONDS)
                .take(ticks)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    private int count = 0;
                    @Override
                    public void onSubscribe(Disposable d) {
                        scanDisposable = d;
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Long aLong) {
                        handleTick(aLong);
                    }

                    private void handleTick(Long aLong) {
                        view.onProgress(count++);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        finishProgress(ticks);

                        if (scanDisposable != null) {
                            scanDisposable.dispose();
                        }
                    }
                });
    }

    // 批次结束后重置进度，全部扫描完成时通知界面
    private void finishProgress(int ticks) {
        // Emits once after 150*3+40 = 490 ms, then completes; onNext does nothing, so all the work
        // happens in onComplete.
        Observable.interval(0, 150, TimeUnit.MILLISECONDS)
                .delay(150 * 3 + 40, TimeUnit.MILLISECONDS)
                .take(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                        progressDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        handleTick(aLong);
                    }

                    private void handleTick(Long aLong) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // Calls onCountChanged(0) once per tick of the finished run, for example
                        // three times for a 3-tick run.
                        for (int i = 0; i < ticks; i++) {
                            view.onCountChanged(0);
                        }
                        // onFinished fires only if the source has already completed when this
                        // delay ends; otherwise this step only resets the count.
                        if (completed) {
                            view.onFinished();
                        }
                        if (progressDisposable != null) {
                            progressDisposable.dispose();
                        }
                    }
                });
    }
}
