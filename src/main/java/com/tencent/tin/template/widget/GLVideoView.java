/*
 * Plays a MediaPlayer through a VideoRenderer inside an OpenGL ES 2.0 surface. Each constructor
 * builds the player and the renderer. When preparation completes, playback starts and the video's
 * dimensions are handed to the renderer.
 */
package com.tencent.tin.template.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

@SuppressLint("ViewConstructor")
class GLVideoView extends GLSurfaceView implements MediaPlayer.OnPreparedListener {
    private VideoRenderer renderer;
    private MediaPlayer player = null;
    private boolean prepared = false;
    boolean ready = false;
    private PlayerNotifier callback;

    public GLVideoView(Context context) {
        super(context);
        initPlayer();
    }

    public GLVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPlayer();
    }

    private void initPlayer() {
        // GLSurfaceView requires the client version to be set before setRenderer.
        setEGLContextClientVersion(2);
        player = new MediaPlayer();
        renderer = new VideoRenderer(this, getContext());
        renderer.setMediaPlayer(player);
        setRenderer(renderer);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        mp.start();
        renderer.mediaWidth = mp.getVideoWidth();
        renderer.mediaHeight = mp.getVideoHeight();
    }

    /**
     * Tells the PlayerNotifier that something changed, if one is set.
     */
    final void releaseCallback() {
        if (callback != null) {
            callback.notifyChange();
        }
    }
}
