/*
 * List adapter that shows ProfileBoardBatch entries as OperateRecommendPersonView rows taken from
 * a shared pool. The constructor registers a ProfileRecyclerListener on the given list view, so
 * rows leaving the screen have recycle() called when they are Dismissible. setBatches replaces,
 * and appendBatches extends, a list owned by the adapter, and each then redraws. For each entry,
 * getView resets the row, applies the current suppressed flag, and copies in the entry's profile,
 * board list and summary.
 */
package com.tencent.tin.module.explore.ui.adapter;

import QUALEBEX.ProfileBoardBatch;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.tencent.tin.module.explore.ui.widget.OperateRecommendPersonCallback;
import com.tencent.tin.module.explore.ui.widget.OperateRecommendPersonView;
import com.tencent.tin.module.explore.ui.widget.OperateRecommendPersonViewPool;

import java.util.ArrayList;

/**
 * 名人推荐的适配器
 *
 */
public class ProfileBoardAdapter extends BaseAdapter {
    private OperateRecommendPersonCallback clickListener;

    private final Context context;
    /**
     * Created on the first set or append and filled with addAll, so the caller's list itself is
     * not held.
     */
    private ArrayList<ProfileBoardBatch> batches;
    /**
     * Read on each getView call; changing it sends no redraw, so it reaches rows only as they are
     * rebound.
     */
    private boolean suppressed = false;
    private final AbsListView.RecyclerListener recyclerListener;

    public ProfileBoardAdapter(Context context, AbsListView listView) {
        this.context = context;
        recyclerListener = new ProfileRecyclerListener(this);
        // AbsListView holds a single RecyclerListener, so this replaces any listener set earlier
        // on that list view.
        listView.setRecyclerListener(recyclerListener);
        init();
    }

    private void init() {
    }

    public void setBatches(ArrayList<ProfileBoardBatch> batches) {
        // The existing list is reused, and a null argument just leaves it empty, which makes
        // getCount return 0.
        if (this.batches == null) {
            this.batches = new ArrayList<>();
        } else {
            this.batches.clear();
        }

        if (batches != null) {
            this.batches.addAll(batches);
        }

        notifyChanged();
    }

    public void appendBatches(ArrayList<ProfileBoardBatch> batches) {
        if (this.batches == null) {
            this.batches = new ArrayList<>();
        }
        // New entries go at the end, so existing positions keep their rows.
        this.batches.addAll(batches);

        notifyChanged();
    }

    public void setClickListener(OperateRecommendPersonCallback clickListener) {
        this.clickListener = clickListener;
    }

    private void notifyChanged() {
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return batches == null ? 0 : batches.size();
    }

    public ProfileBoardBatch getBatch(int position) {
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

    protected OperateRecommendPersonView obtainView() {
        OperateRecommendPersonViewPool.getInstance().init(5, context);
        return OperateRecommendPersonViewPool.getInstance().obtain(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // The cast assumes that every recycled view passed in came from this adapter, which has a
        // single view type.
        OperateRecommendPersonView boardView = (OperateRecommendPersonView) convertView;
        if (boardView == null) {
            boardView = obtainView();
            // The click listener is attached only when a row is first obtained, so a listener set
            // later reaches only rows created after that.
            if (clickListener != null) {
                boardView.setOnRecommenndPersonViewClickListener(clickListener);
            }
        }

        ProfileBoardBatch batch = getBatch(position);
        if (batch != null) {
            // recycle() runs before suppression and the new data are applied.
            boardView.recycle();

            boardView.setSuppressed(suppressed);

            // The profile and board list are replaced only when present, while the summary is set
            // on every bind, even when it is null.
            if (batch.profile != null) {
                boardView.setProfile(batch.profile);
            }

            if (batch.boardBatchList != null) {
                boardView.setBoardBatchList(batch.boardBatchList);
            }
            boardView.setSummary(batch.summary);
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
