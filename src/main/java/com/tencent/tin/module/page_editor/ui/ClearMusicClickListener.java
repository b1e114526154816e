/*
 * Click handler that turns music off in the editor. It reports a statistics event and clears the
 * persisted "music.last.playing" flag. It then restores the music button's closed icon, stops its
 * animation, closes the music dialog if it is open and pauses playback through MusicPlayerManager.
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
import java.util.Map;

class ClearMusicClickListener implements View.OnClickListener
{
    final PageEditorFragment2 owner;

    ClearMusicClickListener(PageEditorFragment2 owner)
    {
        this.owner = owner;
    }

    public void onClick(View arg0)
    {
        // Report payload keys 0 to 2 carry "25", "111" and "5"; the play, search and remove
        // listeners send the same first two values with "4", "2" and "3".
        Map<Integer, String> params = new HashMap<>();
        params.put(0, "25");
        params.put(1, "111");
        params.put(2, "5");
        ReportPayload data = new ReportPayload(params);
        AppContext.getStatistic().report(data);

        SharedPreferences.Editor editor = AppContext.getPreferences().getSharedPreferences().edit();
        // Counterpart of PlayMusicClickListener2, which writes true under the same key; commit
        // writes synchronously before the method continues.
        editor.putBoolean("music.last.playing", false);
        editor.commit();
        Logger.debug(PageEditorFragment2.TAG, "RESET music last play status");

        //  recover the playbutton
        ((ImageView) owner.rootView.findViewById(PageEditorIds.btn_music_info)).setImageResource(DrawableResources.icon_add_music_black_close);
        ((ImageView) owner.rootView.findViewById(PageEditorIds.btn_music_info)).clearAnimation();

        if (owner.musicDialog.isShowing())
        {
            owner.musicDialog.dismiss();
        }
        // Pausing rather than stopping lets a later PlayMusicClickListener2 click take its resume
        // branch, if the player then reports "paused".
        MusicPlayerManager.getInstance().pauseMusic();
    }
}
