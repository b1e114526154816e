/*
 * Surface callback that sets the view's surfaceReady flag when the surface is created or changed.
 * On creation it also starts the player with this holder, but only if videoInfo is already set.
 */
package com.syteria.player.ui;

import android.view.SurfaceHolder;

import com.syteria.player.util.Logger;

class SurfaceCallback implements SurfaceHolder.Callback {
    final QZoneVideoView view;

    SurfaceCallback(QZoneVideoView qZoneVideoView) {
        view = qZoneVideoView;
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {
        view.surfaceReady = true;
        Logger.log(3, "QZoneVideoView", "surfaceChanged");
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        Logger.log(3, "QZoneVideoView", "surfaceCreated");
        view.surfaceReady = true;

        // While videoInfo is still null, nothing is started here.
        if (view.videoInfo != null) {
            Logger.log(3, "QZoneVideoView", "surfaceCreated: videoInfo != null");
            view.initPlayer(surfaceHolder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // Only logs, and leaves surfaceReady as it was.
        Logger.log(3, "QZoneVideoView", "surfaceDestroyed");
    }
}
