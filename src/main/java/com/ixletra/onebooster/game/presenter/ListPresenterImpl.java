/*
 * Builds the game list and the list of other user apps, stores them in BoostManager and passes
 * them to the view. loadAppsObservable gathers installed and user games and refreshes
 * BoostManager's apps and pending lists. loadApps then runs excludeApps on those games, which also
 * refreshes the killed list. Each step reads on an I/O thread and delivers on the main thread.
 */
package com.ixletra.onebooster.game.presenter;

import android.content.Context;

import com.ixletra.onebooster.common.bean.AppInfo;
import com.ixletra.onebooster.common.util.AppListUtils;
import com.ixletra.onebooster.game.GameManager;
import com.ixletra.onebooster.game.boost.BoostManager;
import com.ixletra.onebooster.game.view.AppSelectionCallback;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ListPresenterImpl implements ListPresenter {
  private Context context;
  private AppSelectionCallback view;

  public ListPresenterImpl(Context context, AppSelectionCallback view) {
    this.context = context;
    this.view = view;
  }

  @Override
  public void loadApps() {
    loadAppsObservable()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<List<AppInfo>>() {
          @Override
          public void accept(List<AppInfo> list) throws Exception {
            loadAndShow(list);
          }
        });
  }

  @Override
  public void showApps() {
    // Runs the same game load, which also refreshes BoostManager, but skips the exclusion step and
    // passes null as the first list.
    loadAppsObservable()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<List<AppInfo>>() {
          @Override
          public void accept(List<AppInfo> list) throws Exception {
            view.onAppsSelected(null, list);
          }
        });
  }

  private void loadAndShow(final List<AppInfo> selected) {
    excludeApps(selected)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<List<AppInfo>>() {
          @Override
          public void accept(List<AppInfo> list) throws Exception {
            // Games stay in the second argument, as in showApps. The first argument carries the
            // apps left after exclusion.
            view.onAppsSelected(list, selected);
          }
        });
  }

  private Observable<List<AppInfo>> loadAppsObservable() {
    return Observable.create(new ObservableOnSubscribe<List<AppInfo>>() {
      @Override
      public void subscribe(ObservableEmitter<List<AppInfo>> em) throws Exception {
        List<AppInfo> userGames = GameManager.loadUserGames(context);
        List<AppInfo> installedGames = GameManager.findGames(context);
        List<AppInfo> selected = new ArrayList<>();

        // The refresh happens only when getApps() returns a list, and the pending list is replaced
        // under the same check.
        if (BoostManager.getInstance().getApps() != null) {
          BoostManager.getInstance().getApps().clear();
          BoostManager.getInstance().getApps().addAll(installedGames);

          BoostManager.getInstance().getPendingApps().clear();
          BoostManager.getInstance().getPendingApps().addAll(userGames);
        }

        // Installed games come first, then user games, and a game found in both appears twice.
        selected.addAll(installedGames);
        selected.addAll(userGames);

        em.onNext(selected);
        em.onComplete();
      }
    });
  }

  private Observable<List<AppInfo>> excludeApps(final List<AppInfo> exclude) {
    return Observable.create(new ObservableOnSubscribe<List<AppInfo>>() {
      @Override
      public void subscribe(ObservableEmitter<List<AppInfo>> em) throws Exception {
        List<AppInfo> allUserApps = AppListUtils.getUserApps(context);
        List<AppInfo> result = new ArrayList<>();

        // Apps are matched by package name only. Example: games with packages a and b, checked
        // against user apps a, c and d, leave c and d.
        List<String> excludePkgNames = packageNames(exclude);
        for (AppInfo app: allUserApps) {
          if (!excludePkgNames.contains(app.pkg)) {
            result.add(app);
          }
        }

        // The killed list is replaced by exactly the apps emitted here.
        if (BoostManager.getInstance().getKilledApps() != null) {
          BoostManager.getInstance().getKilledApps().clear();
          BoostManager.getInstance().getKilledApps().addAll(result);
        }

        em.onNext(result);
        em.onComplete();
      }
    });
  }

  /**
   * Keeps the input order and any duplicates. contains on the result is a linear scan.
   */
  private List<String> packageNames(List<AppInfo> list) {
    List<String> result = new ArrayList<>();
    for (AppInfo info: list) {
      result.add(info.pkg);
    }

    return result;
  }
}
