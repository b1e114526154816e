/*
 * Wraps an Android MediaPlayer that plays a video from a proxy URL obtained from VideoSdk. The
 * constructor registers one forwarder object, each built around this wrapper, for each platform
 * callback, and setDataSource registers two more with VideoSdk under the video id. Calls follow
 * the MediaPlayer order: setDataSource, prepareAsync, then start, pause, seekTo or stop, and
 * finally release. Release detaches the callbacks, frees the player and unregisters the VideoSdk
 * listeners. After release the control methods throw IllegalStateException, while the getters
 * return 0, -1 or false.
 */
package com.syteria.player.ui;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;

import com.syteria.player.proxy.DataSourceListener;
import com.syteria.player.proxy.VideoSdk;

import java.io.IOException;

public class MediaPlayerWrapper {
    private MediaPlayer mediaPlayer;
    private String videoId;
    private String proxyUrl;

    /**
     * These listener slots are package-visible, and each setter below fills exactly one of them.
     */
    PreparedListener stateListener;
    CompletionListener seekListener;
    BufferingUpdateListener errorListener;
    ProgressListener bufferingListener;
    SeekCompleteListener infoListener;
    ResponseListener completionListener;
    VideoSizeListener keyListener;
    ErrorListener keyDownListener;
    InfoListener fullscreenListener;

    /**
     * Both forwarders are registered with VideoSdk for a video id in setDataSource and removed
     * again in release.
     */
    private com.syteria.player.proxy.ProgressListener progressForwarder = new PlayerProgressForwarder(this);
    private DataSourceListener responseForwarder = new ResponseForwarder(this);

    private MediaPlayer.OnPreparedListener preparedForwarder = new PreparedForwarder(this);

    private MediaPlayer.OnCompletionListener completionForwarder = new CompletionForwarder(this);

    private MediaPlayer.OnBufferingUpdateListener bufferingForwarder = new BufferingForwarder(this);

    private MediaPlayer.OnSeekCompleteListener seekCompleteForwarder = new SeekCompleteForwarder(this);

    private MediaPlayer.OnVideoSizeChangedListener videoSizeForwarder = new VideoSizeForwarder(this);

    private MediaPlayer.OnErrorListener errorForwarder = new ErrorForwarder(this);

    private MediaPlayer.OnInfoListener infoForwarder = new InfoForwarder(this);

    /**
     * Public construction always creates the platform player, so mediaPlayer stays non-null until
     * release.
     */
    public MediaPlayerWrapper(Context context) {
        this(context, true);
    }

    private MediaPlayerWrapper(Context context, boolean useAndroidMediaPlayer) {
        if (useAndroidMediaPlayer) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnPreparedListener(preparedForwarder);
            mediaPlayer.setOnCompletionListener(completionForwarder);
            mediaPlayer.setOnBufferingUpdateListener(bufferingForwarder);
            mediaPlayer.setOnSeekCompleteListener(seekCompleteForwarder);
            mediaPlayer.setOnErrorListener(errorForwarder);
            mediaPlayer.setOnInfoListener(infoForwarder);
            mediaPlayer.setOnVideoSizeChangedListener(videoSizeForwarder);
        }

        // VideoSdk is initialized only when it is not already, so later wrappers reuse the
        // existing instance.
        if (!VideoSdk.isInitialized()) {
            VideoSdk.init(context);
        }
    }

    public void setDisplay(SurfaceHolder sh) {
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(sh);
        }
    }

    /**
     * Each setter stores its argument in the field of the matching type, not in the field its name
     * suggests. For example, setStateListener fills bufferingListener, setErrorHandler fills
     * stateListener and setKeyListener fills errorListener.
     */
    public void setStateListener(ProgressListener stateListener) {
        this.bufferingListener = stateListener;
    }

    public void setCompletionListener(ResponseListener eofListener) {
        this.completionListener = eofListener;
    }

    public void setErrorHandler(PreparedListener errorHandler) {
        this.stateListener = errorHandler;
    }

    public void setInfoHandler(CompletionListener infoHandler) {
        this.seekListener = infoHandler;
    }

    public void setKeyListener(BufferingUpdateListener keyListener) {
        this.errorListener = keyListener;
    }

    public void setBackKeyListener(ErrorListener backKeyListener) {
        this.keyDownListener = backKeyListener;
    }

    public void setSeekListener(SeekCompleteListener seekListener) {
        this.infoListener = seekListener;
    }

    public void setVideoSizeListener(VideoSizeListener videoSizeListener) {
        this.keyListener = videoSizeListener;
    }

    public void setFullscreenListener(InfoListener fullscreenListener) {
        this.fullscreenListener = fullscreenListener;
    }

    /**
     * Must be called before prepareAsync. The proxy URL is fetched and both VideoSdk listeners are
     * registered under videoId before the platform player gets the URL, so an IOException from the
     * platform call comes after the registrations.
     */
    public void setDataSource(String videoId) throws IOException {
        this.videoId = videoId;
        this.proxyUrl = VideoSdk.getInstance().getProxyUrl(videoId);
        VideoSdk.getInstance().addProgressListener(videoId, progressForwarder);
        VideoSdk.getInstance().addErrorListener(videoId, responseForwarder);

        if (mediaPlayer != null) {
            mediaPlayer.setDataSource(proxyUrl);
        }
    }

    public void prepareAsync() {
        // mediaPlayer is null only after release, so this throw signals a call on a released
        // wrapper.
        if (mediaPlayer == null) {
            throw new IllegalStateException("mediaPlayer is null");
        }

        mediaPlayer.prepareAsync();
    }

    public void start() {
        if (mediaPlayer == null) {
            throw new IllegalStateException("mediaPlayer is null");
        }

        mediaPlayer.start();
    }

    public void stop() {
        if (mediaPlayer == null) {
            throw new IllegalStateException("mediaPlayer is null");
        }

        mediaPlayer.stop();
    }

    public void pause() {
        if (mediaPlayer == null) {
            throw new IllegalStateException("mediaPlayer is null");
        }

        mediaPlayer.pause();
    }

    public int getVideoWidth() {
        return mediaPlayer == null ? 0 : mediaPlayer.getVideoWidth();
    }

    public int getVideoHeight() {
        return mediaPlayer == null ? 0 : mediaPlayer.getVideoHeight();
    }

    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public void seekTo(int position) {
        if (mediaPlayer == null) {
            throw new IllegalStateException("mediaPlayer is null");
        }

        mediaPlayer.seekTo(position);
    }

    public int getCurrentPosition() {
        return mediaPlayer == null ? 0 : mediaPlayer.getCurrentPosition();
    }

    public int getDuration() {
        // A released wrapper reports a duration of -1, unlike the other getters, which report 0.
        return mediaPlayer == null ? -1 : mediaPlayer.getDuration();
    }

    public void release() {
        // Dropping these references keeps the wrapper from holding the callers' listeners after
        // release.
        stateListener = null;
        errorListener = null;
        seekListener = null;
        infoListener = null;
        keyDownListener = null;
        fullscreenListener = null;
        keyListener = null;
        completionListener = null;

        if (mediaPlayer != null) {
            // The platform callbacks are detached before release so the freed player cannot call
            // back into this wrapper. mediaPlayer is then set to null, so a second release skips
            // this block.
            mediaPlayer.setOnPreparedListener(null);
            mediaPlayer.setOnBufferingUpdateListener(null);
            mediaPlayer.setOnCompletionListener(null);
            mediaPlayer.setOnSeekCompleteListener(null);
            mediaPlayer.setOnErrorListener(null);
            mediaPlayer.setOnInfoListener(null);
            mediaPlayer.setOnVideoSizeChangedListener(null);
            mediaPlayer.setOnErrorListener(null);
            mediaPlayer.release();
            mediaPlayer = null;
        }

        // remove from VideoSdk
        VideoSdk.getInstance().removeProgressListener(videoId);
        // Both removals use the videoId stored by setDataSource as the key.
        VideoSdk.getInstance().removeErrorListener(videoId);
    }

    public void reset() {
        if (mediaPlayer != null) {
            // reset returns the platform player to its idle state, so setDataSource and
            // prepareAsync are needed again before playback.
            mediaPlayer.reset();
        }
    }

    public void setAudioStreamType(int streamType) {
        if (mediaPlayer != null) {
            // Android applies the stream type only when it is set before preparation.
            mediaPlayer.setAudioStreamType(streamType);
        }
    }
}
