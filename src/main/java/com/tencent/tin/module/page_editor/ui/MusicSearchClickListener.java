/*
 * Click handler for the music search button. It reports a statistics event, stops any playing
 * music and opens the music search page in WebViewActivity with request code 262, so the editor
 * fragment receives the result. Unlike MusicIntroClickListener, it does not touch the intro view.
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

class MusicSearchClickListener implements View.OnClickListener{

    final PageEditorFragment2 editor;

    MusicSearchClickListener(final PageEditorFragment2 fragment) {
        editor = fragment;
    }

    @Override
    public void onClick(View v) {
        // The event's keys 0, 1 and 2 hold "25", "111" and "1".
        Map<Integer, String> info = new HashMap<>();
        info.put(0, "25");
        info.put(1, "111");
        info.put(2, "1");
        ReportPayload payload = new ReportPayload(info);
        AppContext.getStatistic().report(payload);

        MusicPlayerManager.getInstance().stopMusic();
        String url = "http://music.example/m/search.html?entry=app&_wv=2";
        Logger.debug(PageEditorFragment2.TAG, "open url=" + url);
        editor.startActivityForResult(new Intent(editor.getActivity(), WebViewActivity.class).putExtra("KEY_URL", url.trim()), 262);
    }
}
