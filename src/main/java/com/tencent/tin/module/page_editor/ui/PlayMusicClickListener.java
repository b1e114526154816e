/*
 * Starts or resumes the chosen song from the music dialog. It reports a statistic event, stores
 * true under music.last.playing in shared preferences, switches the music button to the playing
 * icon with the given animation and closes the dialog. It then resumes the player if it is paused,
 * or otherwise plays the song's playUrl.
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

class PlayMusicClickListener
  implements View.OnClickListener
{
  final PageEditorFragment fragment;
  final Animation animation;
  final SongInfo songInfo;

  PlayMusicClickListener(PageEditorFragment fragment, Animation animation, SongInfo songInfo)
  {
    this.fragment = fragment;
    this.animation = animation;
    this.songInfo = songInfo;
  }

  @Override
  public void onClick(View view)
  {
    HashMap fields = new HashMap();
    fields.put(Integer.valueOf(0), "25");
    fields.put(Integer.valueOf(1), "111");
    // Value "4" in key 2 marks this action; ResetMusicStatusClickListener sends "5" and writes
    // false to the same preference.
    fields.put(Integer.valueOf(2), "4");
    ReportPayload payload = new ReportPayload(fields);
    AppContext.getStatistic().report(payload);
    SharedPreferences.Editor editor = AppContext.getPreferences().getSharedPreferences().edit();
    editor.putBoolean("music.last.playing", true);
    // commit writes synchronously, so the flag is stored before playback begins.
    editor.commit();
    Logger.debug(PageEditorFragment.TAG, "SET music last play status");
    ((ImageView)this.fragment.rootView.findViewById(PageEditorIds.btn_music_info)).setImageResource(DrawableResources.icon_music);
    ((ImageView)this.fragment.rootView.findViewById(PageEditorIds.btn_music_info)).startAnimation(this.animation);
    if (this.fragment.musicDialog.isShowing())
      this.fragment.musicDialog.dismiss();
    // The state is compared by its string name: only "paused" resumes, and any other state starts
    // playUrl.
    if (MusicPlayerManager.stateToString(MusicPlayerManager.getPlayState()).equals("paused"))
    {
      MusicPlayerManager.getInstance().resumeMusic();
      return;
    }
    MusicPlayerManager.getInstance().playMusic(this.songInfo.playUrl);
  }
}
