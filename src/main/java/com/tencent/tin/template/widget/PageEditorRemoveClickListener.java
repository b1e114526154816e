package com.tencent.tin.template.widget;

import android.view.View;

/**
 * Also reports onPageSelected with the owner's page and editor. Ignored without an editorListener.
 */
class PageEditorRemoveClickListener implements View.OnClickListener {
    final PageEditorLayout owner;

    PageEditorRemoveClickListener(PageEditorLayout owner2) {
        this.owner = owner2;
    }

    @Override
    public void onClick(View v) {
        if (this.owner.editorListener != null) {
            this.owner.editorListener.onPageSelected(this.owner.page, this.owner);
        }
    }
}
