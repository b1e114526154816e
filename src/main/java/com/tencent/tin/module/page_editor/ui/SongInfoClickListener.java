/*
 * Binds one song to a click: the music menu is rebuilt for that song, then the music dialog is
 * toggled.
 */
package com.tencent.tin.module.page_editor.ui;

import QUALEBEX.SongInfo;

import android.view.View;

class SongInfoClickListener implements View.OnClickListener {
    final PageEditorFragment fragment;
    final SongInfo songInfo;

    SongInfoClickListener(PageEditorFragment fragment, SongInfo songInfo) {
        this.fragment = fragment;
        this.songInfo = songInfo;
    }

    @Override
    public void onClick(View v) {
        // showMusicMenu runs on every click, including the one that dismisses an open dialog.
        this.fragment.showMusicMenu(this.songInfo);
        if (this.fragment.musicDialog.isShowing()) {
            this.fragment.musicDialog.dismiss();
        } else {
            this.fragment.musicDialog.show();
        }
    }
}
