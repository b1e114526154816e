/*
 * Tracks the video surface for the video view. surfaceReady is set on creation and on every
 * change. On creation, the video is opened on the new holder only if videoInfo is already set.
 * Destruction is only logged and leaves surfaceReady unchanged.
 */
package com.tencent.tin.video;

import android.view.SurfaceHolder;

import com.syteria.player.util.Logger;

class SurfaceCallback implements SurfaceHolder.Callback {
    final TinVideoView videoView;

    SurfaceCallback(TinVideoView tinVideoView) {
        this.videoView = tinVideoView;
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceholder, int format, int width,
                               int height) {
        videoView.surfaceReady = true;
        Logger.log(3, "TinVideoView", "surfaceChanged");
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceholder) {
        Logger.log(3, "TinVideoView", "surfaceCreated");
        videoView.surfaceReady = true;
        if (videoView.videoInfo != null) {
            Logger.log(3, "TinVideoView", "surfaceCreated: videoInfo != null");
            videoView.openVideo(surfaceholder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Logger.log(3, "TinVideoView", "surfaceDestroyed");
    }
}
