/*
 * Simulates a tap on the first MetroMediaLayout in the metro layout's order list, skipping other
 * view types, then clears the owner's shouldShowMusicTip flag.
 */
package com.tencent.tin.module.page_editor.ui;

import android.view.View;

import com.tencent.tin.template.widget.MetroMediaLayout;

import java.util.Iterator;

class ClickFirstMediaRunnable implements Runnable {
    final PageEditorFragment2 owner;

    ClickFirstMediaRunnable(PageEditorFragment2 owner) {
        this.owner = owner;
    }

    public void run() {
        // Returns without touching the tip flag when the host activity is gone or finishing.
        if (owner.storyMakerActivity == null || owner.storyMakerActivity.isFinishing()) {
            return;
        }
        Iterator it = owner.metroLayout.getOrderList().iterator();
        while (it.hasNext()) {
            View mediaLayout = (View) it.next();
            if (mediaLayout instanceof MetroMediaLayout) {
                mediaLayout.performClick();
                break;
            }
        }
        // Cleared even when the order list held no media view and nothing was clicked.
        owner.shouldShowMusicTip = false;
    }
}
