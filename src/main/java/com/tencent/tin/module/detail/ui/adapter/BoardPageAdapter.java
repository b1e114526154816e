/*
 * Adapts a list of Page objects into pooled board page views. For each page it binds the page
 * itself and, through a Page-to-Batch map, that page's batch and its per-position click listeners.
 * getView obtains a view or reuses one, then bindPage decides whether the batch section is shown
 * and wires listeners that capture the page, batch, view and position. The package-private
 * listener fields are read by those listener objects at click time, so the setters work whether
 * they are called before or after binding.
 */
package com.tencent.tin.module.detail.ui.adapter;

import QUALEBEX.Batch;
import QUALEBEX.Page;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tencent.tin.module.detail.ui.widget.AbsBoardPageView;
import com.tencent.tin.module.detail.ui.widget.BoardPageView;
import com.tencent.tin.module.detail.ui.widget.BoardViewFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BoardPageAdapter extends BaseAdapter {
    PageClickListener commentListener;
    private Context context;
    PhotoClickListener photoListener;
    private View.OnClickListener pageClickListener;
    PageSelectListener selectListener;
    private List<Page> pages = new ArrayList<>();
    private HashMap<Page, Batch> batchMap;
    PageLongClickListener likeListener;

    public Object getItem(int position) {
        return getPage(position);
    }

    public void setBatchMap(HashMap<Page, Batch> batchMap) {
        this.batchMap = batchMap;
    }

    public void setPages(ArrayList<Page> pages) {
        // Copies the given pages into the adapter's own list, so later changes to the caller's
        // list do not reach the adapter; a null argument makes addAll throw.
        if (!this.pages.isEmpty()) {
            this.pages.clear();
        }
        this.pages.addAll(pages);
        notifyDataSetChanged();
    }

    public int getCount() {
        return this.pages == null ? 0 : this.pages.size();
    }

    public Page getPage(int position) {
        return this.pages.get(position);
    }

    public long getItemId(int position) {
        return (long) position;
    }

    protected AbsBoardPageView createPageView() {
        // Asks the shared pool to prepare three views for this context before taking one from it.
        BoardPageViewPool.getInstance().prepare(3, this.context);
        return BoardPageViewPool.getInstance().obtain(this.context);
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        boolean showDividing = true;
        AbsBoardPageView view = (AbsBoardPageView) convertView;
        if (this.context == null) {
            this.context = parent.getContext();
        }
        if (view == null) {
            view = createPageView();
        }
        Page page = getPage(position);
        // The listener is set through a BoardPageView cast, so pooled and recycled views must be
        // BoardPageView instances.
        if (this.pageClickListener != null) {
            ((BoardPageView) view).setOnPageLayoutClickListener(this.pageClickListener);
        }
        if (page != null) {
            // The divider stays on only for the last page, or from position 3 onward when the next
            // page has type 1. Example with five pages: position 1 turns it off, position 3 before
            // a type-1 page keeps it on, and position 4, the last, keeps it on.
            if (position + 1 < this.pages.size() && (position <= 2 || this.pages.get(position + 1).type != 1)) {
                showDividing = false;
            }
            bindPage(this.context, view, page, showDividing, position);
        }
        return view;
    }

    private void bindPage(Context context, AbsBoardPageView view, Page page, boolean showDividing, int position) {
        // Stays 0 when there is no map, no batch for the page, or no pageList, and that keeps the
        // batch section hidden.
        int pagePhotoCount = 0;
        if (this.batchMap != null) {
            Batch batch = this.batchMap.get(page);
            if (batch != null) {
                BoardViewFactory.bindBatch(context, view, batch);
                if (batch.pageList != null) {
                    pagePhotoCount = batch.pageList.size();
                }
            }
            // The page action listener is attached whenever the map is set, even if the page has
            // no batch; in that case it carries a null batch.
            bindPageAction(page, batch, view);
        }
        boolean showBatch = false;
        if (pagePhotoCount != 0) {
            showBatch = showDividing;
        }
        BoardViewFactory.bindPage(context, view, page, showBatch);
        // When the batch section is shown, the batch is bound again after
        // BoardViewFactory.bindPage, and the like, comment and like-comment-info listeners are
        // attached.
        if (showBatch && this.batchMap != null) {
            Batch batch = this.batchMap.get(page);
            if (batch != null) {
                BoardViewFactory.bindBatch(context, view, batch);
                bindBatchListeners(page, batch, view, position);
            }
        }
    }

    private void bindBatchListeners(Page page, Batch batch, AbsBoardPageView view, int position) {
        BoardPageView pageView = (BoardPageView) view;
        pageView.setOnLikeBtnClickListener(new PageLikeClickListener(this, page, batch, pageView, position));
        pageView.setOnCommentBtnClickListener(new PageCommentClickListener(this, page, batch, pageView, position));
        pageView.setOnLikeCommentInfoClickListener(new BoardPageClickListener(this, page, batch, pageView, position));
    }

    private void bindPageAction(Page page, Batch batch, AbsBoardPageView view) {
        BoardPageView pageView = (BoardPageView) view;
        pageView.setPageActionListener(new BoardPageMediaListener(this, page, batch, pageView));
    }

    public void setPageClickListener(View.OnClickListener listener) {
        this.pageClickListener = listener;
    }

    public void setLikeListener(PageLongClickListener likeListener) {
        this.likeListener = likeListener;
    }

    public void setCommentListener(PageClickListener commentListener) {
        this.commentListener = commentListener;
    }

    public void setSelectListener(PageSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public void setPhotoListener(PhotoClickListener photoListener) {
        this.photoListener = photoListener;
    }
}
