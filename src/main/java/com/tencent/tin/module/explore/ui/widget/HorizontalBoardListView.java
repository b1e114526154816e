/*
 * Shows a horizontally paging strip of board covers inside a feed row, using a cover adapter that
 * is given a max count of ten. The constructor works out the item spacing, inflates the pager with
 * a horizontal LinearLayoutManager and the adapter, and then installs a recycler listener. Callers
 * supply board batches and click listeners, and can release the cover images of items on screen.
 * On recycle it recycles its dismissible children. If a batch is held and was read for at least
 * 500 ms, it then reports read statistics once.
 */
package com.tencent.tin.module.explore.ui.widget;

import QUALEBEX.Batch;
import QUALEBEX.Board;
import QUALEBEX.BoardBatch;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.util.StatReporter;
import com.tencent.tin.lifecycle.Dismissible;
import com.tencent.tin.module.explore.ColorResources;
import com.tencent.tin.module.explore.ExploreDimens;
import com.tencent.tin.module.explore.ExploreIds;
import com.tencent.tin.module.explore.LayoutResourceIds;
import com.tencent.tin.module.explore.ui.adapter.BoardCoverAdapter;
import com.tencent.tin.module.explore.ui.adapter.BoardItemClickListener;
import com.tencent.tin.module.explore.ui.widget.recycler.HorizontalPagerRecyclerView;

import java.util.ArrayList;

public class HorizontalBoardListView extends FrameLayout implements Dismissible {

	private View rootView;
	private HorizontalPagerRecyclerView pagerView;
	private LinearLayoutManager layoutManager;

	private BoardCoverAdapter boardAdapter;
	private long backgroundColor = AppContext.getResources().getColor(ColorResources.transparent);
	private static Drawable transparentDrawable = new ColorDrawable(ColorResources.transparent);
	/**
	 * Passed to the adapter's setMaxCount once, when the adapter is created in inflateView.
	 */
	private static int defaultItemCount = 10;
	private boolean suppressed = false;
	private long readStartTime;

	private int itemSpacing;
	private int position;
	private int feedPosition; // 属于feed流中的位置
	private Board board;
	private Batch batch;

	public HorizontalBoardListView(Context context) {
		super(context);
		initAll();
	}

	public HorizontalBoardListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAll();
	}

	public HorizontalBoardListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		initAll();
	}

	private void initAll() {
		// initDimens must run before inflateView, which hands itemSpacing to the pager.
		initDimens();
		inflateView();
		setupListeners();
	}

	public void setItemWidth(int pixel) {
		boardAdapter.setCoverWidth(pixel);
	}

	public void setItemHeight(int pixel) {
		boardAdapter.setCoverHeight(pixel);
	}

	/**
	 * The value is kept and pushed to the pager at once, so it takes effect without inflating
	 * again.
	 */
	public void setItemSpacing(int pixel) {
		itemSpacing = pixel;
		pagerView.setSpacing(itemSpacing);
	}

	private void initDimens() {
		float density = AppContext.getApplication().getResources().getDisplayMetrics().density;
		// Spacing comes from the dp3 dimension, which getDimension returns in pixels; the cast
		// truncates it to an int.
		itemSpacing = (int) AppContext.getResources().getDimension(ExploreDimens.dp3);
	}

	private void inflateView() {
		rootView = LayoutInflater.from(getContext()).inflate(LayoutResourceIds.tin_widget_explore_horizontal_boardlist_view, this);
		pagerView = (HorizontalPagerRecyclerView) rootView.findViewById(ExploreIds.boardRecyclerView);
		layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
		pagerView.setLayoutManager(layoutManager);
		pagerView.setSpacing(itemSpacing);
		boardAdapter = new BoardCoverAdapter();
		boardAdapter.setMaxCount(defaultItemCount);

		pagerView.setAdapter(boardAdapter);

	}

	private void setupListeners() {
		pagerView.setRecyclerListener(new HorizontalBoardRecycleListener(this));
	}

	public void setBoardBatchList(ArrayList<BoardBatch> boardBatchs) {
		// A null list is ignored, and the adapter keeps its current batches.
		if (boardBatchs != null) {
			boardAdapter.setBatches(boardBatchs);
		}
	}

	public void setOnItemClickListener(BoardItemClickListener itemClickListener) {
		boardAdapter.setClickListener(itemClickListener);
	}

	/**
	 * Releases covers for adapter positions from the pager's first item position up to, but not
	 * including, its last one. Positions with no laid-out view return null and are skipped.
	 */
	public void updateVisibleCovers() {
		int firstPostion = pagerView.getFirstItemPosition();
		int lastPosition = pagerView.getLastItemPosition();
		for (int pos = firstPostion; pos < lastPosition; pos++) {
			View child = layoutManager.findViewByPosition(pos);
			if (child != null && child instanceof BoardCoverView) {
				((BoardCoverView) child).releaseCover();
			}
		}
	}

	@Override
	public Bitmap getDrawingCache(boolean autoScale) {
		// Always returns null, so this view never hands out a drawing-cache bitmap.
		return null;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public int getPosition() {
		return this.position;
	}

	public void setSuppressed(boolean suppressed) {
		this.suppressed = suppressed;
	}

	/**
	 * Milliseconds since readStartTime; for example, a start of 10,000 and a current time of
	 * 10,750 gives 750.
	 */
	public long getReadTime() {
		return System.currentTimeMillis() - readStartTime;
	}

	@Override
	public void recycle() {
		// Direct children of this frame that are Dismissible are recycled first.
		for (int i = 0; i < getChildCount(); i++) {
			if (getChildAt(i) instanceof Dismissible) {
				((Dismissible) getChildAt(i)).recycle();
			}
		}
		if (batch != null) {
			// Statistics need at least 500 ms of read time, and the 301 code is sent only when a
			// board is also held.
			if (getReadTime() >= 500) {
				StatReporter.reportIntEvent(batch.batchId, batch.adpos, batch.exp, (byte) 0);
				if (board != null) {
					StatReporter.reportCode301(batch.batchId, "3", board.createTime, batch.ownerUid);
				}
			}
			// Clearing batch makes a later recycle skip reporting until another batch is held, so
			// each held batch is reported at most once.
			batch = null;
		}
	}

	public void setFeedPosition(int feedPosition) {
		this.feedPosition = feedPosition;
	}

	public void refreshPager() {
		// Tells the pager's adapter that its data changed, so the items on screen bind again.
		pagerView.getAdapter().notifyDataSetChanged();
	}
}
