/*
 * Wraps a pull-up-to-refresh list of board pages. Init inflates the list layout and turns off
 * indicators, fading edges, scrollbars and the pull animation. It then installs a BoardPageAdapter
 * and registers a ScrapHeapRecycler for item views that leave the screen. The public setters pass
 * straight through: scroll and refresh listeners go to the pull-to-refresh wrapper. Like, comment,
 * selection, photo and page-click listeners, the page list and the page-to-batch map go to the
 * adapter. getPageCount reads the adapter's count, and setSelection scrolls the inner ListView.
 */
package com.tencent.tin.module.detail.ui.widget;

import QUALEBEX.Batch;
import QUALEBEX.Page;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.tencent.component.widget.PullToRefreshBase;
import com.tencent.component.widget.PullToRefreshListView;
import com.tencent.component.widget.RefreshStateListener;
import com.tencent.tin.module.detail.DetailViewIds;
import com.tencent.tin.module.detail.LayoutResIds;
import com.tencent.tin.module.detail.ui.adapter.BoardPageAdapter;
import com.tencent.tin.module.detail.ui.adapter.PageClickListener;
import com.tencent.tin.module.detail.ui.adapter.PageLongClickListener;
import com.tencent.tin.module.detail.ui.adapter.PageSelectListener;
import com.tencent.tin.module.detail.ui.adapter.PhotoClickListener;

import java.util.ArrayList;
import java.util.HashMap;

public class BoardDetailView extends FrameLayout {

    /**
     * Pull-to-refresh wrapper; the real ListView, reached through getRefreshableView, holds the
     * adapter, the footer and the recycler listener.
     */
    private PullToRefreshListView listView;

    private BoardPageAdapter adapter;

    /**
     * The footer can only be added after init, because the list exists only once setupListView has
     * inflated it; the other constructors add no footer.
     */
    public BoardDetailView(Context context, View boardDetailFooter) {
        super(context);
        init();
        listView.getRefreshableView().addFooterView(boardDetailFooter);
    }

    public BoardDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BoardDetailView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setupListView();
        bindRecycleListener();
    }

    /**
     * 加载ListView
     */
    private void setupListView() {
        LayoutInflater.from(getContext()).inflate(LayoutResIds.tin_widget_detail_boarddetailview, this);
        listView = (PullToRefreshListView) findViewById(DetailViewIds.boardDetailListView);
        // Refresh fires only when the user pulls up at the end of the list, never when pulling
        // down at the top.
        listView.setMode(PullToRefreshBase.Mode.PULL_UP_TO_REFRESH);
        listView.setPullDividerVisible(false);
        listView.setPullAnimationEnabled(false);
        listView.setScrollbarFadingEnabled(false);
        listView.setShowIndicator(false);
        listView.setVerticalFadingEdgeEnabled(false);
        listView.setVerticalScrollBarEnabled(false);
        adapter = new BoardPageAdapter();
        listView.getRefreshableView().setAdapter(adapter);
    }

    /**
     * 绑定内存回收handler
     */
    private void bindRecycleListener() {
        ListView targetListView = listView.getRefreshableView();
        // Each item view moved to the scrap heap is passed to a ScrapHeapRecycler created with
        // this view as its owner.
        targetListView.setRecyclerListener(new ScrapHeapRecycler(this));
    }

    /**
     * 获取总页数
     */
    public int getPageCount() {
        // The footer was added to the ListView, not to the adapter, so it is not part of this
        // count.
        return adapter.getCount();
    }

    /**
     * 设置滑动监听器
     */
    public void setOnScrollListener(AbsListView.OnScrollListener l) {
        listView.setOnScrollListener(l);
    }

    /**
     * 设置刷新监听器
     */
    public void setOnRefreshListener(RefreshStateListener<ListView> listener) {
        listView.setOnRefreshListener(listener);
    }

    /**
     * 设置like监听器
     */
    public void setOnLikeClickListener(PageLongClickListener listener) {
        adapter.setLikeListener(listener);
    }

    /**
     * 设置评论监听器
     */
    public void setOnCommentClickListener(PageClickListener listener) {
        adapter.setCommentListener(listener);
    }

    /**
     * 设置点赞评论信息监听器
     */
    public void setOnLikeCommentInfoClickListener(PageSelectListener listener) {
        adapter.setSelectListener(listener);
    }

    /**
     * 设置page事件监听器
     */
    public void setOnPageActionListener(PhotoClickListener listener) {
        adapter.setPhotoListener(listener);
    }

    /**
     * 设置画册详细数据容器点击监听器
     */
    public void setOnPageLayoutClickListener(View.OnClickListener listener) {
        adapter.setPageClickListener(listener);
    }

    /**
     * 设置page与batch的键值对
     */
    public void setPageMapBatch(HashMap<Page, Batch> pageMap) {
        // Pages are map keys, so batch lookups depend on how Page implements equals and hashCode.
        adapter.setBatchMap(pageMap);
    }

    /**
     * 设置page
     */
    public void setPageList(ArrayList<Page> pageArrayList) {
        adapter.setPages(pageArrayList);
    }

    /**
     * 设置选中项
     */
    public void setSelection(int position) {
        listView.getRefreshableView().setSelection(position);
    }

}
