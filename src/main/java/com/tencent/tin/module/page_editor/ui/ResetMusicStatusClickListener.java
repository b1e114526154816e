/*
 * Pauses the music from the music dialog and records that it is no longer playing. It reports a
 * statistic event with "5" in key 2, writes false to music.last.playing, switches the music button
 * to the closed add-music icon and stops its animation, closes the dialog, and pauses the player.
 */
package com.tencent.tin.module.page_editor.ui;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;

import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.module.page_editor.DrawableResources;
import com.tencent.tin.module.page_editor.PageEditorIds;
import com.tencent.tin.music.service.MusicPlayerManager;
import com.tencent.tin.staticstic.event.ReportPayload;

import java.util.HashMap;

class ResetMusicStatusClickListener
  implements View.OnClickListener
{
  final PageEditorFragment fragment;

  ResetMusicStatusClickListener(PageEditorFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view)
  {
    HashMap fields = new HashMap();
    fields.put(Integer.valueOf(0), "25");
    fields.put(Integer.valueOf(1), "111");
    fields.put(Integer.valueOf(2), "5");
    ReportPayload payload = new ReportPayload(fields);
    AppContext.getStatistic().report(payload);
    SharedPreferences.Editor editor = AppContext.getPreferences().getSharedPreferences().edit();
    editor.putBoolean("music.last.playing", false);
    editor.commit();
    Logger.debug(PageEditorFragment.TAG, "RESET music last play status");
    ((ImageView)this.fragment.rootView.findViewById(PageEditorIds.btn_music_info)).setImageResource(DrawableResources.icon_add_music_black_close);
    ((ImageView)this.fragment.rootView.findViewById(PageEditorIds.btn_music_info)).clearAnimation();
    if (this.fragment.musicDialog.isShowing())
      this.fragment.musicDialog.dismiss();
    // Pausing rather than stopping lets PlayMusicClickListener resume the same song, since it
    // checks for the "paused" state before deciding whether to play playUrl again.
    MusicPlayerManager.getInstance().pauseMusic();
  }
}
