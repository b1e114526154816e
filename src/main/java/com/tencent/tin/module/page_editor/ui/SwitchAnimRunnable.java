/*
 * Deferred step that, while the host activity is alive, hides the music intro hint and, unless
 * told to keep the template list hidden, slides the list back into view and marks the
 * switch-template button selected.
 */
package com.tencent.tin.module.page_editor.ui;

import android.view.View;

import com.nineoldandroids.view.ViewPropertyAnimator;
import com.tencent.tin.module.page_editor.PageEditorIds;

class SwitchAnimRunnable implements Runnable {
    final PageEditorFragment fragment;
    final boolean keepHidden;

    SwitchAnimRunnable(PageEditorFragment fragment, boolean keepHidden) {
        this.fragment = fragment;
        this.keepHidden = keepHidden;
    }

    @Override
    public void run() {
        if (this.fragment.storyMakerActivity != null && !this.fragment.storyMakerActivity.isFinishing()) {
            this.fragment.rootView.findViewById(PageEditorIds.editor_music_intro).setVisibility(View.GONE);
            boolean showing = this.fragment.toolbarView.findViewById(PageEditorIds.switchTemplate).isSelected();
            if (!this.keepHidden && !showing) {
                // Cancelling first stops a running slide, such as TouchEventListener's 100 ms
                // slide-down, before the list animates to translationY 0; the selected state set
                // next is the flag TouchEventListener checks.
                ViewPropertyAnimator.animate(this.fragment.templateListContainer).cancel();
                ViewPropertyAnimator.animate(this.fragment.templateListContainer).translationY(0.0F).setDuration(100L).start();
                this.fragment.toolbarView.findViewById(PageEditorIds.switchTemplate).setSelected(true);
            }
        }
    }
}
