/*
 * RecyclerView recycle hook that calls recycle on view holders implementing Dismissible and
 * ignores all other holders; the stored editor is not used.
 */
package com.tencent.tin.module.page_editor.ui;

import android.support.v7.widget.RecyclerView;

import com.tencent.tin.lifecycle.Dismissible;

class ItemAnimationListener implements RecyclerView.RecyclerListener {

    final PageEditorFragment2 editor;

    ItemAnimationListener(final PageEditorFragment2 fragment) {
        editor = fragment;
    }

    @Override
    public void onViewRecycled(final RecyclerView.ViewHolder item) {
        if (item instanceof Dismissible) {
            ((Dismissible) item).recycle();
        }
    }
}
