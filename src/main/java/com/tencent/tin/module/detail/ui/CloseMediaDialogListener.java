/*
 * Dialog click handler that activates the video layout parked on the fragment: the pending
 * MediaLayout if set, otherwise the pending MetroMediaLayout, and then clears that field. When
 * both are set, only the MediaLayout is handled and the metro one stays parked.
 */
package com.tencent.tin.module.detail.ui;

import android.content.DialogInterface;

import com.tencent.tin.template.widget.MediaLayout;
import com.tencent.tin.template.widget.MetroMediaLayout;

class CloseMediaDialogListener implements DialogInterface.OnClickListener {
    final BoardBatchDetailFragment fragment;

    CloseMediaDialogListener(BoardBatchDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (this.fragment.mediaLayout != null) {
            MediaLayout.activateVideo(this.fragment.mediaLayout);
            this.fragment.mediaLayout = null;
        } else if (this.fragment.metroMediaLayout != null) {
            MetroMediaLayout.activate(this.fragment.metroMediaLayout);
            this.fragment.metroMediaLayout = null;
        }
    }
}
