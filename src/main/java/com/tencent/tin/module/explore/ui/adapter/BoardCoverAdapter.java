/*
 * Feeds BoardBatch items to a RecyclerView as BoardCoverView cells, showing at most maxCount items
 * (100 by default). Each cell is built in code at full width and given the one shared click
 * handler. At bind time the cell receives its position, the cover size and the batch's board and
 * batch data, and the click handler later reads that position back to find the batch. The cover
 * size defaults come from dimension resources and can be overridden with the setters before
 * binding.
 */
package com.tencent.tin.module.explore.ui.adapter;

import QUALEBEX.BoardBatch;

import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.tencent.tin.common.AppContext;
import com.tencent.tin.lifecycle.Dismissible;
import com.tencent.tin.module.explore.ExploreDimens;
import com.tencent.tin.module.explore.ui.widget.BoardCoverView;

import java.util.ArrayList;

/**
 * 封面图片的适配器
 */
public class BoardCoverAdapter extends RecyclerView.Adapter implements Dismissible {
    /**
     * Package-visible so BoardClickListener can call it; while it is null, clicks are dropped.
     */
    BoardItemClickListener clickListener;

    /**
     * Also indexed by BoardClickListener, so the positions stored on the cells must refer to this
     * same list.
     */
    ArrayList<BoardBatch> batches = new ArrayList<>();
    private int maxCount = 100;
    private View.OnClickListener clickHandler = new BoardClickListener(this);
    private int coverWidth;
    private int coverHeight;

    {
        // Runs before the constructor body, so the dp114 by dp168 defaults, truncated to whole
        // pixels, are in place before any setter can override them.
        Resources resources = AppContext.getApplication().getResources();
        coverWidth = (int) resources.getDimension(ExploreDimens.dp114);
        coverHeight = (int) resources.getDimension(ExploreDimens.dp168);
    }

    public BoardCoverAdapter() {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createCoverHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindCover((BoardViewHolder) viewHolder, i);
    }

    public void setCoverWidth(int coverWidth) {
        this.coverWidth = coverWidth;
    }

    public void setCoverHeight(int coverHeight) {
        this.coverHeight = coverHeight;
    }

    public void setMaxCount(int count) {
        // No change notification is sent here, so the new cap is not shown until the adapter is
        // next notified.
        this.maxCount = count;
    }

    @Override
    public void recycle() {
    }

    public BoardViewHolder createCoverHolder(ViewGroup viewGroup, int i) {
        BoardCoverView coverView = new BoardCoverView(viewGroup.getContext());
        coverView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // All cells share one handler, which tells them apart by the position bindCover stores on
        // each cell.
        coverView.setOnClickListener(clickHandler);

        BoardViewHolder holder = new BoardViewHolder(coverView);

        return holder;
    }

    public void bindCover(BoardViewHolder holder, int position) {
        if (holder.itemView == null) {
            return;
        } else if (!(holder.itemView instanceof BoardCoverView)) {
            return;
        }

        BoardCoverView coverView = (BoardCoverView) holder.itemView;
        BoardBatch batch = batches.get(position);
        // A null entry is skipped and leaves the cell as it is.
        if (batch != null) {
            // The size is reapplied on each bind, so values changed through the setters also reach
            // recycled cells.
            coverView.setCoverSize(coverWidth, coverHeight);

            coverView.setPosition(position);
            coverView.setSuppressed(false);
            coverView.setFrom("3");
            coverView.setBoard(batch.board);
            coverView.setBatch(batch.batch);
        }
    }

    @Override
    public int getItemCount() {
        // Caps the count at maxCount; for example, 150 batches with the default cap give 100, and
        // a null list gives 0.
        return batches != null ? (batches.size() > maxCount ? maxCount : batches.size()) : 0;
    }

    /**
     * Stores the caller's list reference rather than a copy, so later changes to that list show up
     * on the next bind.
     */
    public void setBatches(ArrayList<BoardBatch> batches) {
        this.batches = batches;

        notifyDataSetChanged();
    }

    public void setClickListener(BoardItemClickListener listener) {
        clickListener = listener;
    }

}
