/*
 * Pauses or resumes the player activity's video view as system audio focus changes. It reads the
 * activity's videoView, audioManager and audioFocusListener fields directly, so those must be set
 * before focus events arrive.
 */
package com.tencent.tin.video;

import android.media.AudioManager;

import com.syteria.player.PlayerConfig;

class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    
    final VideoPlayerActivity activity;
    
    AudioFocusListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onAudioFocusChange(int focusChange) {
        PlayerConfig.getInstance().getProvider().debug("VideoPlayerActivity","onAudioFocusChange "+focusChange);
        // A transient loss pauses without abandoning focus, so a later AUDIOFOCUS_GAIN can restart
        // playback in the branch below.
        if(focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT){
            if(activity.videoView!=null && activity.videoView.isPlaying()){
                activity.videoView.pause();
            }
        }else if(focusChange == AudioManager.AUDIOFOCUS_GAIN){
            // Resuming goes through togglePlayPause, and the not-playing check keeps that call
            // from pausing instead.
            if(activity.videoView!=null && !activity.videoView.isPlaying()){
                activity.videoView.togglePlayPause();
            }
        }else if(focusChange == AudioManager.AUDIOFOCUS_LOSS){
            activity.audioManager.abandonAudioFocus(activity.audioFocusListener);
            if(activity.videoView!=null && activity.videoView.isPlaying()){
                activity.videoView.pause();
            }
        }

    }

}
