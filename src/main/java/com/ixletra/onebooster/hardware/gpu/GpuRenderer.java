/*
 * A GLSurfaceView renderer used only to read the GPU's renderer, vendor and version strings.
 * Nothing is drawn.
 */
package com.ixletra.onebooster.hardware.gpu;

import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;

import com.ixletra.onebooster.hardware.bean.GpuInfo;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GpuRenderer implements GLSurfaceView.Renderer {

    private GpuInfoCallback listener;

    public GpuRenderer(GpuInfoCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // This runs on the GL thread with a current context, which glGetString needs; the result
        // is posted to the main looper so the listener can touch the UI. With a null listener the
        // strings are read but dropped, and if the surface is created again the callback fires
        // again.
        final GpuInfo gpuInfo = new GpuInfo();
        gpuInfo.renderer = gl.glGetString(GL10.GL_RENDERER);
        gpuInfo.vendor = gl.glGetString(GL10.GL_VENDOR);
        gpuInfo.version = gl.glGetString(GL10.GL_VERSION);
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onGpuInfo(gpuInfo);
                }
            });
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {

    }

    @Override
    public void onDrawFrame(GL10 gl) {

    }

}
