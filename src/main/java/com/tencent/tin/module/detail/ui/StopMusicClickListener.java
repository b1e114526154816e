/*
 * Click handler that reports a statistics event with key 2 set to 2 and pauses the player. It then
 * swaps the animated playing indicator for the not-playing control and stores music.last.playing
 * as false.
 */
package com.tencent.tin.module.detail.ui;

import android.content.SharedPreferences;
import android.view.View;

import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.module.detail.DetailViewIds;
import com.tencent.tin.music.service.MusicPlayerManager;
import com.tencent.tin.staticstic.event.ReportPayload;

import java.util.HashMap;
import java.util.Map;

class StopMusicClickListener implements View.OnClickListener {
    final BoardBatchDetailFragment fragment;
    final SharedPreferences preferences;

    StopMusicClickListener(BoardBatchDetailFragment fragment, SharedPreferences sharedPreferences) {
        this.fragment = fragment;
        this.preferences = sharedPreferences;
    }

    @Override
    public void onClick(View view) {
        Logger.info("BoardBatchDetailFragment", "click stop music");
        Map<Integer, String> data = new HashMap();
        data.put(Integer.valueOf(0), "73");
        data.put(Integer.valueOf(1), "102");
        data.put(Integer.valueOf(2), "2");
        AppContext.getStatistic().report(new ReportPayload(data));
        // Pausing rather than stopping means ResumeMusicClickListener will see the paused state
        // and take its resumeMusic branch.
        MusicPlayerManager.getInstance().pauseMusic();
        // The animation is cleared before the view is hidden.
        this.fragment.rootView.findViewById(DetailViewIds.detail_music_playing).clearAnimation();
        this.fragment.rootView.findViewById(DetailViewIds.detail_music_playing).setVisibility(View.GONE);
        this.fragment.rootView.findViewById(DetailViewIds.detail_music_not_play).setVisibility(View.VISIBLE);
        // commit writes synchronously. This false is the counterpart of the true stored by the
        // play and resume listeners.
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putBoolean("music.last.playing", false);
        editor.commit();
        Logger.info("BoardBatchDetailFragment", "RESET music last play status");
    }
}
