/*
 * Dialog click handler that starts the media layout the editor parked in secondaryMediaLayout,
 * refreshes the metro play button, then clears the parked layout so a repeated confirmation does
 * nothing.
 */
package com.tencent.tin.module.page_editor.ui;

import android.content.DialogInterface;

import com.tencent.tin.template.widget.MetroMediaLayout;

class ConfirmReplaceClickListener implements DialogInterface.OnClickListener {

    final PageEditorFragment2 editor;

    ConfirmReplaceClickListener(final PageEditorFragment2 fragment) {
        editor = fragment;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        if (editor.secondaryMediaLayout != null) {
            MetroMediaLayout.activate(editor.secondaryMediaLayout);

            editor.metroLayout.refreshPlayButton();
            editor.secondaryMediaLayout = null;
        }
    }

}
