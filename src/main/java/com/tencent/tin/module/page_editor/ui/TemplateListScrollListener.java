/*
 * Scroll listener for the template list that asks the story maker activity for more template set
 * ids as the user nears the end. The editor's tipShown flag limits this to one request until
 * something else clears the flag.
 */
package com.tencent.tin.module.page_editor.ui;

import android.support.v7.widget.RecyclerView;

import com.tencent.tin.service.TinListService;

class TemplateListScrollListener extends
        RecyclerView.OnScrollListener {

    final PageEditorFragment2 editor;

    TemplateListScrollListener(final PageEditorFragment2 fragment) {
        editor = fragment;
    }

    @Override
    public void onScrollStateChanged(final RecyclerView recyclerView, final int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(final RecyclerView recyclerView, final int dx,
            final int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // No check is made while the loaded template set list is empty.
        if (!editor.storyContext.templateSets.isEmpty()) {
            int totalItemCount = editor.templateLayoutManager
                    .getItemCount();
            int firstVisibleItem = editor.templateLayoutManager
                    .findFirstVisibleItemPosition();
            int visibleItemCount = recyclerView.getChildCount();
            if (!editor.tipShown) {
                // More ids are requested when the last visible position comes within five of the
                // end and the list service reports more. For example, with 30 items, the first
                // visible at 20 and 6 on screen, 26 >= 25 triggers the request.
                if (firstVisibleItem + visibleItemCount >= totalItemCount - 5
                        && TinListService.getInstance().hasMore("GetTemplateSetIdList")) {
                    editor.storyMakerActivity.requestTemplateSetIds(true);
                    editor.tipShown = true;
                }
            }
        }

    }
}
