/*
 * A SurfaceView that draws MVLayers on a background SurfaceRenderThread. Rendering starts only
 * when the view is resumed and the surface exists, in either order: resume starts the thread if
 * the surface is ready, and surfaceCreated calls resume again if resume came first. The thread
 * reads and advances this view's clock fields, holder, layers and listener directly.
 */
package com.tencent.tin.widget.mvView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import java.util.ArrayList;

public class MVSurface extends SurfaceView implements SurfaceHolder.Callback {
    private static String TAG = "MVSurface";

    private final Object lock = new Object();
    /**
     * The render thread holds this list's monitor while it draws, so layer changes should
     * synchronize on it.
     */
    final ArrayList<MVLayer> layers = new ArrayList<>();

    private boolean surfaceReady = false;
    private boolean resumed = false;
    boolean transparentBackground = false;

    private SurfaceRenderThread renderThread = null;

    int elapsedTime = 0;
    /**
     * Written and read across the UI and render threads, hence volatile.
     */
    volatile int loopTime = 0;
    volatile Boolean looping = false;
    SurfaceHolder holder;
    OnTimeUpdateListener timeListener = null;
    /**
     * Zero means the next frame restarts the clock with a delta of 0; pause resets it so paused
     * time is not counted.
     */
    long lastFrameTime = 0;

    @SuppressLint("NewApi")
    public MVSurface(Context context) {
        super(context);
        initHolder();
        // The software layer is set only in this constructor, not in the two constructors used for
        // XML inflation.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    public MVSurface(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHolder();
    }

    public MVSurface(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initHolder();
    }

    private void initHolder() {
        holder = getHolder();
        holder.addCallback(this);
        // RGB_565 is a 16-bit format without alpha.
        holder.setFormat(PixelFormat.RGB_565);
        surfaceReady = false;
    }

    public void resume() {
        Log.i(TAG, "resume");
        if (renderThread == null) {
            // A finished Thread cannot be restarted, so pause drops the thread and this creates a
            // new one.
            renderThread = new SurfaceRenderThread(this);
        }
        // If the surface is not ready yet, only resumed is set, and surfaceCreated starts the
        // thread later.
        if (surfaceReady && !renderThread.isAlive()) {
            try {
                renderThread.start();
            } catch (IllegalThreadStateException e) {
                /*
                 * This means the thread is already started. Never mind
                 */
            }
        }
        resumed = true;
    }

    public void pause(boolean clear) {
        Log.i(TAG, "pause");
        if (renderThread != null) {
            // This blocks until the render thread has exited. With clear true, one blank frame is
            // posted first.
            renderThread.stopRendering(clear);
            renderThread = null;
        }
        lastFrameTime = 0;
        resumed = false;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        if (resumed) {
            resume();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Log.i(TAG, "surface change");
        if (surfaceReady) {
            if (renderThread != null) {
                renderThread.onSurfaceChanged(width, height);
            }
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        // No clearing frame is posted, since the surface is going away.
        pause(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
    }
}
