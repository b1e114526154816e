/*
 * Removes music from the board: it reports a statistic event with "3" in key 2, stops the player,
 * closes the music dialog, clears editorState.songInfo and updates the music display with null.
 */
package com.tencent.tin.module.page_editor.ui;

import android.view.View;

import com.tencent.tin.common.AppContext;
import com.tencent.tin.music.service.MusicPlayerManager;
import com.tencent.tin.staticstic.event.ReportPayload;

import java.util.HashMap;

class StopMusicClickListener
  implements View.OnClickListener
{
  final PageEditorFragment fragment;

  StopMusicClickListener(PageEditorFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view)
  {
    HashMap fields = new HashMap();
    fields.put(Integer.valueOf(0), "25");
    fields.put(Integer.valueOf(1), "111");
    fields.put(Integer.valueOf(2), "3");
    ReportPayload payload = new ReportPayload(fields);
    AppContext.getStatistic().report(payload);
    MusicPlayerManager.getInstance().stopMusic();
    if (this.fragment.musicDialog.isShowing())
      this.fragment.musicDialog.dismiss();
    // Later draft saves pass editorState.songInfo, so after this they store no song.
    this.fragment.editorState.songInfo = null;
    this.fragment.updateMusicInfo(null);
  }
}
