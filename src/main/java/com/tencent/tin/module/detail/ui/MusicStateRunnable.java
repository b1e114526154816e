/*
 * Hides the music intro and shows the control that matches the player's current state. If
 * MusicPlayerManager reports music playing, the playing indicator is shown and animated; otherwise
 * the not-playing control is shown and the playing view's visibility is left as it was.
 */
package com.tencent.tin.module.detail.ui;

import android.view.View;
import android.view.animation.Animation;

import com.tencent.tin.module.detail.DetailViewIds;
import com.tencent.tin.music.service.MusicPlayerManager;

class MusicStateRunnable implements Runnable {
    final Animation animation;
    final BoardBatchDetailFragment fragment;

    MusicStateRunnable(BoardBatchDetailFragment fragment, Animation animation) {
        this.fragment = fragment;
        this.animation = animation;
    }

    @Override
    public void run() {
        this.fragment.rootView.findViewById(DetailViewIds.detail_music_intro).setVisibility(View.GONE);
        if (MusicPlayerManager.getInstance().isMusicPlaying()) {
            this.fragment.rootView.findViewById(DetailViewIds.detail_music_playing).setVisibility(View.VISIBLE);
            this.fragment.rootView.findViewById(DetailViewIds.detail_music_playing).startAnimation(this.animation);
            // Returning early keeps the not-playing control from being made visible while music
            // plays.
            return;
        }
        this.fragment.rootView.findViewById(DetailViewIds.detail_music_not_play).setVisibility(View.VISIBLE);
    }
}
