/*
 * Click handler that starts the board's song from its playUrl, switches the music controls to the
 * animated playing indicator, and records in the given SharedPreferences that music was last
 * playing.
 */
package com.tencent.tin.module.detail.ui;

import QUALEBEX.SongInfo;

import android.content.SharedPreferences;
import android.view.View;
import android.view.animation.Animation;

import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.module.detail.DetailViewIds;
import com.tencent.tin.music.service.MusicPlayerManager;

class PlayMusicClickListener implements View.OnClickListener {
    final Animation animation;
    final SongInfo songInfo;
    final BoardBatchDetailFragment fragment;
    final SharedPreferences preferences;

    PlayMusicClickListener(BoardBatchDetailFragment fragment, Animation animation, SongInfo songInfo, SharedPreferences sharedPreferences) {
        this.fragment = fragment;
        this.animation = animation;
        this.songInfo = songInfo;
        this.preferences = sharedPreferences;
    }

    @Override
    public void onClick(View view) {
        // The intro and not-playing views are hidden and the playing view is shown and animated
        // before playMusic is called.
        this.fragment.rootView.findViewById(DetailViewIds.detail_music_intro).setVisibility(View.GONE);
        this.fragment.rootView.findViewById(DetailViewIds.detail_music_playing).setVisibility(View.VISIBLE);
        this.fragment.rootView.findViewById(DetailViewIds.detail_music_not_play).setVisibility(View.GONE);
        this.fragment.rootView.findViewById(DetailViewIds.detail_music_playing).startAnimation(this.animation);
        MusicPlayerManager.getInstance().playMusic(this.songInfo.playUrl);
        // commit writes synchronously. music.last.playing is set to true here and by
        // ResumeMusicClickListener, and to false by StopMusicClickListener.
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putBoolean("music.last.playing", true);
        editor.commit();
        Logger.info("BoardBatchDetailFragment", "SET music last play status");
    }
}
