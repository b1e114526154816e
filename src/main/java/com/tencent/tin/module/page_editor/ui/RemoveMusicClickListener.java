/*
 * Remove-music handler that reports statistics event value "3", stops playback and closes the
 * music dialog if it is open. It then clears the story's song and refreshes the music display.
 */
package com.tencent.tin.module.page_editor.ui;

import android.view.View;

import com.tencent.tin.common.AppContext;
import com.tencent.tin.music.service.MusicPlayerManager;
import com.tencent.tin.staticstic.event.ReportPayload;

import java.util.HashMap;
import java.util.Map;

class RemoveMusicClickListener implements View.OnClickListener
{
    final PageEditorFragment2 owner;

    RemoveMusicClickListener(PageEditorFragment2 owner)
    {
        this.owner = owner;
    }

    public void onClick(View arg0)
    {
        Map<Integer, String> params = new HashMap<>();
        params.put(0, "25");
        params.put(1, "111");
        params.put(2, "3");
        ReportPayload data = new ReportPayload(params);
        AppContext.getStatistic().report(data);
        MusicPlayerManager.getInstance().stopMusic();
        if (owner.musicDialog.isShowing())
        {
            owner.musicDialog.dismiss();
        }
        // showMusicInfo(null) shows the no-music state.
        owner.storyContext.songInfo = null;
        owner.showMusicInfo(null);
    }
}
