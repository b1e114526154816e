/*
 * Opens the music search web page in WebViewActivity: it hides the music intro hint, stops any
 * playing music, logs the address and starts the activity for a result.
 */
package com.tencent.tin.module.page_editor.ui;

import android.content.Intent;
import android.view.View;

import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.module.page_editor.PageEditorIds;
import com.tencent.tin.music.service.MusicPlayerManager;
import com.tencent.tin.web.WebViewActivity;

class MusicSearchClickListener3 implements View.OnClickListener {
    final PageEditorFragment fragment;

    MusicSearchClickListener3(PageEditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.rootView.findViewById(PageEditorIds.editor_music_intro).setVisibility(View.GONE);
        MusicPlayerManager.getInstance().stopMusic();
        Logger.log(PageEditorFragment.TAG, "open url=" + "http://y.qq.com/m/qzonemusic/mqzsearch.html?entry=huabao&_wv=2");
        Intent intent = new Intent(this.fragment.getHostActivity(), WebViewActivity.class);
        // The address travels under the KEY_URL extra, and the result comes back to the page
        // editor fragment with request code 261.
        intent.putExtra("KEY_URL", "http://y.qq.com/m/qzonemusic/mqzsearch.html?entry=huabao&_wv=2".trim());
        this.fragment.startActivityForResult(intent, 261);
    }
}
