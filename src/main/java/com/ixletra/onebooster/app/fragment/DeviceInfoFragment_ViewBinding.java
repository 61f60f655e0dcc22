/*
 * Wires DeviceInfoFragment to its inflated layout: the constructor looks up twenty-three text
 * views by id and type into the fragment's fields and attaches click listeners to the booster and
 * cooler buttons that forward to onViewClicked. unbind undoes this in order, dropping the target,
 * nulling each field and detaching both listeners. Any missing or mistyped view makes construction
 * throw, with the quoted field or method name in the message.
 */
package com.ixletra.onebooster.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixletra.onebooster.R;

public class DeviceInfoFragment_ViewBinding implements Unbinder {
  private DeviceInfoFragment target;

  /**
   * Kept after the constructor only so unbind can remove the listener from this button; coolerView
   * below serves the same purpose.
   */
  private View boosterView;

  private View coolerView;

  @UiThread
  public DeviceInfoFragment_ViewBinding(final DeviceInfoFragment target, View source) {
    // target is final in the signature so the anonymous listeners below can call it.
    this.target = target;

    View view;
    target.vendorView = Utils.findRequiredViewAsType(source, R.id.device_info_vendor, "field 'vendorView'", TextView.class);
    target.modelView = Utils.findRequiredViewAsType(source, R.id.device_info_model, "field 'modelView'", TextView.class);
    target.summaryCpuModelView = Utils.findRequiredViewAsType(source, R.id.device_info_summary_cpu_model, "field 'summaryCpuModelView'", TextView.class);
    target.summaryCpuCoresAndFreqView = Utils.findRequiredViewAsType(source, R.id.device_info_cpu_summary_cores_and_freq, "field 'summaryCpuCoresAndFreqView'", TextView.class);
    target.ramView = Utils.findRequiredViewAsType(source, R.id.device_info_ram, "field 'ramView'", TextView.class);
    target.storageView = Utils.findRequiredViewAsType(source, R.id.device_info_storage, "field 'storageView'", TextView.class);
    target.resolutionView = Utils.findRequiredViewAsType(source, R.id.device_info_resolution, "field 'resolutionView'", TextView.class);
    target.densityView = Utils.findRequiredViewAsType(source, R.id.device_info_density, "field 'densityView'", TextView.class);
    target.multiTouchView = Utils.findRequiredViewAsType(source, R.id.device_info_multi_touch, "field 'multiTouchView'", TextView.class);
    target.androidVersionView = Utils.findRequiredViewAsType(source, R.id.device_info_android_version, "field 'androidVersionView'", TextView.class);
    target.cpuModelView = Utils.findRequiredViewAsType(source, R.id.device_info_cpu_model, "field 'cpuModelView'", TextView.class);
    target.cpuCoresAndFreqView = Utils.findRequiredViewAsType(source, R.id.device_info_cpu_cores_and_freq, "field 'cpuCoresAndFreqView'", TextView.class);
    target.cpuFreqView = Utils.findRequiredViewAsType(source, R.id.device_info_cpu_freq, "field 'cpuFreqView'", TextView.class);
    target.batteryLevelView = Utils.findRequiredViewAsType(source, R.id.device_info_battery_level, "field 'batteryLevelView'", TextView.class);
    target.batteryHealthView = Utils.findRequiredViewAsType(source, R.id.device_info_battery_health, "field 'batteryHealthView'", TextView.class);
    target.batteryStatusView = Utils.findRequiredViewAsType(source, R.id.device_info_battery_status, "field 'batteryStatusView'", TextView.class);
    target.batteryPowerView = Utils.findRequiredViewAsType(source, R.id.device_info_battery_power, "field 'batteryPowerView'", TextView.class);
    target.batteryVoltageView = Utils.findRequiredViewAsType(source, R.id.device_info_battery_voltage, "field 'batteryVoltageView'", TextView.class);
    target.batteryTemperatureView = Utils.findRequiredViewAsType(source, R.id.device_info_battery_temperature, "field 'batteryTemperatureView'", TextView.class);
    target.batteryTechnologyView = Utils.findRequiredViewAsType(source, R.id.device_info_battery_technology, "field 'batteryTechnologyView'", TextView.class);
    target.gpuVendorView = Utils.findRequiredViewAsType(source, R.id.device_info_gpu_manufacturer, "field 'gpuVendorView'", TextView.class);
    target.gpuRendererView = Utils.findRequiredViewAsType(source, R.id.device_info_gpu_renderer, "field 'gpuRendererView'", TextView.class);
    target.gpuOpenGLView = Utils.findRequiredViewAsType(source, R.id.device_info_gpu_opengl, "field 'gpuOpenGLView'", TextView.class);
    // The booster and cooler views only have to exist, not be of a particular type, since only
    // click handling is attached.
    view = Utils.findRequiredView(source, R.id.device_info_booster, "method 'onViewClicked'");
    boosterView = view;
    // DebouncingOnClickListener drops a click while an earlier one is pending; its enabled flag is
    // static, so a tap on the booster also briefly blocks the cooler until the re-enable posted on
    // the view runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, so onViewClicked can tell the two buttons apart by id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.device_info_cooler, "method 'onViewClicked'");
    coolerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceInfoFragment target = this.target;
    // target is cleared before anything else, so a second unbind throws here instead of repeating
    // the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once nulled, showDeviceInfo's vendorView check skips any further updates.
    target.vendorView = null;
    target.modelView = null;
    target.summaryCpuModelView = null;
    target.summaryCpuCoresAndFreqView = null;
    target.ramView = null;
    target.storageView = null;
    target.resolutionView = null;
    target.densityView = null;
    target.multiTouchView = null;
    target.androidVersionView = null;
    target.cpuModelView = null;
    target.cpuCoresAndFreqView = null;
    target.cpuFreqView = null;
    target.batteryLevelView = null;
    target.batteryHealthView = null;
    target.batteryStatusView = null;
    target.batteryPowerView = null;
    target.batteryVoltageView = null;
    target.batteryTemperatureView = null;
    target.batteryTechnologyView = null;
    target.gpuVendorView = null;
    target.gpuRendererView = null;
    target.gpuOpenGLView = null;

    // Removing the listeners stops the buttons from holding the anonymous listeners, which in turn
    // hold the fragment.
    boosterView.setOnClickListener(null);
    boosterView = null;
    coolerView.setOnClickListener(null);
    coolerView = null;
  }
}
