/*
 * Full-screen activity that plays one video in a TinVideoView. onCreate builds the view, wires the
 * listener objects of this package to it, and loads the VideoInfo from the intent or saved state.
 * It installs PlayerEventHandler as the global PlaybackReporter and clears it in onDestroy.
 * onPause records whether the video was playing and where, in paused, wasPlaying and
 * savedPosition, and onResume uses them to keep it paused or seek back. Audio focus is requested
 * on each resume and abandoned on destroy, and AudioFocusListener pauses and resumes playback
 * around focus changes.
 */
package com.tencent.tin.video;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.syteria.player.PlayerConfig;
import com.syteria.player.model.PlaybackReporter;
import com.syteria.player.model.VideoInfo;
import com.tencent.tin.base.ui.TinBaseActivity;
import com.tencent.tin.common.LayoutIds;
import com.tencent.tin.common.ViewIds;

public class VideoPlayerActivity extends TinBaseActivity {

    /**
     * Taken from the intent extra and overridden by saved state; onSaveInstanceState saves it
     * under key_video_info.
     */
    private VideoInfo        videoInfo;
    TinVideoView              videoView;
    AudioManager              audioManager;
    /**
     * True between onPause and onResume; PreparedListener reads it to block auto-start.
     */
    boolean                   paused;
    /**
     * Set true by restoreState so the first onResume does not pause a newly opened video.
     */
    private boolean           wasPlaying;
    /**
     * Position captured in onPause only when the video was playing; 0 means no seek on resume.
     */
    private int               savedPosition;
    /**
     * Package-private because AudioFocusListener passes this same object to abandonAudioFocus on a
     * permanent loss.
     */
    AudioManager.OnAudioFocusChangeListener audioFocusListener   = new AudioFocusListener(this);
    private OnKeyDownListener keyDownListener     = new KeyDownListener(this);
    private OnPreparedListener preparedListener     = new PreparedListener(this);
    private OnKeyUpListener keyUpListener       = new KeyUpListener(this);
    private OnKeyLongPressListener keyLongPressListener = new KeyLongPressListener(this);
    private OnKeyMultipleListener keyMultipleListener = new KeyMultipleListener(this);
    private OnFullscreenToggleListener fullscreenListener = new FullscreenToggleListener(this);
    private OnLandscapeToggleListener landscapeListener  = new LandscapeToggleListener(this);
    private PlaybackReporter playerEventHandler  = new PlayerEventHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window flags and the no-title feature are set before super.onCreate and setContentView,
        // since requestFeature must come before any content is added.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // setupView must run before restoreState, which uses videoView.
        setupView();
        restoreState(savedInstanceState);
    }

    private void setupView() {
        setContentView(LayoutIds.tin_video_view_activity);
        videoView = (TinVideoView) findViewById(ViewIds.qzone_video_view);
        videoView.init(this, true);
        videoView.setOnToggleFullscreenListener(fullscreenListener);
        videoView.setOnToggleLandscapeListener(landscapeListener);
        videoView.setOnKeyDownListener(keyDownListener);
        videoView.setOnKeyUpListener(keyUpListener);
        videoView.setOnKeyLongPressListener(keyLongPressListener);
        videoView.setOnKeyMultipleListener(keyMultipleListener);
        videoView.setOnPreparedListener(preparedListener);
        videoView.setEnableGesture(true);
        videoView.setEnableTopBar(false);
        videoView.attachActivity(this, true);
        videoView.applySettings();

        // Warns when the music stream volume is zero, since the video would play silently.
        if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0) {
            Toast.makeText(this, "手机已静音", Toast.LENGTH_SHORT).show();
        }

    }

    private void restoreState(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Installed here and cleared in onDestroy; TimeoutHandler reports timeouts to whichever
        // reporter is set.
        PlayerConfig.getInstance().setModel(playerEventHandler);
        if (intent != null) {
            Parcelable parcelable = intent.getParcelableExtra("key_video_info");
            if (parcelable instanceof VideoInfo) {
                videoInfo = (VideoInfo) parcelable;
            }
        }
        // Saved state wins over the intent, so after a recreation the last saved VideoInfo is
        // used.
        if (savedInstanceState != null) {
            Parcelable parcelable = savedInstanceState.getParcelable("key_video_info");
            if (parcelable instanceof VideoInfo) {
                videoInfo = (VideoInfo) parcelable;
            }
        }
        if (videoInfo != null) {
            videoView.setVideoInfo(videoInfo, false);

        }
        if (savedInstanceState != null) {
            // 0 doubles as the default for a missing key, so a saved timestamp of 0 causes no
            // seek.
            int timestamp = savedInstanceState.getInt("key_timestamp", 0);
            if (timestamp != 0) {
                videoView.seekTo(timestamp);
            }
        }
        wasPlaying = true;
    }

    private boolean requestAudioFocus() {
        // Only AUDIOFOCUS_REQUEST_GRANTED counts as success. onResume only logs the result, and
        // playback goes on either way.
        return audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        PlayerConfig.getInstance().getProvider().debug("VideoPlayerActivity", "onSaveInstanceState");
        savedInstanceState.putParcelable("key_video_info", videoInfo);
        // The current position is saved so restoreState can seek back to it after recreation.
        savedInstanceState.putInt("key_timestamp", videoView.getCurrentPosition());
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        PlayerConfig.getInstance().getProvider().debug("VideoPlayerActivity", "onResume");
        // Focus is requested on every resume, which regains it after a permanent loss made
        // AudioFocusListener abandon it.
        boolean granted = requestAudioFocus();
        PlayerConfig.getInstance().getProvider().debug("VideoPlayerActivity", "requestAudioFocus " + (granted ? "success" : "fail"));

        super.onResume();
        paused = false;

        // resume the video from last known position
        if (videoView != null) {
            // If the video was not playing when the activity paused, auto-start is turned off and
            // the video stays paused.
            if (!wasPlaying) {
                videoView.setIsAutoStart(false);
                videoView.pause();
            }

            // Example: paused while playing at 42000 ms, resume seeks to 42000. If it was not
            // playing, savedPosition is 0 and no seek happens.
            if (savedPosition != 0) {
                videoView.seekTo(savedPosition);
            }
        }


    }

    @Override
    protected void onPause() {
        PlayerConfig.getInstance().getProvider().debug("VideoPlayerActivity", "onPause");

        paused = true;
        if (videoView != null) {
            // The playing state and position are read before the pause below, which would
            // otherwise make isPlaying false.
            if (videoView.isPlaying()) {
                wasPlaying = true;
                savedPosition = videoView.getCurrentPosition();
            } else {
                wasPlaying = false;
                savedPosition = 0;
            }
            videoView.pause();
        }
        super.onPause();
        PlayerConfig.getInstance().getProvider().debug("VideoPlayerActivity", "onPause finish");
    }

    @Override
    protected void onStop() {
        PlayerConfig.getInstance().getProvider().debug("VideoPlayerActivity", "onStop");
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        PlayerConfig.getInstance().getProvider().debug("VideoPlayerActivity", "onDestroy");

        // Audio focus is given up before the player is released. The global reporter is cleared
        // last, so TimeoutHandler no longer reports to this activity.
        TinVideoView myVideoView = videoView;
        audioManager.abandonAudioFocus(audioFocusListener);
        if (myVideoView != null) {
            myVideoView.release();
        }
        super.onDestroy();
        PlayerConfig.getInstance().setModel((PlaybackReporter) null);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        PlayerConfig.getInstance().getProvider().debug("VideoPlayerActivity", "onConfigurationChanged");

        if (videoView != null) {
            // After a configuration change the view is resized to match its own fullscreen state,
            // using the new display metrics.
            resizeVideoView(videoView.isFullscreen());
        }
        super.onConfigurationChanged(newConfig);
    }

    void resizeVideoView(boolean fullscreen) {
        DisplayMetrics metrics = new DisplayMetrics();
        Display display = getWindowManager().getDefaultDisplay();
        display.getMetrics(metrics);
        if (fullscreen) {
            ViewGroup.LayoutParams layoutParams = videoView.getLayoutParams();
            layoutParams.width = metrics.widthPixels;
            layoutParams.height = metrics.heightPixels;
            videoView.setLayoutParams(layoutParams);
        } else {
            ViewGroup.LayoutParams layoutParams = videoView.getLayoutParams();
            // The non-fullscreen size is 320x180 dp converted to pixels with rounding: at density
            // 2.0 that is 640x360 px, and at 1.5 it is 480x270.
            layoutParams.width = (int) ((320 * metrics.density) + 0.5);
            layoutParams.height = (int) ((180 * metrics.density) + 0.5);
            videoView.setLayoutParams(layoutParams);
        }
    }
}
