/*
 * Shows one tag entry: a clickable header with the tag name, and below it a horizontal list of
 * board batches. Data and state are pushed into the inner list view. The suppressed flag is handed
 * over only inside setBoardBatchList, so setSuppressed must come first. recycle, onPause and
 * onResume simply forward to the list view.
 */
package com.tencent.tin.module.explore.ui.widget;

import QUALEBEX.BoardBatch;
import QUALEBEX.Tag;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.tin.common.AppContext;
import com.tencent.tin.lifecycle.Dismissible;
import com.tencent.tin.module.explore.ExploreDimens;
import com.tencent.tin.module.explore.ExploreIds;
import com.tencent.tin.module.explore.LayoutResourceIds;
import com.tencent.tin.module.explore.ui.adapter.BoardItemClickListener;
import com.tencent.tin.widget.TinTextView;

import java.util.ArrayList;

public class ExploreTagBoardView extends FrameLayout implements Dismissible {
    /**
     * Resolved once when the class loads, so app resources must be reachable by then.
     */
    private static final int TAG_HEIGHT = (int) AppContext.getResources2().getDimension(ExploreDimens.dp100);

    private static final int defaultHeight = TAG_HEIGHT;

    Tag tag;
    private ArrayList<BoardBatch> boardBatches;
    private TinTextView tagNameView;

    private HorizontalBoardListView boardListView;

    private boolean suppressed = false;

    ExploreTagBoardCallback listener;
    
    private View headerContainer;

    private View.OnClickListener headerClickListener = new ExploreTagBoardClickListener(this);

    public ExploreTagBoardView(Context context) {
        super(context);
        initView();
    }

    public ExploreTagBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ExploreTagBoardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        inflateViews();
    }

    private void inflateViews() {
        View rootView = LayoutInflater.from(getContext()).inflate(LayoutResourceIds.tin_widget_explore_taglist_item_view, this);
        tagNameView = (TinTextView) rootView.findViewById(ExploreIds.tagName);
        
        headerContainer = rootView.findViewById(ExploreIds.exploreHeaderContainer);
        // Header clicks go to a listener object built with this view.
        headerContainer.setOnClickListener(headerClickListener);

        boardListView = (HorizontalBoardListView) rootView.findViewById(ExploreIds.horizontalBoardListView);
    }

    public void release() {
    }

    public void setSuppressed(boolean suppressed) {
        this.suppressed = suppressed;
    }

    public void setTag(Tag tag) {
        this.tag = tag;
        // A null tag or an empty name leaves the current name text as it is.
        if (tag != null && !TextUtils.isEmpty(tag.name)) {
            tagNameView.setText(tag.name);
        }
    }

    public void setBoardBatchList(ArrayList<BoardBatch> boardBatches) {
        this.boardBatches = boardBatches;
        // A null list is stored, but the list view keeps its previous content.
        if (boardBatches != null) {
            boardListView.setSuppressed(suppressed);
            boardListView.setBoardBatchList(boardBatches);
        }
    }

    public void setOnItemClickListener(BoardItemClickListener listener) {
        boardListView.setOnItemClickListener(listener);
    }

    public void setOnExploreTagBoardViewClickListener(ExploreTagBoardCallback listener) {
        this.listener = listener;
    }

    @Override
    public void recycle() {
        boardListView.recycle();
    }

    /**
     * Pausing and resuming only forward to the list's updateVisibleCovers and refreshPager.
     */
    public void onPause() {
        boardListView.updateVisibleCovers();
    }

    public void onResume() {
        boardListView.refreshPager();
    }
}
