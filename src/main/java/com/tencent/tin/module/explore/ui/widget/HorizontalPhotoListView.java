/*
 * Shows a horizontally paging strip of photos for one board batch, sized from the screen width,
 * and reports how long the batch was read when the row is recycled. The constructor works out
 * square item dimensions and inflates a RecyclerViewPager with a horizontal layout manager and a
 * photo adapter given a max count of ten. It then installs a recycler listener. setBoardBatch
 * hands the batch to the adapter and starts the read timer, while setPhotoList supplies the
 * photos. recycle recycles dismissible children, reports if the batch was read for at least 500
 * ms, and drops the batch.
 */
package com.tencent.tin.module.explore.ui.widget;

import QUALEBEX.Batch;
import QUALEBEX.Board;
import QUALEBEX.BoardBatch;
import QUALEBEX.Photo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.tin.base.business.TinBusinessService;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.util.StatReporter;
import com.tencent.tin.lifecycle.Dismissible;
import com.tencent.tin.module.explore.ColorResources;
import com.tencent.tin.module.explore.ExploreDimens;
import com.tencent.tin.module.explore.ExploreIds;
import com.tencent.tin.module.explore.LayoutResourceIds;
import com.tencent.tin.module.explore.ui.adapter.PhotoAdapter;
import com.tencent.tin.module.explore.ui.adapter.PhotoItemClickListener;
import com.tencent.tin.module.explore.ui.widget.recyclerviewpager.RecyclerViewPager;

import java.util.ArrayList;

public class HorizontalPhotoListView extends FrameLayout implements Dismissible {

	private View rootView;
	private RecyclerViewPager pagerView;
	private LinearLayoutManager layoutManager;

	private PhotoAdapter photoAdapter;

	private long backgroundColor = AppContext.getResources().getColor(ColorResources.transparent);

	private static Drawable transparentDrawable = new ColorDrawable(ColorResources.transparent);
	private static int defaultItemCount = 10;
	private boolean suppressed = false;
	private long readStartTime;
	private int itemWidth;
	private int itemHeight;
	private int position;
	private int feedPosition; // 属于feed流中的位置

	private Board board;
	private Batch batch;

	public HorizontalPhotoListView(Context context) {
		super(context);
		initAll();
	}

	public HorizontalPhotoListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAll();
	}

	public HorizontalPhotoListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		initAll();
	}

	private void initAll() {
		initDimens();
		inflateView();
		setupListeners();
	}

	private void initDimens() {
		float density = AppContext.getApplication().getResources().getDisplayMetrics().density;
		// Item width is the screen width minus 10 dp on each side, and the height copies it so
		// items are square. For example, a 1080 px screen with dp10 at 30 px gives 1020 by 1020.
		itemWidth = TinBusinessService.screenWidth - (int) AppContext.getApplication().getResources().getDimension(ExploreDimens.dp10) * 2;
		itemHeight = itemWidth;
	}

	private void inflateView() {
		rootView = LayoutInflater.from(getContext()).inflate(LayoutResourceIds.tin_widget_explore_horizontal_photolist_view, this);
		pagerView = (RecyclerViewPager) rootView.findViewById(ExploreIds.boardRecyclerView);
		layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
		pagerView.setLayoutManager(layoutManager);
		photoAdapter = new PhotoAdapter();
		photoAdapter.setMaxCount(defaultItemCount);

		pagerView.setAdapter(photoAdapter);

	}

	private void setupListeners() {
		pagerView.setRecyclerListener(new HorizontalPhotoRecycleListener(this));
	}

	public void setBoardBatch(BoardBatch boardBatch) {
		// A null batch is ignored, keeping the previous batch, board and read timer.
		if (boardBatch != null) {
			photoAdapter.setBoard(boardBatch);
			// The batch and board are kept for the statistics that recycle sends.
			this.batch = boardBatch.batch;
			this.board = boardBatch.board;
			// The read timer restarts on every new batch, so getReadTime measures from the latest
			// bind.
			readStartTime = System.currentTimeMillis();

		}
	}

	public void setPhotoList(ArrayList<Photo> photoList){
		// A null list is ignored, and the adapter keeps its current photos.
		if(photoList!=null){
			photoAdapter.setPhotos(photoList);
		}
	}


	public void setOnItemClickListener(PhotoItemClickListener itemClickListener) {
		photoAdapter.setClickListener(itemClickListener);
	}

	public void refreshItems() {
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

	public long getReadTime() {
		return System.currentTimeMillis() - readStartTime;
	}

	@Override
	public void recycle() {
		for (int i = 0; i < getChildCount(); i++) {
			if (getChildAt(i) instanceof Dismissible) {
				((Dismissible) getChildAt(i)).recycle();
			}
		}
		if (batch != null) {
			// For example, if the batch is bound at time 0 and recycled at 499 ms, nothing is
			// sent. At 500 ms the int event is sent, plus the 301 code when board is non-null.
			if (getReadTime() >= 500) {
				StatReporter.reportIntEvent(batch.batchId, batch.adpos, batch.exp, (byte) 0);
				if (board != null) {
					StatReporter.reportCode301(batch.batchId, "3", board.createTime, batch.ownerUid);
				}
			}
			// The batch is cleared whether or not anything was reported, so a second recycle with
			// no new batch sends nothing.
			batch = null;
		}
	}

	public void setFeedPosition(int feedPosition) {
		this.feedPosition = feedPosition;
	}

}
