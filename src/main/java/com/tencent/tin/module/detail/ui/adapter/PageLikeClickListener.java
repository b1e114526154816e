/*
 * Forwards a like-button click to onPageLongClick of the adapter's likeListener, passing the page,
 * batch, view and position captured at bind time. The field is read on each click; when it is null
 * the click does nothing.
 */
package com.tencent.tin.module.detail.ui.adapter;

import QUALEBEX.Batch;
import QUALEBEX.Page;

import android.view.View;

import com.tencent.tin.module.detail.ui.widget.BoardPageView;

class PageLikeClickListener implements View.OnClickListener {
    final BoardPageAdapter adapter;
    final Batch batch;
    final Page page;
    final int position;
    final BoardPageView pageView;

    PageLikeClickListener(BoardPageAdapter boardPageAdapter, Page page, Batch batch, BoardPageView boardPageView, int i) {
        this.adapter = boardPageAdapter;
        this.page = page;
        this.batch = batch;
        this.pageView = boardPageView;
        this.position = i;
    }

    public void onClick(View v) {
        if (this.adapter.likeListener != null) {
            this.adapter.likeListener.onPageLongClick(this.page, this.batch, this.pageView, v, this.position);
        }
    }
}
