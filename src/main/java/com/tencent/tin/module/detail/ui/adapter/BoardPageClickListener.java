/*
 * Forwards a click on a board page to the adapter's page-select listener, along with the page, its
 * batch, the page view, the clicked view and the page index captured when this listener was built.
 */
package com.tencent.tin.module.detail.ui.adapter;

import QUALEBEX.Batch;
import QUALEBEX.Page;

import android.view.View;

import com.tencent.tin.module.detail.ui.widget.BoardPageView;

class BoardPageClickListener implements View.OnClickListener {

    final Page page;
    final Batch batch;
    final BoardPageView pageView;
    final int index;
    final BoardPageAdapter adapter;

    BoardPageClickListener(
            BoardPageAdapter adapter,
            Page page,
            Batch batch,
            BoardPageView pageView,
            int index
    ) {

        this.adapter = adapter;
        this.page = page;
        this.batch = batch;
        this.pageView = pageView;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        // fire a outside item click event
        if (adapter.selectListener != null) {
            // selectListener is read when the click happens, so a listener set after this one was
            // attached still gets the event; with none set, the click is dropped.
            adapter.selectListener.onPageSelect(page, batch, pageView, view, index);
        }
    }

}
