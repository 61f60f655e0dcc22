/*
 * Loads two app lists from BoostManager one after the other and gives both to the view. loadApps
 * reads the apps list on an I/O thread. Then, on the main thread, showApps reads the pending list
 * the same way, and the view receives both through onAppsSelected.
 */
package com.ixletra.onebooster.game.presenter;

import android.content.Context;

import com.ixletra.onebooster.common.bean.AppInfo;
import com.ixletra.onebooster.game.boost.BoostManager;
import com.ixletra.onebooster.game.view.AppSelectionListener;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class BoxPresenterImpl implements BoxPresenter {
  private Context context;
  private AppSelectionListener view;

  public BoxPresenterImpl(Context context, AppSelectionListener view) {
    this.context = context;
    this.view = view;
  }

  @Override
  public void loadApps() {
    installedObservable()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<List<AppInfo>>() {
          @Override
          public void accept(List<AppInfo> list) throws Exception {
            // The second read starts only after the first list arrives, so the view is called
            // once, with both lists.
            showApps(list);
          }
        });
  }

  private void showApps(final List<AppInfo> selected) {
    favoritesObservable()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<List<AppInfo>>() {
          @Override
          public void accept(List<AppInfo> list) throws Exception {
            // The apps list is passed first and the pending list second.
            view.onAppsSelected(selected, list);
          }
        });
  }

  private Observable<List<AppInfo>> favoritesObservable() {
    return Observable.create(new ObservableOnSubscribe<List<AppInfo>>() {
      @Override
      public void subscribe(ObservableEmitter<List<AppInfo>> em) throws Exception {
        // The list from BoostManager is emitted as returned, and the emitter completes after this
        // one value.
        em.onNext(BoostManager.getInstance().getPendingApps());
        em.onComplete();
      }
    });
  }

  private Observable<List<AppInfo>> installedObservable() {
    return Observable.create(new ObservableOnSubscribe<List<AppInfo>>() {
      @Override
      public void subscribe(ObservableEmitter<List<AppInfo>> em) throws Exception {
        em.onNext(BoostManager.getInstance().getApps());
        em.onComplete();
      }
    });
  }
}
