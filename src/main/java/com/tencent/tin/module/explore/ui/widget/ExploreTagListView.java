/*
 * Wraps a pull-to-refresh list in a frame so the explore screen can show batches of tag boards,
 * with a blank placeholder shown while the list has no rows. Construction inflates the layout,
 * sets the list up for pull-down refresh plus load-more, and installs a recycler listener. Callers
 * must then call initAdapter before any method that touches the adapter. Most public methods pass
 * listeners or refresh and load-more state straight on to the inner list, its ListView, the
 * adapter or the blank view. Attached rows can be paused as a group or visited one by one through
 * the Marker callback.
 */
package com.tencent.tin.module.explore.ui.widget;

import QUALEBEX.TagBoardBatch;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.tencent.component.widget.PullToRefreshBase.Mode;
import com.tencent.component.widget.OnRefreshListener;
import com.tencent.tin.lifecycle.Marker;
import com.tencent.tin.lifecycle.ObjectCallback;
import com.tencent.tin.module.explore.ExploreIds;
import com.tencent.tin.module.explore.LayoutResourceIds;
import com.tencent.tin.module.explore.StringResourceIds;
import com.tencent.tin.module.explore.ui.adapter.BoardItemClickListener;
import com.tencent.tin.module.explore.ui.adapter.TagBoardAdapter;
import com.tencent.tin.widget.TinPtrLoadingLayout;
import com.tencent.tin.widget.TinPullToRefreshListView;
import com.tencent.tin.widget.ValueListener;
import com.tencent.tin.widget.LoadMoreListener;
import com.tencent.tin.widget.blankView.BlankView;

import java.util.ArrayList;

public class ExploreTagListView extends FrameLayout implements Marker {

	private TinPullToRefreshListView listView;
	private TagBoardAdapter tagAdapter;
	private BlankView blankView;

	public ExploreTagListView(Context context) {
		super(context);
		setupView();
	}

	public ExploreTagListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setupView();
	}

	public ExploreTagListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setupView();
	}

	/**
	 * Inflation must come first, because setupListeners reads the list view that inflateView looks
	 * up.
	 */
	private void setupView() {
		inflateView();
		setupListeners();
	}

	private void inflateView() {
		LayoutInflater.from(getContext()).inflate(LayoutResourceIds.tin_widget_explore_taglist_view, this);
		listView = (TinPullToRefreshListView) findViewById(ExploreIds.exploreTagPullToRefrashListView);
		// Only pull-down refresh is enabled; further rows arrive through load-more, and the
		// refresh header starts invisible.
		listView.setMode(Mode.PULL_DOWN_TO_REFRESH);
		listView.setLoadMoreEnabled(true);
		listView.setShowViewWhileRefreshing(false);
		listView.getRefreshHeaderLayout().setVisibility(View.INVISIBLE);
		listView.setBackgroundColor(Color.TRANSPARENT);

		blankView = new BlankView(getContext());
		// The blank view starts in its loading state with the loading string, so a loading
		// placeholder shows until rows arrive.
		blankView.setBlankState(5, getResources().getString(StringResourceIds.loading));
		listView.setEmptyView(blankView);
	}

	private void setupListeners() {
		// The recycler listener is given this view so it can act when the ListView recycles row
		// views.
		listView.getRefreshableView().setRecyclerListener(new ExploreTagListRecycleListener(this));
	}

	/**
	 * Pauses every attached row that is an ExploreTagBoardView and skips header views and any
	 * other children. Only the rows the ListView currently holds as children are reached.
	 */
	public void stopBoardViews() {
		int childCount = listView.getRefreshableView().getChildCount();
		for (int index = 0; index < childCount; index++) {
			View child = listView.getRefreshableView().getChildAt(index);
			if (child == null || !(child instanceof ExploreTagBoardView)) {
				continue;
			}
			((ExploreTagBoardView) child).onPause();
		}
	}

	/**
	 * 判断adapter是否为空
	 */
	public boolean isAdapterEmpty() {
		// Throws NullPointerException until initAdapter has run, because tagAdapter is null before
		// then. The same holds for setDatas, appendDatas, both adapter click setters and
		// setSuppressed.
		return tagAdapter.isEmpty();
	}

	public void initAdapter() {
		// Each call builds a new adapter, which drops the batches and listeners held by the
		// previous one, so adapter listeners must be set again afterwards.
		tagAdapter = new TagBoardAdapter(getContext());
		listView.getRefreshableView().setAdapter(tagAdapter);
	}

	public void setPullLimit(int limit) {
		listView.setPullLimit(limit, Mode.PULL_DOWN_TO_REFRESH);
	}

	public void completeRefresh() {
		listView.completeRefresh();
	}

	/**
	 * Replaces the adapter's batches, while appendDatas below adds load-more pages after the
	 * existing ones.
	 */
	public void setDatas(ArrayList<TagBoardBatch> batchs) {
		tagAdapter.setBatches(batchs);
	}

	public void appendDatas(ArrayList<TagBoardBatch> batchs) {
		tagAdapter.appendBatches(batchs);
	}

	public void setOnRecyclerItemClickListener(BoardItemClickListener clickListener) {
		tagAdapter.setItemClickListener(clickListener);
	}

	/**
	 * The refresh header must be a TinPtrLoadingLayout, or the cast throws ClassCastException.
	 */
	public void setOnPullDownListener(ValueListener listener) {
		((TinPtrLoadingLayout) listView.getRefreshHeaderLayout()).setOnPullDownListener(listener);
	}

	public void setOnExploreTagBoardViewClickListener(ExploreTagBoardCallback callback) {
		tagAdapter.setTagBoardClickListener(callback);
	}

	public void addHeaderView(View view) {
		listView.getRefreshableView().addHeaderView(view);
	}

	public void setOnRefreshListener(OnRefreshListener<ListView> refreshListener) {
		listView.setOnRefreshListener(refreshListener);
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener clickListener) {
		listView.getRefreshableView().setOnItemClickListener(clickListener);
	}

	public void setOnLoadMoreListener(LoadMoreListener loadMoreListener) {
		listView.setOnLoadMoreListener(loadMoreListener);
	}

	public void setLoadMoreComplete(boolean hasMoreData) {
		listView.setLoadMoreComplete(hasMoreData);
	}

	public void setLoadMoreFailed(String msg) {
		listView.setLoadMoreFailed(msg);
	}

	public void setRefreshComplete(boolean success) {
		listView.setRefreshComplete(success);
	}

	public void setOnScrollListener(AbsListView.OnScrollListener listener) {
		listView.setOnScrollListener(listener);
	}

	public void setBlankViewBtnClickListener(OnClickListener listener) {
		blankView.setTextBtnClickListener(listener);
	}

	public void setImageBtnClickListener(OnClickListener listener) {
		blankView.setImageBtnClickListener(listener);
	}

	public void showEmptyState(int type, String title, String desc, boolean showBtn) {
		// Attaches the blank view again if the list's empty view was cleared, so the blank state
		// appears whenever the list has no rows.
		if (listView.getEmptyView() == null) {
			listView.setEmptyView(blankView);
		}
		blankView.showBlankState(type, title, desc, showBtn);
	}

	public void setSuppressed(boolean suppressed) {
		tagAdapter.setSuppressed(suppressed);
	}

	@Override
	public void forEachChild(ObjectCallback visitor) {
		// Visits only the row views the ListView currently holds as children, header rows
		// included, in their on-screen order.
		int childCount = listView.getRefreshableView().getChildCount();
		for (int i = 0; i < childCount; i++) {
			visitor.call(listView.getRefreshableView().getChildAt(i));
		}
	}
}
