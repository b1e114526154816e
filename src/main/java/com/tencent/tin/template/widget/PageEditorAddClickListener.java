package com.tencent.tin.template.widget;

import android.view.View;

/**
 * Forwards a click as onPageSelected for the owner's page. Ignored without an editorListener.
 */
class PageEditorAddClickListener implements View.OnClickListener {
    final PageEditorLayout owner;

    PageEditorAddClickListener(PageEditorLayout owner2) {
        this.owner = owner2;
    }

    @Override
    public void onClick(View v) {
        if (this.owner.editorListener != null) {
            this.owner.editorListener.onPageSelected(this.owner.page, this.owner);
        }
    }
}
