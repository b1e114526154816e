/*
 * Maps PlayerControls calls onto the video view's fields (playerListener, prepared, seekPending,
 * locked, fullscreen, muted). Position and playing-state reads, start and pause go through
 * TaskScheduler.schedule with a limit of 100, using runnables that capture the player when they
 * are built. The duration is cached once the player is prepared. seekTo clamps the target. Past
 * videoInfo's max position it instead rewinds, starts, pauses and reports an out-of-bound event.
 */
package com.tencent.tin.video;

import com.syteria.player.PlayerConfig;
import com.syteria.player.model.PlaybackReporter;
import com.syteria.player.util.Logger;
import com.syteria.player.util.TaskScheduler;

/**
 * Adapts the {@link TinVideoView} to the {@link PlayerControls}
 * interface.
 */
class PlayerControlAdapter implements PlayerControls {
    /**
     * Creates a new adapter over the given {@link TinVideoView}.
     *
     * @param tinVideoView The view to present as player controls.
     */
    PlayerControlAdapter(TinVideoView tinVideoView) {
        videoView = tinVideoView;
        // A cachedDuration of 0 or less tells getDuration that the player's duration has not been
        // read yet.
        cachedDuration = 0;
    }

    @Override
    public boolean isSeekPending() {
        return videoView.seekPending;
    }

    @Override
    public boolean hasPlayer() {
        return videoView.playerListener != null;
    }

    @Override
    public boolean isControllable() {
        return true;
    }

    @Override
    public boolean hasControls() {
        return true;
    }

    @Override
    public boolean isMuted() {
        return videoView.muted;
    }

    @Override
    public boolean isFullscreen() {
        return videoView.fullscreen;
    }

    @Override
    public boolean isLocked() {
        return videoView.locked;
    }

    @Override
    public void toggleLock() {
        // The state is flipped before notifying, so the lock listener receives the new value.
        videoView.locked = !videoView.locked;
        if (videoView.lockListener != null) {
            videoView.lockListener.onChanged(videoView.locked);
        }
    }

    @Override
    public void toggleFullscreen() {
        // The fullscreen and landscape listeners both get the same new fullscreen value, and
        // either may be null.
        videoView.fullscreen = !videoView.fullscreen;
        if (videoView.fullscreenListener != null) {
            videoView.fullscreenListener.onFullscreenToggle(videoView.fullscreen);
        }
        if (videoView.landscapeListener != null) {
            videoView.landscapeListener.onLandscapeToggle(videoView.fullscreen);
        }
    }

    @Override
    public void pauseView() {
        // Only forwards the controller-hidden event to the view. Playback is not paused here.
        videoView.onControllerHidden();
    }

    @Override
    public int getBufferedPosition() {
        return videoView.bufferedPosition;
    }

    @Override
    public int getCurrentPosition() {
        // Read through TaskScheduler.schedule with a limit of 100 instead of calling the
        // player directly; the result is whatever the fetcher holds afterward.
        PositionFetcher fetcher = new PositionFetcher(videoView, 0);
        TaskScheduler.schedule(fetcher, 100, true, "get current position");
        return fetcher.getPosition();
    }

    @Override
    public int getDuration() {
        // Returns 0 until a player exists and is prepared. The player's duration is then read, and
        // a read of 0 or less is retried on the next call. Once positive, the value is kept, and
        // nothing in this class resets it.
        if (videoView.playerListener != null && videoView.prepared) {
            if (cachedDuration <= 0) {
                cachedDuration = videoView.playerListener.getDuration();
            }
            return cachedDuration;
        } else {
            return 0;
        }
    }

    @Override
    public boolean isPlaying() {
        PlayingFetcher fetcher = new PlayingFetcher(videoView);
        TaskScheduler.schedule(fetcher, 100, true, "get isPlaying");
        // The player check comes after the scheduled fetch, so false is returned whenever there is
        // no player, whatever the fetcher holds.
        return videoView.playerListener != null && fetcher.isPlaying();
    }

    @Override
    public void pause() {
        Logger.log(3, "TinVideoView", "video pause");
        // Acts only if the player reports playing right now. The last position from playback is
        // saved into videoInfo before the pause is scheduled. A paused event is reported only when
        // PlayerConfig supplies a model.
        if (videoView.playerListener != null && videoView.playerListener.isPlaying()) {
            videoView.videoInfo.setLastPosition(videoView.playback.getCurrentPosition());
            TaskScheduler.schedule(new PausePlayerRunnable(PlayerControlAdapter.this), 100, true, "TinVideoViewplayer pause");

            PlaybackReporter model = PlayerConfig.getInstance().getModel();
            if (model != null)
                model.report(PlaybackReporter.EVENT_PAUSED, "video paused", videoView.videoInfo);
        }
    }

    @Override
    public void seekTo(int position) {
        if (videoView.videoInfo != null && videoView.playerListener != null) {
            // Clamps to the range 0..duration. With duration 60000, -3000 becomes 0 and 75000
            // becomes 60000. While getDuration returns 0, every target becomes 0.
            if (position < 0) {
                position = 0;
            }
            int duration = getDuration();
            if (position > duration) {
                position = duration;
            }
            // Cleared for every seek that passes the null checks, including the out-of-bound
            // branch.
            videoView.seekPending = false;

            // Despite the local name, this holds the max playable position, and a negative value
            // means no limit. With a max of 30000, a target of 45000 takes the out-of-bound
            // branch.
            int videoStartTime = videoView.videoInfo.getMaxPosition();
            // 超出可播放范围时回到起点并暂停
            if (videoStartTime >= 0 && videoStartTime < position) {
                Logger.log(3, "TinVideoView", "seekTo: position out of bound");
                // The nested call with 0 cannot re-enter this branch, because a max of 0 or more
                // is never below 0. start() reports a resumed event, and pause() then acts only if
                // the player reports playing.
                seekTo(0);
                start();
                pause();

                if (videoView.controllerView != null) {
                    videoView.controllerView.updateProgress();
                    videoView.controllerView.updateButtons();
                }

                PlaybackReporter model = PlayerConfig.getInstance().getModel();
                if (model != null)
                    model.report(PlaybackReporter.EVENT_OUT_OF_BOUND, "position out of bound", videoView.videoInfo);
            } else {
                videoView.playerListener.seekTo(position);
            }
        }
    }

    @Override
    public void start() {

        // The resumed event is reported even with no player. The start itself is scheduled only
        // when playerListener is set.
        PlaybackReporter model = PlayerConfig.getInstance().getModel();
        if (model != null)
            model.report(PlaybackReporter.EVENT_RESUMED, "video resumed", videoView.videoInfo);
        if (videoView.playerListener != null) {
            TaskScheduler.schedule(new StartPlayerRunnable(PlayerControlAdapter.this), 100, true, "TinVideoView mediaplayer start");
        }
    }

    final TinVideoView videoView;
    private int cachedDuration;
}
