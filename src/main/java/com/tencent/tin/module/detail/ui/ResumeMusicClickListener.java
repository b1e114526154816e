/*
 * Click handler that reports a statistics event and then resumes the player if it is paused, or
 * else starts the song from its playUrl. It shows and animates the playing indicator, hides the
 * not-playing control, and stores music.last.playing as true.
 */
package com.tencent.tin.module.detail.ui;

import QUALEBEX.SongInfo;

import android.content.SharedPreferences;
import android.view.View;
import android.view.animation.Animation;

import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.module.detail.DetailViewIds;
import com.tencent.tin.music.service.MusicPlayerManager;
import com.tencent.tin.staticstic.event.ReportPayload;

import java.util.HashMap;
import java.util.Map;

class ResumeMusicClickListener implements View.OnClickListener {
    final Animation animation;
    final SongInfo songInfo;
    final BoardBatchDetailFragment fragment;
    final SharedPreferences preferences;

    ResumeMusicClickListener(BoardBatchDetailFragment fragment, SongInfo songInfo, Animation animation, SharedPreferences sharedPreferences) {
        this.fragment = fragment;
        this.songInfo = songInfo;
        this.animation = animation;
        this.preferences = sharedPreferences;
    }

    @Override
    public void onClick(View view) {
        Logger.info("BoardBatchDetailFragment", "click resume music");
        Map<Integer, String> data = new HashMap();
        // Keys 0 and 1 match StopMusicClickListener's report. Key 2 is 1 here and 2 there, which
        // tells resume clicks from stop clicks.
        data.put(Integer.valueOf(0), "73");
        data.put(Integer.valueOf(1), "102");
        data.put(Integer.valueOf(2), "1");
        AppContext.getStatistic().report(new ReportPayload(data));
        // The state is compared as text from stateToString, so only the exact string paused
        // resumes. Any other state restarts the song from playUrl.
        if (MusicPlayerManager.stateToString(MusicPlayerManager.getPlayState()).equals("paused")) {
            MusicPlayerManager.getInstance().resumeMusic();
        } else {
            MusicPlayerManager.getInstance().playMusic(this.songInfo.playUrl);
        }
        // Unlike PlayMusicClickListener, this handler leaves the intro view untouched.
        this.fragment.rootView.findViewById(DetailViewIds.detail_music_playing).setVisibility(View.VISIBLE);
        this.fragment.rootView.findViewById(DetailViewIds.detail_music_not_play).setVisibility(View.GONE);
        this.fragment.rootView.findViewById(DetailViewIds.detail_music_playing).startAnimation(this.animation);
        // commit blocks until the preference is written.
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putBoolean("music.last.playing", true);
        editor.commit();
        Logger.info("BoardBatchDetailFragment", "SET music last play status");
    }
}
