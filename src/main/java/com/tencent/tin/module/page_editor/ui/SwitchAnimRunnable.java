package com.tencent.tin.module.page_editor.ui;

import com.nineoldandroids.b.c;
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
        // Does nothing once the host activity is gone or finishing, because this runnable can run
        // after the screen has closed.
        if (this.fragment.hostActivity != null && !this.fragment.hostActivity.isFinishing()) {
            this.fragment.rootView.findViewById(PageEditorIds.editor_music_intro).setVisibility(8);
            boolean showing = this.fragment.toolbarView.findViewById(PageEditorIds.switchTemplate).isSelected();
            // Acts only when keepHidden is false and the switch is not yet selected, so a second
            // run changes nothing.
            if (!this.keepHidden && !showing) {
                c.a(this.fragment.templateListContainer).b();
                c.a(this.fragment.templateListContainer).b(0.0f).a(100).a();
                // Marking the switch selected arms the reverse path in TouchEventListener on the
                // next down event.
                this.fragment.toolbarView.findViewById(PageEditorIds.switchTemplate).setSelected(true);
            }
        }
    }
}
