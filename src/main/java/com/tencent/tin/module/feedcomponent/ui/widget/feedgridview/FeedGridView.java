/*
 * Wraps a pull-to-refresh header grid together with a FeedAdapter and a blank placeholder view,
 * and forwards feed data, listeners and refresh and load-more state to them. The constructor
 * inflates the layout and sets up pull-down refresh with load-more. initAdapter must run before
 * any method that uses feedAdapter, such as the data, count, suppression, tag id and isEmpty
 * methods, because the field stays null until then. The BlankView is built up front, but only the
 * first showBlank call installs it as the grid's empty view.
 */
package com.tencent.tin.module.feedcomponent.ui.widget.feedgridview;

import QUALEBEX.BoardBatch;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.tencent.component.image.RequestListener;
import com.tencent.component.widget.OnRefreshListener;
import com.tencent.component.widget.PullToRefreshBase.Mode;
import com.tencent.tin.lifecycle.Marker;
import com.tencent.tin.lifecycle.ObjectCallback;
import com.tencent.tin.module.feedcomponent.FeedComponentIds;
import com.tencent.tin.module.feedcomponent.LayoutRes;
import com.tencent.tin.module.feedcomponent.ui.adapter.FeedAdapter;
import com.tencent.tin.widget.LoadMoreCallback;
import com.tencent.tin.widget.TinPullToRefreshGridView;
import com.tencent.tin.widget.blankView.BlankView;

import java.util.ArrayList;

/**
 * FEED复用组件
 * 
 * 主要提供了一些常用的配置和方法，并且自带了FeedAdapter
 * 
 */
public class FeedGridView extends FrameLayout implements Marker {

	/**
	 * 下拉刷新View
	 */
	private TinPullToRefreshGridView refreshGrid;
    
	/**
	 * FeedAdapter
	 */
	private FeedAdapter feedAdapter;
    
    private BlankView blankView;

    public FeedGridView(Context context) {
        super(context);
        init();
    }

    public FeedGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FeedGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        initLayout();
    }

    private void initLayout() {
        LayoutInflater.from(getContext()).inflate(LayoutRes.tin_widget_feedcomponent_view, this);
        
        refreshGrid = (TinPullToRefreshGridView) findViewById(FeedComponentIds.feedGridView);
        // Sets pull-down refresh with load-more at the end, and the grid stays scrollable while a
        // refresh runs.
        refreshGrid.setMode(Mode.PULL_DOWN_TO_REFRESH);
        refreshGrid.setLoadMoreEnabled(true);
        refreshGrid.setDisableScrollingWhileRefreshing(false);

        // Created here so its click listeners can be set before it is first shown.
        blankView = new BlankView(getContext());
    }
    
    public void setBackgroudColor(int color) {
        refreshGrid.setBackgroundColor(color);
    }
    
    public boolean isEmpty() {
        return feedAdapter.isEmpty();
    }
    
    /**
     * Every callback of this listener is empty.
     */
    private RequestListener adapterListener = new FeedGridViewListener(this);

    /**
     * Calling this again installs a new, empty adapter in place of the old one.
     */
    public void initAdapter() {
    	feedAdapter = new FeedAdapter(getContext(), refreshGrid.getRefreshableView());
        refreshGrid.getRefreshableView().setAdapter(feedAdapter);
    }
    
    /**
     * 设置Batch列表
     * 
     * @param batches
     */
    public void setDatas(ArrayList<BoardBatch> batches) {
    	// Replaces all batches and ends the pull-down refresh in one step.
    	feedAdapter.setData(batches);
        refreshGrid.setRefreshComplete(true);
    }
    
    /**
     * 加载更多
     * @param batches
     */
    public void appendBatches(ArrayList<BoardBatch> batches) {
        // Adds to the existing data, while completion of the load-more is reported separately
        // through setLoadMoreComplete.
        feedAdapter.appendData(batches);
    }
    
    /**
     * 添加顶部View，如个人动态HeaderView
     * @param headerView
     */
    public void addHeaderView(View headerView) {
    	refreshGrid.getRefreshableView().addHeaderView(headerView);
    }

    /**
     * The null check covers calls that arrive before initLayout has set refreshGrid, such as from
     * the superclass constructor.
     */
    @Override
    public void setClipChildren(boolean clipChildren) {
        super.setClipChildren(clipChildren);
        if (refreshGrid != null) {
            refreshGrid.setClipChildren(clipChildren);
        }
    }

    /**
     * 设置下拉刷新监听
     * @param gridListener
     */
    public void setOnRefreshListener(OnRefreshListener<com.tencent.tin.module.feedcomponent.ui.widget.feedgridview.HeaderGridView> gridListener) {
    	refreshGrid.setOnRefreshListener(gridListener);
    }

	/**
	 * 设置点击事件路由
	 * @param itemListener
	 */
	public void setOnItemClickListener(AdapterView.OnItemClickListener itemListener) {
		refreshGrid.getRefreshableView().setOnItemClickListener(itemListener);
	}

    /**
     * 设置翻页
     * @param refreshListener
     */
    public void setOnLoadMoreListener(LoadMoreCallback refreshListener) {
    	refreshGrid.setOnLoadMoreListener(refreshListener);
    }
    
    /**
     * 加载更多完成
     * @param complete
     */
    public void setLoadMoreComplete(boolean complete) {
    	refreshGrid.setLoadMoreComplete(complete);
    }

    /**
     * 加载更多失败
     * @param errorMsg
     */
    public void setLoadMoreFailed(String errorMsg) {
    	refreshGrid.setLoadMoreFailed(errorMsg);
    }
    
    /**
     * 刷新完成
     * @param complete
     */
    public void setRefreshComplete(boolean complete) {
    	refreshGrid.setRefreshComplete(complete);
    }

    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
    	refreshGrid.setOnScrollListener(listener);
    }
    
    public void setBlankViewBtnClickListener(View.OnClickListener listener) {
        blankView.setTextBtnClickListener(listener);
    }
    
    public void setImageBtnClickListener(View.OnClickListener listener) {
        blankView.setImageBtnClickListener(listener);
    }
    
    /**
     * 显示空白View
     * @param iconVisibility
     * @param text
     * @param buttonText
     * @param btnVisibility
     */
    public void showBlank(int iconVisibility, String text, String buttonText, boolean btnVisibility) {
        // The view is installed on the first call only, and later calls just update its content.
        if(refreshGrid.getEmptyView() == null) {
        	refreshGrid.setEmptyView(blankView);
        }
        blankView.show(iconVisibility, text, buttonText, btnVisibility);
    }

    /**
     * Unlike showBlank, this does not install blankView as the grid's empty view.
     */
    public void showBlankDetailed(int bgImageRes, String text, String textBtnText, boolean btnVisibility, int imageBtnImageRes, boolean imageBtnVisibility, int imageBtnSize) {
        blankView.showDetailed(bgImageRes, text, textBtnText, btnVisibility, imageBtnImageRes, imageBtnVisibility, imageBtnSize);
    }
    
    /**
     * 更新指定AdapterItem的数据
     * @param batchId
     * @param likeCountDelta
     * @param commentCountDelta
     * @param viewCountDelta
     * @param shareCountDelta
     */
    public void updateAdapterItem(String batchId, final int likeCountDelta, final int commentCountDelta,
            final int viewCountDelta, final int shareCountDelta) {
        feedAdapter.updateItem(refreshGrid.getRefreshableView(), batchId, likeCountDelta, commentCountDelta, viewCountDelta, shareCountDelta);
    }
    
    /**
     * Returns the same refreshGrid field, typed as a PullToRefreshHeaderGridView.
     */
    public com.tencent.tin.module.feedcomponent.ui.widget.feedgridview.PullToRefreshHeaderGridView getGridView() {
        return refreshGrid;
    }
    
    public void setSuppressed(boolean suppressed) {
        feedAdapter.setSuppressed(suppressed);
    }

    /**
     * Visits only the grid's current child views, meaning those laid out on screen, and not every
     * adapter item.
     */
    public void forEachChild(ObjectCallback callback) {
        int count = refreshGrid.getRefreshableView().getChildCount();
        for(int i = 0; i < count; i++) {
            callback.call(refreshGrid.getRefreshableView().getChildAt(i));
        }
    }

    public void setTagId(long tagId) {
        feedAdapter.setTagId(tagId);
    }
}
