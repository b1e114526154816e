/*
 * Full screen player view that holds one MediaPlayerWrapper at a time. init must run first: it
 * builds the children in z-order (surface, touch area, replay label, stream list, close button,
 * control bar) and creates the PlayerControlAdapter that the bar and the public methods drive.
 * setVideoInfo opens the video when the surface is ready. openVideo replaces any earlier player,
 * prepares asynchronously and arms a prepare timeout; the player's callbacks then start playback,
 * show the end state, or report errors to the player config's reporter. handleLeftScroll and
 * handleRightScroll turn swipe distances into window brightness and music volume.
 */
package com.tencent.tin.video;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.syteria.player.PlayerConfig;
import com.syteria.player.model.PlaybackReporter;
import com.syteria.player.model.VideoInfo;
import com.syteria.player.ui.MediaPlayerWrapper;
import com.syteria.player.util.Logger;
import com.tencent.tin.lifecycle.BooleanListener;

import java.io.IOException;

/**
 * Full screen video view: plays a VideoInfo's current stream through the player SDK's proxy on a
 * SurfaceView, with a control bar (its reset button unlocks and hides it), a replay button, a
 * stream list, and left/right swipes for brightness and volume. Full screen turns to landscape.
 */
public class TinVideoView extends FrameLayout implements com.syteria.player.ui.PreparedListener,
        com.syteria.player.ui.CompletionListener, com.syteria.player.ui.ErrorListener,
        com.syteria.player.ui.BufferingUpdateListener {
    /**
     * Prepare must finish within 20 s; the delayed message 1 is removed on prepared, error or
     * release.
     */
    private static final int PREPARE_TIMEOUT_MS = 20000;

    Context context;
    /**
     * Needed for brightness changes, which are no-ops while it is null.
     */
    Activity activity;
    AudioManager audioManager;
    VideoInfo videoInfo;
    MediaPlayerWrapper playerListener;
    /**
     * Created in init; every playback call goes through it.
     */
    PlayerControls playback;
    TinVideoControllerView controllerView;
    View videoContainer;
    View touchArea;
    View replayView;
    private ListView streamList;
    private Button closeButton;
    private SurfaceHolder surfaceHolder;
    private GestureDetector gestureDetector;
    private final TimeoutHandler timeoutHandler = new TimeoutHandler(this);

    /**
     * Must be true, with surfaceHolder set, for setVideoInfo to open the video at once.
     */
    boolean surfaceReady = false;
    /**
     * True between onPrepared and the next openVideo or release; seekTo queues its target while it
     * is false.
     */
    boolean prepared = false;
    boolean seekPending = false;
    boolean gestureEnabled = true;
    boolean listShowing = false;
    boolean fullscreen = false;
    boolean locked = false;
    boolean muted = false;
    private boolean topBarEnabled = true;
    private boolean autoStart = true;
    /**
     * Buffered position in milliseconds, derived from the buffering percent.
     */
    int bufferedPosition = 0;
    /**
     * Music stream volume, read in init and moved by right-side swipes.
     */
    int currentVolume = 0;
    /**
     * Negative until the first brightness change; the swipe handler then reads the window's value.
     */
    private float brightness = -1.0f;
    /**
     * Seek target for the next prepare, or -1 for none.
     */
    private int pendingSeek = -1;
    /**
     * Fraction of a volume step carried between scroll events.
     */
    private float volumeDelta = 0f;

    OnFullscreenToggleListener fullscreenListener;
    BooleanListener lockListener;
    OnLandscapeToggleListener landscapeListener;
    private OnPreparedListener preparedListener;
    private OnKeyDownListener keyDownListener;
    private OnKeyUpListener keyUpListener;
    private OnKeyLongPressListener keyLongPressListener;
    private OnKeyMultipleListener keyMultipleListener;

    public TinVideoView(Context context) {
        this(context, null);
    }

    public TinVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setBackgroundColor(Color.BLACK);
        // Focusable in touch mode too, so key events reach the onKey overrides below.
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    /**
     * Builds the child views and the player state. autoStart starts playback once prepared.
     */
    public void init(Context ctx, boolean autoStart) {
        this.context = ctx;
        this.autoStart = autoStart;
        this.audioManager = (AudioManager) ctx.getSystemService(Context.AUDIO_SERVICE);
        // Baseline for swipe volume changes; it is read only here, so outside volume changes made
        // later are not seen.
        this.currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        this.playback = new PlayerControlAdapter(this);
        // init can run again; the old children are dropped first.
        removeAllViews();

        SurfaceView surfaceView = new SurfaceView(ctx);
        surfaceView.getHolder().addCallback(new SurfaceCallback(this));
        videoContainer = surfaceView;
        addView(surfaceView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));

        touchArea = new View(ctx);
        gestureDetector = new GestureDetector(ctx, new VideoGestureListener(this));
        // The full-size touch view hands every event to the gesture detector and returns its
        // answer.
        touchArea.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        });
        addView(touchArea, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        TextView replay = new TextView(ctx);
        replay.setText("重播");
        replay.setTextColor(Color.WHITE);
        replay.setTextSize(18);
        replay.setPadding(40, 20, 40, 20);
        replay.setBackgroundColor(0x99000000);
        // Shown only by onCompletion, and hidden again by openVideo.
        replay.setVisibility(GONE);
        replay.setOnClickListener(new ReplayClickListener(this));
        replayView = replay;
        addView(replay, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        streamList = new ListView(ctx);
        streamList.setBackgroundColor(0xcc000000);
        streamList.setAdapter(new StreamListAdapter(this, ctx));
        streamList.setOnItemClickListener(new ItemSelectListener(this));
        streamList.setVisibility(GONE);
        // Right-edge overlay, hidden until shown.
        addView(streamList, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.RIGHT));

        closeButton = new Button(ctx);
        closeButton.setText("X");
        closeButton.setTextColor(Color.WHITE);
        closeButton.setBackgroundColor(Color.TRANSPARENT);
        closeButton.setOnClickListener(new CloseClickListener(this));
        addView(closeButton, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.LEFT));

        controllerView = new TinVideoControllerView(ctx);
        controllerView.setPlayerControl(playback);
        Button resetButton = controllerView.button("Reset");
        resetButton.setContentDescription("Reset controls");
        resetButton.setOnClickListener(new ControlsResetClickListener(this));
        // Appending through row gives the reset button the same equal width as the overlay, lock
        // and sound buttons.
        controllerView.row(controllerView.lowerRow, resetButton);
        addView(controllerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    /**
     * Keeps the activity whose window the brightness methods change.
     */
    public void attachActivity(Activity act, boolean closeOnFinish) {
        this.activity = act;
    }

    /** Applies the gesture and top bar switches to the views. */
    public void applySettings() {
        // The setters below only store flags; they take effect here, and only once init has
        // created the views.
        if (touchArea != null) {
            touchArea.setEnabled(gestureEnabled);
        }
        if (closeButton != null) {
            closeButton.setVisibility(topBarEnabled ? VISIBLE : GONE);
        }
    }

    public void setEnableGesture(boolean enabled) {
        this.gestureEnabled = enabled;
    }

    public void setEnableTopBar(boolean enabled) {
        this.topBarEnabled = enabled;
    }

    public void setIsAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        this.preparedListener = listener;
    }

    public void setOnToggleFullscreenListener(OnFullscreenToggleListener listener) {
        this.fullscreenListener = listener;
    }

    public void setOnToggleLandscapeListener(OnLandscapeToggleListener listener) {
        this.landscapeListener = listener;
    }

    public void setOnKeyDownListener(OnKeyDownListener listener) {
        this.keyDownListener = listener;
    }

    public void setOnKeyUpListener(OnKeyUpListener listener) {
        this.keyUpListener = listener;
    }

    public void setOnKeyLongPressListener(OnKeyLongPressListener listener) {
        this.keyLongPressListener = listener;
    }

    public void setOnKeyMultipleListener(OnKeyMultipleListener listener) {
        this.keyMultipleListener = listener;
    }

    /**
     * Sets the video; it opens at once when the surface is ready, else when it becomes ready.
     */
    public void setVideoInfo(VideoInfo info, boolean startNow) {
        this.videoInfo = info;
        // false keeps whatever autoStart was before rather than forcing it off.
        if (startNow) {
            this.autoStart = true;
        }
        // Refreshes the stream list for the new video's streams.
        if (streamList != null) {
            ((StreamListAdapter) streamList.getAdapter()).notifyDataSetChanged();
        }
        // Otherwise nothing opens here.
        if (surfaceReady && surfaceHolder != null) {
            openVideo(surfaceHolder);
        }
    }

    /**
     * Opens the current stream of the video on the surface.
     */
    void openVideo(SurfaceHolder holder) {
        // Stored even without a video, so a later selectItem can reuse it.
        surfaceHolder = holder;
        if (videoInfo == null) {
            return;
        }
        // The previous player is let go first, so playerListener only ever holds the newest one.
        releasePlayer();
        prepared = false;
        replayView.setVisibility(GONE);
        MediaPlayerWrapper player = new MediaPlayerWrapper(context);
        player.setErrorHandler(this);
        player.setInfoHandler(this);
        player.setKeyListener(this);
        player.setBackKeyListener(this);
        playerListener = player;
        try {
            // Plays the current stream's url; selectItem changes which stream that is.
            player.setDataSource(videoInfo.getCurrentUrl());
            player.setDisplay(holder);
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.prepareAsync();
            // The timeout is armed only after prepareAsync was called; an IOException skips it and
            // reports instead.
            timeoutHandler.sendEmptyMessageDelayed(1, PREPARE_TIMEOUT_MS);
        } catch (IOException e) {
            Logger.log(6, "TinVideoView", "openVideo failed " + e);
            reportError("open failed: " + e.getMessage());
        }
    }

    @Override
    public void onPrepared(MediaPlayerWrapper mp) {
        timeoutHandler.removeMessages(1);
        prepared = true;
        // A seek queued before prepare, for example by selectItem, is applied first, so playback
        // starts at that position.
        if (pendingSeek >= 0) {
            mp.seekTo(pendingSeek);
            pendingSeek = -1;
        }
        if (preparedListener != null) {
            preparedListener.onPrepared(mp);
        }
        // With autoStart off, the video waits until it is started through the bar or
        // togglePlayPause.
        if (autoStart) {
            playback.start();
        }
        controllerView.show(3000);
    }

    @Override
    public void onCompletion(MediaPlayerWrapper mp) {
        replayView.setVisibility(VISIBLE);
        // The duration is passed as the end position, so the bar fills and stays up.
        controllerView.completeAt(playback.getDuration());
    }

    @Override
    public boolean onError(MediaPlayerWrapper mp, int what, int extra) {
        timeoutHandler.removeMessages(1);
        // Error codes go to the reporter; an extra of -1007 also gets a readable label.
        reportError("what=" + what + ", extra=" + extra + (extra == -1007 ? " MEDIA_ERROR_MALFORMED" : ""));
        return true;
    }

    @Override
    public void onBufferingUpdate(MediaPlayerWrapper mp, int percent) {
        // For example, a 200000 ms duration at 35 percent gives 70000; the long cast keeps
        // duration * percent from overflowing int.
        bufferedPosition = (int) ((long) playback.getDuration() * percent / 100L);
    }

    private void reportError(String msg) {
        // With no reporter set, the error goes nowhere.
        PlaybackReporter reporter = PlayerConfig.getInstance().getModel();
        if (reporter != null) {
            reporter.onError(PlaybackReporter.ERROR_PLAYER, msg, videoInfo);
        }
    }

    public boolean isPlaying() {
        // Without a player this reports not playing, without asking the adapter.
        return playerListener != null && playback.isPlaying();
    }

    public boolean isFullscreen() {
        return fullscreen;
    }

    public int getCurrentPosition() {
        return playerListener == null ? 0 : playback.getCurrentPosition();
    }

    public void pause() {
        playback.pause();
        if (controllerView != null) {
            controllerView.updateButtons();
        }
    }

    /**
     * Seeks now when prepared, else once the video is prepared.
     */
    public void seekTo(int position) {
        // Before prepare, the target is saved for onPrepared to apply.
        if (prepared) {
            playback.seekTo(position);
        } else {
            pendingSeek = position;
            seekPending = true;
        }
    }

    public void rewind(int ms) {
        // Clamped at 0: at 3000 ms, rewinding 5000 seeks to 0.
        seekTo(Math.max(0, getCurrentPosition() - ms));
    }

    public void fastForward(int ms) {
        // No upper clamp is applied here.
        seekTo(getCurrentPosition() + ms);
    }

    public void showController(int timeout) {
        controllerView.show(timeout);
    }

    public void togglePlayPause() {
        controllerView.togglePlayPause();
    }

    void toggleControls() {
        controllerView.toggle();
    }

    /** The top bar follows the control bar. */
    void toggleOverlays() {
        // The close button shows or hides with the bar, while the top bar is enabled.
        if (topBarEnabled) {
            closeButton.setVisibility(controllerView.showing ? VISIBLE : GONE);
        }
    }

    void onControllerHidden() {
        if (topBarEnabled) {
            closeButton.setVisibility(GONE);
        }
    }

    void resetControls() {
        // Clears the lock and lets updateButtons re-enable the controls.
        locked = false;
        controllerView.updateButtons();
    }

    void hideList() {
        streamList.setVisibility(GONE);
        listShowing = false;
    }

    /** Switches to another stream of the video, keeping the position. */
    void selectItem(int index) {
        // Choosing the current stream does nothing.
        if (videoInfo == null || index == videoInfo.getCurrentStreamIndex()) {
            return;
        }
        // The position is saved in the VideoInfo and queued as pendingSeek, so the new stream
        // resumes where the old one stopped.
        videoInfo.setLastPosition(getCurrentPosition());
        videoInfo.setCurrentStreamIndex(index);
        pendingSeek = videoInfo.getLastPosition();
        // Without a surface the switch waits, and the queued seek stays.
        if (surfaceHolder != null) {
            openVideo(surfaceHolder);
        }
    }

    /** Brightness 0..100 of this window. */
    void setBrightness(int value) {
        if (activity == null) {
            return;
        }
        // A value of 50 gives 0.5, and 0 clamps to 0.01, so the window is never set to zero
        // brightness.
        brightness = Math.max(0.01f, Math.min(1.0f, value / 100.0f));
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.screenBrightness = brightness;
        activity.getWindow().setAttributes(lp);
    }

    /** A vertical swipe on the left half changes the brightness. */
    void handleLeftScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // A zero height would divide by zero below.
        if (activity == null || touchArea.getHeight() == 0) {
            return;
        }
        // On the first swipe, a negative window value means the system default, taken as 0.5.
        if (brightness < 0) {
            float current = activity.getWindow().getAttributes().screenBrightness;
            brightness = current < 0 ? 0.5f : current;
        }
        // distanceY is positive for upward movement, so swiping up brightens; a full-height swipe
        // changes brightness by 1.0, and 100 px on a 1000 px area adds 0.1.
        brightness = Math.max(0.01f, Math.min(1.0f, brightness + distanceY / touchArea.getHeight()));
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.screenBrightness = brightness;
        activity.getWindow().setAttributes(lp);
    }

    /** A vertical swipe on the right half changes the music volume. */
    void handleRightScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (audioManager == null || touchArea.getHeight() == 0) {
            return;
        }
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // A full-height swipe spans twice the maximum volume: with a max of 15 on a 1000 px area,
        // 50 px adds 1.5, giving a step of 1 and carrying 0.5.
        volumeDelta += distanceY / touchArea.getHeight() * max * 2;
        int step = (int) volumeDelta;
        if (step != 0) {
            volumeDelta -= step;
            // Clamped to 0..max; reaching 0 sets muted.
            currentVolume = Math.max(0, Math.min(max, currentVolume + step));
            // Flag 0 shows no system UI for the change.
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, 0);
            muted = currentVolume == 0;
        }
    }

    private void releasePlayer() {
        if (playerListener != null) {
            // Work on the old player runs on a new thread through PlayerInitRunnable; the field is
            // cleared at once, so isPlaying and getCurrentPosition report idle.
            new Thread(new PlayerInitRunnable(this)).start();
            playerListener = null;
        }
    }

    /** Stops and lets go of the player. */
    public void release() {
        // Cancels the prepare timeout so it cannot fire for a released player.
        timeoutHandler.removeMessages(1);
        controllerView.hide();
        releasePlayer();
        prepared = false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A listener returning true consumes the key; otherwise the default FrameLayout handling
        // runs. The three overrides below follow the same pattern.
        if (keyDownListener != null && keyDownListener.onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyUpListener != null && keyUpListener.onKeyUp(keyCode, event)) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        if (keyLongPressListener != null && keyLongPressListener.onKeyLongPress(keyCode, event)) {
            return true;
        }
        return super.onKeyLongPress(keyCode, event);
    }

    @Override
    public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
        if (keyMultipleListener != null && keyMultipleListener.onKeyMultiple(keyCode, repeatCount, event)) {
            return true;
        }
        return super.onKeyMultiple(keyCode, repeatCount, event);
    }
}
