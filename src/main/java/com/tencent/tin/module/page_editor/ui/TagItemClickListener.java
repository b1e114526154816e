/*
 * Relays a chip removed from the flow layout to the tag fragment, passing the Tag stored as the
 * chip view's tag; removeTag ignores a null tag.
 */
package com.tencent.tin.module.page_editor.ui;

import QUALEBEX.Tag;

import android.view.View;

import com.tencent.tin.module.page_editor.widget.ViewRemoveListener;

class TagItemClickListener implements ViewRemoveListener {
    final TagSelectFragment fragment;

    TagItemClickListener(TagSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemRemoved(View v) {
        this.fragment.removeTag((Tag) v.getTag());
    }
}
