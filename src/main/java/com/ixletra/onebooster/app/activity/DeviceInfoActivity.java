/*
 * Shows device information through a fragment and a presenter, then fills in GPU details once a
 * renderer reports them. onCreate connects the presenter to the fragment declared in the layout
 * and loads right away. The GpuRenderer set on the GLSurfaceView later passes a GpuInfo to
 * onGpuInfo, which saves it, caches it and loads again. The ARouter path lets other screens open
 * this activity by route.
 */
package com.ixletra.onebooster.app.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.opengl.GLSurfaceView;
import android.os.Bundle;

import com.ixletra.onebooster.R;
import com.ixletra.onebooster.app.presenter.DeviceInfoPresenter;
import com.ixletra.onebooster.app.presenter.DeviceInfoPresenterImpl;
import com.ixletra.onebooster.app.fragment.DeviceInfoFragment;
import com.ixletra.onebooster.common.base.CommonToolbarActivity;
import com.ixletra.onebooster.hardware.bean.GpuInfo;
import com.ixletra.onebooster.hardware.gpu.GpuInfoCache;
import com.ixletra.onebooster.hardware.gpu.GpuInfoCallback;
import com.ixletra.onebooster.hardware.gpu.GpuRenderer;
import com.google.firebase.perf.metrics.AppStartTrace;

@Route(path = "/app/device_info")
public class DeviceInfoActivity extends CommonToolbarActivity implements GpuInfoCallback {

    private DeviceInfoFragment deviceInfoFragment;
    private DeviceInfoPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppStartTrace.setLauncherActivityOnCreateTime("com.ixletra.onebooster.app.activity.DeviceInfoActivity");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_info);
        // The fragment comes from the layout, so it exists right after setContentView and can be
        // handed to the presenter.
        deviceInfoFragment = (DeviceInfoFragment) getSupportFragmentManager().findFragmentById(R.id.device_info_fragment);
        presenter = new DeviceInfoPresenterImpl(this, deviceInfoFragment);
        // This first load runs before any GPU info has arrived from the renderer.
        presenter.load();
        // The GPU strings can only be read on a GL thread; the renderer hands them back here.
        ((GLSurfaceView) findViewById(R.id.device_info_gpu_surface)).setRenderer(new GpuRenderer(this));
    }

    @Override
    public void onGpuInfo(GpuInfo gpuInfo) {
        // The info is saved and cached before the second load, so that load runs only after both
        // are in place.
        gpuInfo.save(this);
        GpuInfoCache.setGpuInfo(gpuInfo);
        presenter.load();
    }

    @Override
    protected void onResume() {
   	 AppStartTrace.setLauncherActivityOnResumeTime("com.ixletra.onebooster.app.activity.DeviceInfoActivity");
        super.onResume();
    }

    @Override
    protected void onStart() {
   	 AppStartTrace.setLauncherActivityOnStartTime("com.ixletra.onebooster.app.activity.DeviceInfoActivity");
        super.onStart();
    }
}
