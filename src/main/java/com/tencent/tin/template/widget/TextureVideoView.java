/*
 * TextureView that plays video into its own surface through a MediaPlayer and tracks a
 * TextureVideoViewState. Playback needs a data source, finished preparation and an available
 * surface texture. setDataSource starts asynchronous preparation, and play() records the request
 * even when it cannot start yet. onSurfaceTextureAvailable calls play() again when the other
 * conditions already hold. release frees the player, and a later setDataSource creates a new one.
 */
package com.tencent.tin.template.widget;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;

import com.syteria.player.proxy.VideoSdk;
import com.tencent.tin.common.util.log.Logger;

import java.io.IOException;

public class TextureVideoView extends TextureView implements TextureView.SurfaceTextureListener {
    private static final String TAG = TextureVideoView.class.getName();
    /**
     * Becomes true only after a source is set without an IOException. play() refuses to start
     * until it is true.
     */
    private boolean dataSourceSet = false;
    private Surface surface;
    private SurfaceTexture surfaceTexture;
    private boolean surfaceReady = false;
    MediaPlayer mediaPlayer;
    float leftVolume;
    VideoPlayerCallback listener;
    float rightVolume;
    boolean prepared = false;
    TextureVideoViewState playState;
    /**
     * Remembers a play() call made before preparation or the surface was ready, so the surface
     * callback can retry it.
     */
    boolean playRequested = false;
    /**
     * Records whether the current surface was given to the current player. It is cleared on a
     * player reset or when the surface is destroyed, so the next play() attaches again.
     */
    private boolean surfaceAttached = false;

    public TextureVideoView(Context context) {
        super(context);
        initListeners();
    }

    public TextureVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initListeners();
    }

    public TextureVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initListeners();
    }

    private void initListeners() {
        setSurfaceTextureListener(this);
    }

    /**
     * Creates the player on first use, or otherwise resets it to idle unless the state is
     * RELEASED. It then clears every playback flag and sets UNINITIALIZED, so each new source
     * starts fresh.
     */
    private void resetPlayer() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        } else if (this.playState != TextureVideoViewState.RELEASED) {
            mediaPlayer.reset();
        }
        this.prepared = false;
        this.playRequested = false;
        this.surfaceAttached = false;
        this.playState = TextureVideoViewState.UNINITIALIZED;
    }

    public void setDataSource(String assetPath) {
        resetPlayer();
        try {
            // The path is resolved through VideoSdk's proxy before it reaches the player.
            String uri = VideoSdk.getInstance().getProxyUrl(assetPath);
            Logger.info(TAG, "play video from proxy:path:" + uri);
            mediaPlayer.setDataSource(uri);
            this.dataSourceSet = true;
            prepareListeners();
        } catch (IOException e) {
            Log.d(TAG, e.getMessage());
        }
    }

    public void setDataSource(AssetFileDescriptor assetFD) {
        resetPlayer();
        try {
            // The offset and length pick the asset's range within the shared file descriptor.
            long startOffset = assetFD.getStartOffset();
            long length = assetFD.getLength();
            mediaPlayer.setDataSource(assetFD.getFileDescriptor(), startOffset, length);
            this.dataSourceSet = true;
            prepareListeners();
        } catch (IOException e) {
            Log.d(TAG, e.getMessage());
        }
    }

    public MediaPlayer getPlayer() {
        return this.mediaPlayer;
    }

    /**
     * Called after a source is set. The state becomes PREPARING before prepareAsync. If the player
     * throws, the error is logged and the state stays as it was at that point.
     */
    private void prepareListeners() {
        try {
            this.mediaPlayer.setOnVideoSizeChangedListener(new VideoSizeChangeListener(this));
            this.mediaPlayer.setOnCompletionListener(new VideoCompletionListener(this));
            this.playState = TextureVideoViewState.PREPARING;
            this.mediaPlayer.prepareAsync();
            this.mediaPlayer.setOnPreparedListener(new VideoPreparedListener(this));
        } catch (IllegalArgumentException e) {
            Log.d(TAG, e.getMessage());
        } catch (SecurityException e) {
            Log.d(TAG, e.getMessage());
        } catch (IllegalStateException e) {
            Log.d(TAG, e.toString());
        }
    }

    private void attachSurface() {
        // Requires a live surface, and it is only called when surfaceReady is true.
        this.mediaPlayer.setSurface(this.surface);
        this.surfaceAttached = true;
    }

    public void setMuted(boolean muted) {
        if (this.mediaPlayer != null) {
            // Unmuted volume is 0.75 on both channels, and muted volume is 0.
            float left = muted ? 0.0f : 0.75f;
            float right = !muted ? 0.75f : 0.0f;
            this.mediaPlayer.setVolume(left, right);
        }
    }

    /**
     * Without a player this does nothing, and without a source it only logs. Before preparation it
     * just records the request. Once prepared it attaches the surface if possible and continues
     * even without a surface. It then acts on the state: PLAY only logs, PAUSE resumes, END or
     * STOP seeks to 0 first, and any other state starts. Each start sets PLAY and calls
     * listener.onPlayStart.
     */
    public void play() {
        if (this.mediaPlayer != null) {
            if (!this.dataSourceSet) {
                logMessage("play() was called but data source was not set.");
            } else {
                // The request is recorded before the readiness checks, so a call that has to wait
                // can be retried.
                this.playRequested = true;
                if (!this.prepared) {
                    logMessage("play() was called but video is not prepared yet, waiting.");
                } else {
                    if (!this.surfaceReady) {
                        logMessage("play() was called but surface texture is not prepared yet, waiting.");
                    }
                    // The surface is attached once per surface and player pair.
                    if (this.surfaceReady && !this.surfaceAttached) {
                        attachSurface();
                    }
                    if (this.playState != TextureVideoViewState.PLAY) {
                        if (this.playState != TextureVideoViewState.PAUSE) {
                            if (this.playState == TextureVideoViewState.END || this.playState == TextureVideoViewState.STOP) {
                                logMessage("play() was called but video already ended, starting over.");
                                this.playState = TextureVideoViewState.PLAY;
                                // Seeking to 0 makes a finished or stopped video start from the
                                // beginning.
                                this.mediaPlayer.seekTo(0);
                                this.mediaPlayer.start();
                                if (this.listener != null) {
                                    this.listener.onPlayStart();
                                    return;
                                }
                                return;
                            }
                            this.playState = TextureVideoViewState.PLAY;
                            this.mediaPlayer.start();
                            if (this.listener != null) {
                                this.listener.onPlayStart();
                                return;
                            }
                            return;
                        }
                        logMessage("play() was called but video is paused, resuming.");
                        this.playState = TextureVideoViewState.PLAY;
                        this.mediaPlayer.start();
                        if (this.listener != null) {
                            this.listener.onPlayStart();
                            return;
                        }
                        return;
                    }
                    logMessage("play() was called but video is already playing.");
                }
            }
        }
    }

    public boolean isPlaying() {
        // This reads the tracked state, not MediaPlayer.isPlaying.
        return this.playState == TextureVideoViewState.PLAY;
    }

    public boolean isPreparing() {
        return this.playState == TextureVideoViewState.PREPARING;
    }

    /**
     * After release the player is null, so play and setMuted do nothing until setDataSource
     * creates a new player.
     */
    public void release() {
        if (this.mediaPlayer != null) {
            this.mediaPlayer.release();
            this.mediaPlayer.setOnBufferingUpdateListener(null);
            this.mediaPlayer.setOnInfoListener(null);
            this.mediaPlayer.setOnErrorListener(null);
            this.mediaPlayer = null;
            this.prepared = false;
            this.dataSourceSet = false;
            this.playRequested = false;
            this.surfaceAttached = false;
            this.playState = TextureVideoViewState.RELEASED;
        }
    }

    public void setLooping(boolean looping) {
        // Requires a live player, so call it after setDataSource and before release. The same
        // holds for getDuration.
        this.mediaPlayer.setLooping(looping);
    }

    public int getDuration() {
        return this.mediaPlayer.getDuration();
    }

    static void logMessage(String message) {
        Log.d(TAG, message);
    }

    public void setListener(VideoPlayerCallback l) {
        this.listener = l;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        this.surfaceReady = true;
        // The new Surface wraps the texture. Playback is retried only when a source is set, play
        // was requested and preparation has finished.
        this.surface = new Surface(texture);
        this.surfaceTexture = texture;
        Log.w(TAG, "available!!!!!!!!!!!!!!!!!!!");
        if (this.dataSourceSet && this.playRequested && this.prepared) {
            logMessage("View is available and play() was called.");
            play();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        this.surface = null;
        this.surfaceTexture = null;
        this.surfaceReady = false;
        // Clearing surfaceAttached makes the next play() attach to whatever surface comes next.
        this.surfaceAttached = false;
        Log.w(TAG, "destroy!!!!!!!!!!!!!!!!!!!");
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
