/*
 * Click handler for the music intro. It hides the intro view, stops any playing music, and opens
 * the music search page in WebViewActivity for a result. The request code is 262, and the result
 * is delivered back to the editor fragment.
 */
package com.tencent.tin.module.page_editor.ui;

import android.content.Intent;
import android.view.View;

import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.module.page_editor.PageEditorIds;
import com.tencent.tin.music.service.MusicPlayerManager;
import com.tencent.tin.web.WebViewActivity;

class MusicIntroClickListener implements View.OnClickListener {

    final PageEditorFragment2 editor;

    MusicIntroClickListener(final PageEditorFragment2 fragment) {
        editor = fragment;
    }

    @Override
    public void onClick(View v) {
        editor.rootView.findViewById(PageEditorIds.editor_music_intro).setVisibility(View.GONE);
        MusicPlayerManager.getInstance().stopMusic();
        String url = "http://music.example/m/search.html?entry=app&_wv=2";
        Logger.debug(PageEditorFragment2.TAG, "open url=" + url);
        // The same URL and request code 262 are used by MusicSearchClickListener, so both paths
        // return the same kind of result.
        editor.startActivityForResult(new Intent(editor.getActivity(), WebViewActivity.class).putExtra("KEY_URL", url.trim()), 262);
    }
}
