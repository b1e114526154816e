/*
 * The render loop for MVSurface. Each pass locks the canvas, fills the background, advances the
 * view's shared clocks, draws every layer under the layer-list lock, posts the frame, notifies the
 * time listener and sleeps 25 ms. The loop ends when a stop without clear is requested, when the
 * surface or canvas is unavailable, when posting fails, or after one blank frame when a stop with
 * clear is requested.
 */
package com.tencent.tin.widget.mvView;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.os.SystemClock;
import android.view.Surface;

import com.tencent.component.utils.LogUtil;

class SurfaceRenderThread extends Thread {
	final MVSurface surfaceView;
	/**
	 * When true, a new Paint is built for each frame to draw the timing text.
	 */
	public boolean showFps = false;
	
	private boolean stopRequested = false;
	private boolean clearOnStop = false;

	SurfaceRenderThread(MVSurface surfaceView) {
		this.surfaceView = surfaceView;
	}

	@Override
	public void run() {
		while (true) {
			// A stop without clear exits before locking the canvas, so the last drawn frame stays
			// on screen.
			if (stopRequested && !clearOnStop) {
				break;
			}
			
			boolean canvasAvailable = true;
			Surface surface = surfaceView.holder.getSurface();
			if (surface != null && surface.isValid()) {
				canvasAvailable = true;
			} else {
				canvasAvailable = false;
			}

			Canvas canvas = null;
			if (canvasAvailable) {
				canvas = surfaceView.holder.lockCanvas();
				if (canvas == null) {
					canvasAvailable = false;
				}
			}

			// With no usable surface the thread ends, and MVSurface.resume must create a new one.
			if (canvasAvailable == false) {
				break;
			}
			long startTime = SystemClock.elapsedRealtime();

			if (surfaceView.transparentBackground) {
				// CLEAR mode wipes the pixels rather than blending transparent over them.
				canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
			} else {
				canvas.drawColor(Color.BLACK);
			}
			
			// A stop with clear posts the freshly filled frame, so the surface shows only the
			// background, and then exits.
			if (clearOnStop) {
				surfaceView.holder.unlockCanvasAndPost(canvas);
				LogUtil.log("alex", "clear");
				break;
			}

			synchronized (surfaceView.layers) {
				// This is the same delta math as MVView.onDraw; the first frame after a reset adds
				// 0 ms.
				long frameTime = SystemClock.elapsedRealtime();
				if (surfaceView.lastFrameTime == 0) {
					surfaceView.lastFrameTime = frameTime;
				}

				surfaceView.elapsedTime += frameTime - surfaceView.lastFrameTime; 
				if (surfaceView.looping) {
					surfaceView.loopTime += frameTime - surfaceView.lastFrameTime;
				}

				surfaceView.lastFrameTime = frameTime;

				for (MVLayer layer : surfaceView.layers) {
					layer.draw(canvas, surfaceView.elapsedTime, surfaceView.loopTime);
				}
			}
			if (showFps) {
				long endTime = SystemClock.elapsedRealtime();
				Paint fpsPaint = new Paint();
				fpsPaint.setTextSize(36);
				fpsPaint.setARGB(255, 255, 255, 255);
				fpsPaint.setTextAlign(Paint.Align.LEFT);
				canvas.drawText(endTime - startTime + "ms", 0, 36, fpsPaint);
			}

			// Posting is skipped if the surface became invalid during drawing, and a failed post
			// ends the loop.
			if (surface.isValid()) {
				if (canvas != null) {
					try {
						surfaceView.holder.unlockCanvasAndPost(canvas);
					} catch (Exception e) {
						break;
					}
				}
			}
			if (surfaceView.timeListener != null) {
				// This runs on this render thread, not the UI thread.
				surfaceView.timeListener.onTimeUpdate(surfaceView.elapsedTime);
			}
			try {
				// The sleep comes on top of the drawing time. For example, a 10 ms frame gives
				// about 35 ms per pass.
				sleep(25);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * The caller blocks in join until run returns, so this must be called from another thread. If
	 * the thread was never started, join returns at once.
	 */
	public void stopRendering(boolean clear) {
		stopRequested = true;
		clearOnStop = clear;
		
		try {
			join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	public void onSurfaceChanged(int width, int height) {

	}
}
