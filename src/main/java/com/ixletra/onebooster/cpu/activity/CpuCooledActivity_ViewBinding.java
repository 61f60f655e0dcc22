/*
 * Binds CpuCooledActivity's four view fields from a root view and hooks two of them, the redirect
 * image and the back-home text, to redirect and backHome. The two clickable views are also kept in
 * their own fields. This lets unbind take their listeners off after the activity's fields have
 * been cleared.
 */
package com.ixletra.onebooster.cpu.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixletra.onebooster.cpu.R;

public class CpuCooledActivity_ViewBinding implements Unbinder {
  private CpuCooledActivity target;

  private View viewCpuResultRedirect;

  private View viewCpuResultBackHome;

  @UiThread
  public CpuCooledActivity_ViewBinding(final CpuCooledActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an error that names the quoted field if the id is absent or the view is
    // not of the given class.
    target.cpuResultTemp = Utils.findRequiredViewAsType(source, R.id.cpu_result_temp, "field 'cpuResultTemp'", TextView.class);
    target.cpuResultText = Utils.findRequiredViewAsType(source, R.id.cpu_result_text, "field 'cpuResultText'", TextView.class);
    // The lookup and the cast are split into two calls here because this same view also gets a
    // click listener, so it is held in a local first.
    view = Utils.findRequiredView(source, R.id.cpu_result_redirect, "field 'cpuResultRedirect' and method 'redirect'");
    target.cpuResultRedirect = Utils.castView(view, R.id.cpu_result_redirect, "field 'cpuResultRedirect'", ImageView.class);
    viewCpuResultRedirect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.redirect();
      }
    });
    view = Utils.findRequiredView(source, R.id.cpu_result_back_home, "field 'cpuResultBackHome' and method 'backHome'");
    target.cpuResultBackHome = Utils.castView(view, R.id.cpu_result_back_home, "field 'cpuResultBackHome'", TextView.class);
    viewCpuResultBackHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backHome();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CpuCooledActivity target = this.target;
    // Calling unbind twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cpuResultTemp = null;
    target.cpuResultText = null;
    target.cpuResultRedirect = null;
    target.cpuResultBackHome = null;

    // Removing the listeners stops these views from holding anonymous classes that refer to the
    // activity.
    viewCpuResultRedirect.setOnClickListener(null);
    viewCpuResultRedirect = null;
    viewCpuResultBackHome.setOnClickListener(null);
    viewCpuResultBackHome = null;
  }
}
