/*
 * Drives one MediaPlayer from the view's fields. setVideoURI stores the uri and calls openVideo,
 * which builds a fresh player only once a surfaceHolder is also present, wires the five internal
 * listeners and prepares asynchronously. Until isPrepared is set, start and seekTo only record
 * startWhenPrepared and seekWhenPrepared, and the queries return neutral values. The video size
 * fields drive onMeasure, and the MediaPlayerControl methods let a MediaController steer the view.
 * stopPlayback stops, releases and drops the player.
 */
package com.tencent.tin.widget;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.MediaController;

import com.tencent.component.utils.LogUtil;

/**
 * Plays one video on a surface. The player is opened when both a uri and a surface exist; a start
 * or seek asked before the player is prepared runs once it is (see VideoPreparedListener and
 * VideoSurfaceCallback). Keeps the video's aspect ratio when measured.
 */
public class VideoView extends SurfaceView implements MediaController.MediaPlayerControl
{
    /**
     * Kept after stopPlayback, so openVideo can build a new player for the same video.
     */
    Uri uri;
    /**
     * Null until the surface callback supplies one; openVideo does nothing while it is null.
     */
    SurfaceHolder surfaceHolder = null;
    MediaPlayer mediaPlayer = null;
    MediaController mediaController;
    /**
     * False from the start of every openVideo until preparation ends; every player call below
     * checks it first.
     */
    boolean isPrepared;
    /**
     * Both stay 0 until the video's size is known, and until then onMeasure uses plain default
     * sizing.
     */
    int videoWidth;
    int videoHeight;
    int surfaceWidth;
    int surfaceHeight;
    /**
     * Milliseconds to seek to once prepared; setVideoURI resets it to 0.
     */
    int seekWhenPrepared;
    /**
     * Set by start before preparation and cleared by pause, so a pause cancels an earlier start
     * that was waiting.
     */
    boolean startWhenPrepared;
    int bufferPercentage;
    String lastErrorPath;
    /**
     * The caller's listeners; the player itself is given only the view's own listeners below.
     */
    MediaPlayer.OnPreparedListener onPreparedListener;
    MediaPlayer.OnCompletionListener onCompletionListener;
    MediaPlayer.OnErrorListener onErrorListener;
    MediaPlayer.OnInfoListener onInfoListener;

    /**
     * Built once with this view and handed to every new player, so they outlive each player.
     */
    private final MediaPlayer.OnPreparedListener preparedListener = new VideoPreparedListener(this);
    private final MediaPlayer.OnCompletionListener completionListener = new VideoCompletionListener(this);
    private final MediaPlayer.OnErrorListener errorListener = new VideoErrorListener(this);
    private final MediaPlayer.OnBufferingUpdateListener bufferingListener = new VideoBufferingListener(this);
    private final MediaPlayer.OnInfoListener infoListener = new VideoInfoListener(this);

    public VideoView(Context context)
    {
        super(context);
        init();
    }

    public VideoView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public VideoView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init();
    }

    private void init()
    {
        videoWidth = 0;
        videoHeight = 0;
        getHolder().addCallback(new VideoSurfaceCallback(this));
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // getDefaultSize takes the spec's size unless the spec is UNSPECIFIED, in which case the
        // video's own size is used.
        int width = getDefaultSize(videoWidth, widthMeasureSpec);
        int height = getDefaultSize(videoHeight, heightMeasureSpec);
        if (videoWidth > 0 && videoHeight > 0)
        {
            // Cross-multiplied to avoid division. A 1920x1080 video in a 1080x1920 box gives
            // 1920*1920 > 1080*1080, so height becomes 1080*1080/1920 = 607 while the width stays
            // full.
            if (videoWidth * height > width * videoHeight)
                height = width * videoHeight / videoWidth;
            else if (videoWidth * height < width * videoHeight)
                width = height * videoWidth / videoHeight;
        }
        setMeasuredDimension(width, height);
    }

    public void setVideoPath(String path)
    {
        setVideoURI(Uri.parse(path));
    }

    public void setVideoURI(Uri uri)
    {
        this.uri = uri;
        // Requests held for the previous video are dropped before the new one opens.
        startWhenPrepared = false;
        seekWhenPrepared = 0;
        openVideo();
        // A new video may have a different size, so measuring is redone.
        requestLayout();
        invalidate();
    }

    public void stopPlayback()
    {
        if (mediaPlayer != null)
        {
            // Released and dropped, so later calls see no player and report neutral values.
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    void openVideo()
    {
        if (uri == null || surfaceHolder == null)
            return;
        if (mediaPlayer != null)
        {
            // An older player is reset and released before a new one replaces it, so only one
            // player holds the surface.
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        try
        {
            mediaPlayer = new MediaPlayer();
            // All listeners are set before prepareAsync, so none of the player's reports is
            // missed.
            mediaPlayer.setOnPreparedListener(preparedListener);
            mediaPlayer.setOnCompletionListener(completionListener);
            mediaPlayer.setOnErrorListener(errorListener);
            mediaPlayer.setOnBufferingUpdateListener(bufferingListener);
            mediaPlayer.setOnInfoListener(infoListener);
            // Cleared before preparing, so start and seekTo hold their requests until preparation
            // ends.
            isPrepared = false;
            bufferPercentage = 0;
            mediaPlayer.setDataSource(getContext(), uri);
            mediaPlayer.setDisplay(surfaceHolder);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setScreenOnWhilePlaying(true);
            mediaPlayer.prepareAsync();
            attachMediaController();
        }
        catch (Exception e)
        {
            // Any failure while building or preparing is logged and handed to the error listener
            // as MEDIA_ERROR_UNKNOWN with extra 0. The player passed is the one being built, or
            // null if its constructor threw.
            LogUtil.log("videolog", "Unable to open content: " + uri + " " + e);
            errorListener.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    public void setMediaController(MediaController controller)
    {
        // The old controller is hidden before it is replaced, so it does not stay on screen.
        if (mediaController != null)
            mediaController.hide();
        mediaController = controller;
        attachMediaController();
    }

    private void attachMediaController()
    {
        if (mediaPlayer != null && mediaController != null)
        {
            mediaController.setMediaPlayer(this);
            // Anchors to the parent when that is a View, otherwise to this view.
            mediaController.setAnchorView(getParent() instanceof android.view.View ? (android.view.View) getParent() : this);
            // A controller attached before preparation stays disabled.
            mediaController.setEnabled(isPrepared);
        }
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener)
    {
        onPreparedListener = listener;
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener)
    {
        onCompletionListener = listener;
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener listener)
    {
        onErrorListener = listener;
    }

    public void setOnInfoListener(MediaPlayer.OnInfoListener listener)
    {
        onInfoListener = listener;
    }

    @Override
    public void start()
    {
        if (mediaPlayer != null && isPrepared)
        {
            mediaPlayer.start();
            startWhenPrepared = false;
        }
        else
        {
            // Remembered until preparation ends.
            startWhenPrepared = true;
        }
    }

    @Override
    public void pause()
    {
        if (mediaPlayer != null && isPrepared && mediaPlayer.isPlaying())
            mediaPlayer.pause();
        // Also cancels a start held for preparation.
        startWhenPrepared = false;
    }

    @Override
    public int getDuration()
    {
        // -1 means no duration is known yet.
        return mediaPlayer != null && isPrepared ? mediaPlayer.getDuration() : -1;
    }

    @Override
    public int getCurrentPosition()
    {
        return mediaPlayer != null && isPrepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public void seekTo(int msec)
    {
        if (mediaPlayer != null && isPrepared)
            mediaPlayer.seekTo(msec);
        else
            seekWhenPrepared = msec;
    }

    @Override
    public boolean isPlaying()
    {
        return mediaPlayer != null && isPrepared && mediaPlayer.isPlaying();
    }

    @Override
    public int getBufferPercentage()
    {
        // The last buffering percentage recorded for the current player, or 0 without one.
        return mediaPlayer != null ? bufferPercentage : 0;
    }

    @Override
    public boolean canPause()
    {
        // Pause and both seek directions are always offered to a controller.
        return true;
    }

    @Override
    public boolean canSeekBackward()
    {
        return true;
    }

    @Override
    public boolean canSeekForward()
    {
        return true;
    }

    @Override
    public int getAudioSessionId()
    {
        return mediaPlayer != null ? mediaPlayer.getAudioSessionId() : 0;
    }
}
