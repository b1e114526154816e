/*
 * Click listener bound to one media view. It passes that view, cast to MediaLayout, to the owner's
 * editorListener through onMediaSelected, and ignores the click when no listener is set.
 */
package com.tencent.tin.template.widget;

import android.view.View;

class PageEditorMediaClickListener implements View.OnClickListener {
    final PageEditorLayout owner;
    final View target;

    PageEditorMediaClickListener(PageEditorLayout owner2, View target2) {
        this.owner = owner2;
        this.target = target2;
    }

    @Override
    public void onClick(View v) {
        if (this.owner.editorListener != null) {
            // The cast requires target to be a MediaLayout.
            this.owner.editorListener.onMediaSelected((MediaLayout) this.target);
        }
    }
}
