/*
 * Play-button handler for the editor's music dialog. It reports a statistics event, persists
 * "music.last.playing" as true and switches the music button to the playing icon with the given
 * animation. It then closes the dialog and either resumes a paused player or starts the given song
 * from its playUrl.
 */
package com.tencent.tin.module.page_editor.ui;

import QUALEBEX.SongInfo;

import android.content.SharedPreferences;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.module.page_editor.DrawableResources;
import com.tencent.tin.module.page_editor.PageEditorIds;
import com.tencent.tin.music.service.MusicPlayerManager;
import com.tencent.tin.staticstic.event.ReportPayload;

import java.util.HashMap;
import java.util.Map;

class PlayMusicClickListener2 implements View.OnClickListener
{
    final PageEditorFragment2 owner;
    /**
     * Animation supplied by the owner; ClearMusicClickListener stops it again with clearAnimation.
     */
    final Animation animation;
    final SongInfo song;

    PlayMusicClickListener2(PageEditorFragment2 owner, Animation animation, SongInfo song)
    {
        this.owner = owner;
        this.animation = animation;
        this.song = song;
    }

    public void onClick(View arg0)
    {
        Map<Integer, String> params = new HashMap<>();
        params.put(0, "25");
        params.put(1, "111");
        params.put(2, "4");
        ReportPayload data = new ReportPayload(params);
        AppContext.getStatistic().report(data);
        SharedPreferences.Editor editor = AppContext.getPreferences().getSharedPreferences().edit();
        // ClearMusicClickListener writes false under the same key; commit stores the value
        // synchronously.
        editor.putBoolean("music.last.playing", true);
        editor.commit();
        Logger.debug(PageEditorFragment2.TAG, "SET music last play status");

        ((ImageView) owner.rootView.findViewById(PageEditorIds.btn_music_info)).setImageResource(DrawableResources.icon_music);
        ((ImageView) owner.rootView.findViewById(PageEditorIds.btn_music_info)).startAnimation(this.animation);

        if (owner.musicDialog.isShowing())
        {
            owner.musicDialog.dismiss();
        }
        // The state is compared through its string form: only "paused" resumes, and any other
        // state starts song.playUrl through playMusic.
        if (MusicPlayerManager.stateToString(MusicPlayerManager.getPlayState()).equals("paused"))
        {
            MusicPlayerManager.getInstance().resumeMusic();
        }
        else
        {
            MusicPlayerManager.getInstance().playMusic(song.playUrl);
        }
    }
}
