/*
 * Binds the list fragment's RecyclerView and routes debounced clicks on the add button to addJob.
 * Unbind nulls the field, removes the click listener and throws if it is called a second time.
 */
package com.ixletra.onebooster.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixletra.onebooster.R;

public class ScheduleListFragment_ViewBinding implements Unbinder {
  private ScheduleListFragment target;

  private View addButton;

  @UiThread
  public ScheduleListFragment_ViewBinding(final ScheduleListFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.schedule_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.schedule_list_add, "method 'addJob'");
    addButton = view;
    // Debouncing drops clicks that arrive before the first one has been handled, so a double tap
    // does not open two editors.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addJob();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScheduleListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    // Removing the listener releases its reference to the fragment.
    addButton.setOnClickListener(null);
    addButton = null;
  }
}
