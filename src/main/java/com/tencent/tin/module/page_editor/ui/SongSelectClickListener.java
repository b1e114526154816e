/*
 * Click handler bound to one song. It passes the song to editor.showMusicDialog, then toggles
 * musicDialog, dismissing it if it is showing and showing it otherwise.
 */
package com.tencent.tin.module.page_editor.ui;

import QUALEBEX.SongInfo;

import android.view.View;

class SongSelectClickListener implements View.OnClickListener {

    final PageEditorFragment2 editor;

    final SongInfo song;

    SongSelectClickListener(final PageEditorFragment2 fragment,
                     final SongInfo songs) {
        editor = fragment;
        song = songs;
    }

    @Override
    public void onClick(View v) {
        editor.showMusicDialog(song);
        if (editor.musicDialog.isShowing()) {
            editor.musicDialog.dismiss();
        } else {
            editor.musicDialog.show();
        }
    }
}
