/*
 * Search-music handler that reports statistics event value "2", closes the music dialog and stops
 * playback. It then opens a fixed search page in WebViewActivity, passing the address through the
 * KEY_URL extra and launching via owner.startForRedirect.
 */
package com.tencent.tin.module.page_editor.ui;

import android.content.Intent;
import android.view.View;

import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.music.service.MusicPlayerManager;
import com.tencent.tin.staticstic.event.ReportPayload;
import com.tencent.tin.web.WebViewActivity;

import java.util.HashMap;
import java.util.Map;

class SearchMusicClickListener implements View.OnClickListener
{
    final PageEditorFragment2 owner;

    SearchMusicClickListener(PageEditorFragment2 owner)
    {
        this.owner = owner;
    }

    public void onClick(View arg0)
    {
        Map<Integer, String> params = new HashMap<>();
        params.put(0, "25");
        params.put(1, "111");
        params.put(2, "2");
        ReportPayload data = new ReportPayload(params);
        AppContext.getStatistic().report(data);
        if (owner.musicDialog.isShowing())
        {
            owner.musicDialog.dismiss();
        }
        // Stops rather than pauses, unlike ClearMusicClickListener, so the resume branch in
        // PlayMusicClickListener2 is not taken afterwards.
        MusicPlayerManager.getInstance().stopMusic();
        Logger.debug(PageEditorFragment2.TAG, new StringBuilder().append("open url=").append("http://music.example/m/search.html?entry=huabao&_wv=2").toString());
        Intent mIntent = new Intent(owner.getActivity(), WebViewActivity.class);
        mIntent.putExtra("KEY_URL", "http://music.example/m/search.html?entry=huabao&_wv=2".trim());
        // Request code 262 identifies this launch when a result comes back.
        owner.startForRedirect(mIntent, 262);
    }
}
