/*
 * A View that draws MVLayers in onDraw on the UI thread, advancing its own elapsed and loop clocks
 * by the real time between frames. resume starts an InvalidateThread for this view and pause stops
 * it. stop also tells every layer to clear its children and resets the elapsed time.
 */
package com.tencent.tin.widget.mvView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;

public class MVView extends View {

    private static String TAG = "MVView";

    private final Object lock = new Object();
    /**
     * Guarded by its own monitor in addLayer, stop and onDraw.
     */
    private final ArrayList<MVLayer> layers = new ArrayList<MVLayer>();
    private Paint fpsPaint;

    private InvalidateThread renderThread = null;

    int elapsedTime = 0;
    private long lastFrameTime = 0;
    /**
     * The loop clock advances only while looping is true.
     */
    private volatile int loopTime = 0;
    private volatile Boolean looping = false;
    /**
     * Stored by setTimeListener and not called by this class.
     */
    OnTimeUpdateListener timeListener = null;

    private boolean showFps = false;

    int interval = 20;

    /**
     * An opaque type value that is only stored and returned.
     */
    private int mvType = 0;

    @SuppressLint("NewApi")
    public MVView(Context context) {
        super(context);
        initPaint();
    }

    public MVView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public MVView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }

    private void initPaint() {
        fpsPaint = new Paint();
        // White 36 px text aligned left; drawn at baseline y=36, it sits in the top-left corner.
        fpsPaint.setTextSize(36);
        fpsPaint.setARGB(255, 255, 255, 255);
        fpsPaint.setTextAlign(Align.LEFT);
    }

    public void setMVType(int type) {
        mvType = type;
    }

    public int getMVType() {
        return mvType;
    }

    /**
     * 布局完成后把高度设为屏幕宽度的2/3
     */
    public void attachAspectRatioListener() {
        getViewTreeObserver().addOnGlobalLayoutListener(new AspectRatioLayoutListener(this));
    }


    public void addLayer(MVLayer layer) {
        synchronized (layers) {
            layers.add(layer);
        }
    }

    public void setTimeListener(OnTimeUpdateListener listener) {
        timeListener = listener;
    }

    public void resume() {
        Log.i(TAG, "resume");
        // Resetting the clock makes the first frame after resume add 0 ms, so time spent paused is
        // skipped.
        lastFrameTime = 0;
        if (renderThread == null) {
            // A stopped thread cannot restart, so pause nulls it and this builds a new one.
            renderThread = new InvalidateThread(this, this);
        }
        if (!renderThread.isAlive()) {
            try {
                renderThread.start();
            } catch (IllegalThreadStateException e) {
                /*
                 * This means the thread is already started. Never mind
                 */
            }
        }
    }

    public void pause() {
        Log.i(TAG, "pause");
        if (renderThread != null) {
            renderThread.stopThread();
            renderThread = null;
        }
    }

    public void stop() {
        Log.i(TAG, "stop");
        if (renderThread != null) {
            // The view is detached from the thread before the thread is stopped.
            renderThread.detachView();
        }
        pause();
        // Only the elapsed clock restarts; loopTime keeps its value.
        elapsedTime = 0;
        synchronized (layers) {
            for (MVLayer layer : layers) {
                // Command 4 clears each layer's children and marks it uninitialized, so its next
                // visible draw runs onUpdate again.
                layer.sendCommand((char) 4);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Taken before the lock, so the figure drawn on screen includes any time spent waiting for
        // the lock.
        long startTime = SystemClock.elapsedRealtime();
        synchronized (layers) {
            long newFrameTime = SystemClock.elapsedRealtime();

            if (lastFrameTime == 0) {
                lastFrameTime = newFrameTime;
            }

            // For example, with lastFrameTime 1000 and newFrameTime 1020, elapsedTime grows by 20,
            // and loopTime does too if looping.
            elapsedTime += newFrameTime - lastFrameTime;

            if (looping) {
                loopTime += newFrameTime - lastFrameTime;
            }

            lastFrameTime = newFrameTime;

            for (MVLayer layer : layers) {
                layer.draw(canvas, elapsedTime, loopTime);
            }
        }
        if (showFps) {
            long endTime = SystemClock.elapsedRealtime();
            // Shows this frame's draw time in milliseconds, not frames per second.
            canvas.drawText(endTime - startTime + "ms", 0, 36, fpsPaint);
        }
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }
}
