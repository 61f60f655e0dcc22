/*
 * Shows a device information page: showDeviceInfo copies each value of a DeviceInfoSummary into
 * bound text views grouped as summary, system, CPU, battery and GPU, and two buttons open other
 * screens through ARouter. The host context saved in onAttach is cast to DeviceInfoActivity and
 * finished after each navigation, so the fragment must be hosted by that activity. Views exist
 * only between onCreateView and onDestroyView, and showDeviceInfo does nothing outside that
 * window.
 */
package com.ixletra.onebooster.app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixletra.onebooster.R;
import com.ixletra.onebooster.app.activity.DeviceInfoActivity;
import com.ixletra.onebooster.app.bean.DeviceInfoSummary;
import com.ixletra.onebooster.app.view.DeviceInfoCallback;

public class DeviceInfoFragment extends Fragment implements DeviceInfoCallback {

    @BindView(R.id.device_info_vendor)
    TextView vendorView;
    @BindView(R.id.device_info_model)
    TextView modelView;
    @BindView(R.id.device_info_summary_cpu_model)
    TextView summaryCpuModelView;
    @BindView(R.id.device_info_cpu_summary_cores_and_freq)
    TextView summaryCpuCoresAndFreqView;
    @BindView(R.id.device_info_ram)
    TextView ramView;
    @BindView(R.id.device_info_storage)
    TextView storageView;
    @BindView(R.id.device_info_resolution)
    TextView resolutionView;
    @BindView(R.id.device_info_density)
    TextView densityView;
    @BindView(R.id.device_info_multi_touch)
    TextView multiTouchView;

    @BindView(R.id.device_info_android_version)
    TextView androidVersionView;

    @BindView(R.id.device_info_cpu_model)
    TextView cpuModelView;
    @BindView(R.id.device_info_cpu_cores_and_freq)
    TextView cpuCoresAndFreqView;
    @BindView(R.id.device_info_cpu_freq)
    TextView cpuFreqView;

    @BindView(R.id.device_info_battery_level)
    TextView batteryLevelView;
    @BindView(R.id.device_info_battery_health)
    TextView batteryHealthView;
    @BindView(R.id.device_info_battery_status)
    TextView batteryStatusView;
    @BindView(R.id.device_info_battery_power)
    TextView batteryPowerView;
    @BindView(R.id.device_info_battery_voltage)
    TextView batteryVoltageView;
    @BindView(R.id.device_info_battery_temperature)
    TextView batteryTemperatureView;
    @BindView(R.id.device_info_battery_technology)
    TextView batteryTechnologyView;

    @BindView(R.id.device_info_gpu_manufacturer)
    TextView gpuVendorView;
    @BindView(R.id.device_info_gpu_renderer)
    TextView gpuRendererView;
    @BindView(R.id.device_info_gpu_opengl)
    TextView gpuOpenGLView;

    private Unbinder unbinder;
    /**
     * Set in onAttach; read only by onViewClicked, which casts it to DeviceInfoActivity.
     */
    private Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_device_info, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound TextView, which is what the vendorView check in showDeviceInfo relies
        // on.
        unbinder.unbind();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Keeps the host so the click handler can finish it; the cast there throws
        // ClassCastException if the host is another activity type.
        this.context = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void showDeviceInfo(DeviceInfoSummary deviceInfoSummary) {
        // vendorView stands in for all the fields because they are bound and unbound together, so
        // it is null before onCreateView or after onDestroyView and the whole update is skipped.
        if (vendorView != null) {
            vendorView.setText(deviceInfoSummary.deviceVendor);
            modelView.setText(deviceInfoSummary.deviceModel);
            summaryCpuModelView.setText(deviceInfoSummary.cpuModel);
            // Joins the core count and cpuGHz with " Cores " between them, so a count of 8 gives
            // text starting "8 Cores " followed by cpuGHz as given.
            summaryCpuCoresAndFreqView.setText(deviceInfoSummary.cpuCores + " Cores " + deviceInfoSummary.cpuGHz);
            ramView.setText(deviceInfoSummary.ramGB);
            storageView.setText(deviceInfoSummary.storageGB);
            resolutionView.setText(deviceInfoSummary.resolution);
            densityView.setText(deviceInfoSummary.densityDpi);
            multiTouchView.setText(deviceInfoSummary.isMultiTouchSupported);

            androidVersionView.setText(deviceInfoSummary.androidVersion);

            // The CPU model and cores text repeat the summary values so both sections show them.
            cpuModelView.setText(deviceInfoSummary.cpuModel);
            cpuCoresAndFreqView.setText(deviceInfoSummary.cpuCores + " Cores " + deviceInfoSummary.cpuGHz);
            cpuFreqView.setText(deviceInfoSummary.cpuFreq);

            batteryLevelView.setText(deviceInfoSummary.batteryLevel);
            batteryHealthView.setText(deviceInfoSummary.batteryHealth);
            batteryStatusView.setText(deviceInfoSummary.batteryStatus);
            batteryPowerView.setText(deviceInfoSummary.batteryPower);
            batteryVoltageView.setText(deviceInfoSummary.batteryVoltage);
            batteryTemperatureView.setText(deviceInfoSummary.batteryTemperature);
            batteryTechnologyView.setText(deviceInfoSummary.batteryTechnology);

            gpuVendorView.setText(deviceInfoSummary.gpuVendor);
            gpuRendererView.setText(deviceInfoSummary.gpuRenderer);
            gpuOpenGLView.setText(deviceInfoSummary.gpuOpenGL);
        }
    }

    @OnClick({ R.id.device_info_booster, R.id.device_info_cooler })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.device_info_booster:
                // Opens the route registered at "/cpu/testing", then finishes the host so it
                // leaves the back stack.
                ARouter.getInstance().build("/cpu/testing").navigation();
                ((DeviceInfoActivity)context).finish();
                break;
            case R.id.device_info_cooler:
                // Same pattern for the "/battery/mode" route.
                ARouter.getInstance().build("/battery/mode").navigation();
                ((DeviceInfoActivity)context).finish();
                break;
            default:
                break;
        }
    }
}
