/*
 * Stand-in for RxAppState's RxJava 2 adapter, which no registry here serves: emits FOREGROUND when
 * the first activity starts and BACKGROUND when the last started one stops.
 */
package com.jenzz.appstate.adapter.rxjava2;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.jenzz.appstate.AppState;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class RxAppStateMonitor {

    public static Observable<AppState> monitor(final Application application) {
        return Observable.create(new ObservableOnSubscribe<AppState>() {
            @Override
            public void subscribe(final ObservableEmitter<AppState> emitter) {
                final Application.ActivityLifecycleCallbacks callbacks = new Application.ActivityLifecycleCallbacks() {
                    private int started;

                    @Override
                    public void onActivityStarted(Activity activity) {
                        if (started++ == 0) {
                            emitter.onNext(AppState.FOREGROUND);
                        }
                    }

                    @Override
                    public void onActivityStopped(Activity activity) {
                        if (--started == 0) {
                            emitter.onNext(AppState.BACKGROUND);
                        }
                    }

                    @Override
                    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    }

                    @Override
                    public void onActivityResumed(Activity activity) {
                    }

                    @Override
                    public void onActivityPaused(Activity activity) {
                    }

                    @Override
                    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                    }

                    @Override
                    public void onActivityDestroyed(Activity activity) {
                    }
                };
                application.registerActivityLifecycleCallbacks(callbacks);
            }
        });
    }
}
