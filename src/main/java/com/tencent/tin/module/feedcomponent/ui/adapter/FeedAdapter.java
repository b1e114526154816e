/*
 * Keeps its own list of BoardBatch entries and binds each one to a FeedBoardView, taken from
 * FeedBoardViewPool when the grid has no view to reuse. setSuppressed and setTagId only store
 * values that getView passes on at the next bind. updateItem changes counts in place and redraws
 * only the views on screen. Every list change goes through notifyDataSetChanged so the grid asks
 * for its views again.
 */
package com.tencent.tin.module.feedcomponent.ui.adapter;

import QUALEBEX.BoardBatch;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.tencent.tin.module.feedcomponent.ui.widget.feedgridview.FeedBoardView;
import com.tencent.tin.module.feedcomponent.ui.widget.feedgridview.FeedBoardViewPool;

import java.util.ArrayList;

/**
 * Adapter of FeedGridView: one FeedBoardView (cover, title and counts) per BoardBatch, two to a
 * row.
 */
public class FeedAdapter extends BaseAdapter
{
    static final String TAG = FeedAdapter.class.getSimpleName();

    final Context context;
    final GridView gridView;
    /**
     * setData and appendData copy entries into this list, so the caller's list can change without
     * affecting the grid, though the BoardBatch objects themselves are shared.
     */
    private final ArrayList<BoardBatch> batches = new ArrayList<BoardBatch>();
    private boolean suppressed = false;
    private long tagId = 0;

    public FeedAdapter(Context context, GridView gridView)
    {
        this.context = context;
        this.gridView = gridView;
    }

    /**
     * Replaces the items. A null list empties the grid.
     */
    public void setData(ArrayList<BoardBatch> data)
    {
        batches.clear();
        if (data != null)
        {
            batches.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Adds to the end without clearing; a null list still triggers a refresh.
     */
    public void appendData(ArrayList<BoardBatch> data)
    {
        if (data != null)
        {
            batches.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Covers are loaded in suppressed mode (see FeedBoardView.setSuppressed) from the next bind on.
     */
    public void setSuppressed(boolean suppressed)
    {
        this.suppressed = suppressed;
    }

    /**
     * A tag id other than 0 turns on exposure reports for the boards of this grid.
     */
    public void setTagId(long tagId)
    {
        this.tagId = tagId;
    }

    /**
     * Adds the deltas to the counts of the board of batchId, and shows them on its view if it is on
     * screen.
     */
    public void updateItem(GridView grid, String batchId, int likeCountDelta, int commentCountDelta, int viewCountDelta, int shareCountDelta)
    {
        if (batchId == null)
        {
            return;
        }
        // The loop doesn't stop at a match, so every batch with this id gets the deltas. A view is
        // matched through the position getView gave it. The share count is stored, but setCounts
        // only shows likes, comments and views.
        for (int i = 0; i < batches.size(); i++)
        {
            BoardBatch boardBatch = batches.get(i);
            if (boardBatch == null || boardBatch.board == null || !batchId.equals(boardBatch.batchId))
            {
                continue;
            }
            boardBatch.board.likeNum += likeCountDelta;
            boardBatch.board.commentNum += commentCountDelta;
            boardBatch.board.viewNum += viewCountDelta;
            boardBatch.board.shareNum += shareCountDelta;
            int count = grid.getChildCount();
            for (int c = 0; c < count; c++)
            {
                View child = grid.getChildAt(c);
                if (child instanceof FeedBoardView && ((FeedBoardView) child).getPosition() == i)
                {
                    ((FeedBoardView) child).setCounts(boardBatch.board.likeNum, boardBatch.board.commentNum, boardBatch.board.viewNum);
                }
            }
        }
    }

    @Override
    public int getCount()
    {
        return batches.size();
    }

    @Override
    public BoardBatch getItem(int position)
    {
        // Out-of-range positions give null instead of throwing.
        return position >= 0 && position < batches.size() ? batches.get(position) : null;
    }

    @Override
    public long getItemId(int position)
    {
        // The id is just the position, so ids change when items move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        FeedBoardView boardView;
        if (convertView instanceof FeedBoardView)
        {
            boardView = (FeedBoardView) convertView;
            // The view shown before is closed (exposure report, cover load cancelled) before reuse.
            boardView.dismiss();
            boardView.recycle();
        }
        else
        {
            boardView = FeedBoardViewPool.getInstance().obtain(context);
            boardView.resetView();
        }
        BoardBatch boardBatch = batches.get(position);
        // Position is set first because updateItem finds on-screen views by it; the suppressed
        // flag and tag id are set before the data so they apply to this bind.
        boardView.setPosition(position);
        boardView.setFeedPosition(position);
        boardView.setSuppressed(suppressed);
        boardView.setTagId(tagId);
        boardView.setBatch(boardBatch.batch);
        boardView.setBoard(boardBatch.board);
        return boardView;
    }
}
