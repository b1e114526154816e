/*
 * Handles a click on any dialog button: if the page editor holds a current media layout, it is
 * passed to MediaLayout.activateVideo and then cleared, so a second click does nothing.
 */
package com.tencent.tin.module.page_editor.ui;

import android.content.DialogInterface;

import com.tencent.tin.template.widget.MediaLayout;

class MediaRemoveDialogListener implements DialogInterface.OnClickListener {
    final PageEditorFragment fragment;

    MediaRemoveDialogListener(PageEditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (this.fragment.currentMediaLayout != null) {
            MediaLayout.activateVideo(this.fragment.currentMediaLayout);
            this.fragment.currentMediaLayout = null;
        }
    }
}
