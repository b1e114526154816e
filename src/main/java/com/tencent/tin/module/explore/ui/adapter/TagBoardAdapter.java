/*
 * List adapter that shows TagBoardBatch entries as ExploreTagBoardView rows taken from a shared
 * pool, with the data held in a list owned by the adapter. setBatches clears and refills that
 * list, and appendBatches adds to its end; both then redraw. getView attaches the tag-board and
 * item click listeners only when a row is first obtained. On each bind it calls release() on the
 * row, applies the suppressed flag, and copies in the entry's tag and board list. Unlike the
 * profile and topic adapters, it installs no recycler listener.
 */
package com.tencent.tin.module.explore.ui.adapter;

import QUALEBEX.TagBoardBatch;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tencent.tin.module.explore.ui.widget.ExploreTagBoardCallback;
import com.tencent.tin.module.explore.ui.widget.ExploreTagBoardView;
import com.tencent.tin.module.explore.ui.widget.ExploreTagBoardViewPool;

import java.util.ArrayList;

public class TagBoardAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Created on the first set or append, so the adapter never holds the caller's list itself.
     */
    private ArrayList<TagBoardBatch> batches;
    private boolean suppressed = false;
    private BoardItemClickListener itemClickListener;
    private ExploreTagBoardCallback tagBoardClickListener;

    public TagBoardAdapter(Context context) {
        this.context = context;
        init();
    }

    private void init() {
    }

    public void setBatches(ArrayList<TagBoardBatch> batches) {
        if (this.batches == null) {
            this.batches = new ArrayList<>();
        } else {
            this.batches.clear();
        }

        // addAll copies the elements into the adapter's own list, so later changes to the argument
        // list do not show up here.
        this.batches.addAll(batches);

        notifyChanged();
    }

    public void appendBatches(ArrayList<TagBoardBatch> batches) {
        if (this.batches == null) {
            this.batches = new ArrayList<>();
        }
        // New entries go at the end, so existing positions keep their rows.
        this.batches.addAll(batches);

        notifyChanged();
    }

    public void setItemClickListener(BoardItemClickListener clickListener) {
        itemClickListener = clickListener;
    }

    public void setTagBoardClickListener(ExploreTagBoardCallback listener) {
        this.tagBoardClickListener = listener;
    }

    private void notifyChanged() {
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return batches == null ? 0 : batches.size();
    }

    public TagBoardBatch getBatch(int position) {
        // Positions at or past the end return null instead of throwing.
        return batches != null && batches.size() > position ? batches.get(position) : null;
    }

    @Override
    public Object getItem(int position) {
        return getBatch(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    protected ExploreTagBoardView obtainView() {
        ExploreTagBoardViewPool.getInstance().init(5, context);
        return ExploreTagBoardViewPool.getInstance().obtain(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // The cast assumes that every recycled view passed in came from this adapter, which has a
        // single view type.
        ExploreTagBoardView boardView = (ExploreTagBoardView) convertView;
        if (boardView == null) {
            boardView = obtainView();
            // Listeners are attached only to newly obtained rows, so they must be set before the
            // first getView call to reach every row.
            if (tagBoardClickListener != null) {
                boardView.setOnExploreTagBoardViewClickListener(tagBoardClickListener);
            }
            if (itemClickListener != null) {
                boardView.setOnItemClickListener(itemClickListener);
            }
        }

        TagBoardBatch batch = getBatch(position);
        if (batch != null) {
            // Runs on every bind, including a row's first, before any of the new entry's state is
            // applied.
            boardView.release();

            boardView.setSuppressed(suppressed);

            // The tag and board list are applied only when the entry has them.
            if (batch.tag != null) {
                boardView.setTag(batch.tag);
            }
            if (batch.boardBatchList != null) {
                boardView.setBoardBatchList(batch.boardBatchList);
            }
            view = boardView;
        }

        return view;
    }

    /**
     * Sends no redraw; the new value applies as each row is next bound.
     */
    public void setSuppressed(boolean suppressed) {
        this.suppressed = suppressed;
    }
}
