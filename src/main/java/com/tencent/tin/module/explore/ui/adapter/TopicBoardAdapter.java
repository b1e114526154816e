/*
 * List adapter that shows TopicBoardBatch entries as OperateRecommendBoardView rows taken from a
 * shared pool. The constructor installs a TopicRecyclerListener on the given list view, so rows
 * that implement Dismissible have recycle() called when they leave the screen. setBatches refills,
 * and appendBatches extends, a list owned by the adapter, and each then redraws. getView attaches
 * the item and board click listeners when a row is first obtained, then calls onBoardScrolled() on
 * each bind before copying in the entry's board batch and summary.
 */
package com.tencent.tin.module.explore.ui.adapter;

import QUALEBEX.TopicBoardBatch;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.tencent.tin.module.explore.ExploreDimens;
import com.tencent.tin.module.explore.ui.widget.OperateRecommendBoardCallback;
import com.tencent.tin.module.explore.ui.widget.OperateRecommendBoardView;
import com.tencent.tin.module.explore.ui.widget.OperateRecommendBoardViewPool;

import java.util.ArrayList;

/**
 * 专题的适配器
 */
public class TopicBoardAdapter extends BaseAdapter {
    private final Context context;
    private final AbsListView.RecyclerListener recyclerListener;
    /**
     * Created on the first set or append and filled with addAll, so the caller's list itself is
     * not held.
     */
    private ArrayList<TopicBoardBatch> batches;
    private boolean suppressed = false;
    private OperateRecommendBoardCallback boardClickListener;
    private PhotoItemClickListener clickListener;
    private int itemSpacing;

    public TopicBoardAdapter(Context context, AbsListView listView) {
        this.context = context;
        recyclerListener = new TopicRecyclerListener(this);
        // AbsListView holds a single RecyclerListener, so this replaces any listener set earlier
        // on that list view.
        listView.setRecyclerListener(recyclerListener);
        init();
    }

    private void init() {
        Resources resources = context.getResources();
        itemSpacing = (int) resources.getDimension(ExploreDimens.dp30);
    }

    public void setBatches(ArrayList<TopicBoardBatch> batches) {
        if (this.batches == null) {
            this.batches = new ArrayList<>();
        } else {
            this.batches.clear();
        }

        // addAll copies the elements, so later changes to the argument list do not reach the
        // adapter.
        this.batches.addAll(batches);

        notifyChanged();
    }

    public void appendBatches(ArrayList<TopicBoardBatch> batches) {
        if (this.batches == null) {
            this.batches = new ArrayList<>();
        }
        // New entries go at the end, so existing positions keep their rows.
        this.batches.addAll(batches);

        notifyChanged();
    }

    public void setBoardClickListener(OperateRecommendBoardCallback listener) {
        this.boardClickListener = listener;
    }

    public void setClickListener(PhotoItemClickListener listener) {
        this.clickListener = listener;
    }

    private void notifyChanged() {
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return batches == null ? 0 : batches.size();
    }

    public TopicBoardBatch getBatch(int position) {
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

    protected OperateRecommendBoardView obtainView() {
        OperateRecommendBoardViewPool.getInstance().init(5, context);
        return OperateRecommendBoardViewPool.getInstance().obtain(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        // The cast assumes that every recycled view passed in came from this adapter, which has a
        // single view type.
        OperateRecommendBoardView boardView = (OperateRecommendBoardView) convertView;
        view = boardView;
        // Listeners are attached only when a row is first obtained, so both must be set before the
        // first getView call to reach every row.
        if (view == null) {
            boardView = obtainView();
            view = boardView;
            if (clickListener != null) {
                boardView.setOnItemClickListener(clickListener);
            }
            if (boardClickListener != null) {
                boardView.setOnRecommenndBoardViewClickListener(boardClickListener);
            }
        }

        TopicBoardBatch batch = getBatch(position);
        if (batch == null) {
            view = convertView;
        } else if (batch != null) {
            // Runs on every bind, before any of the new entry's data is applied.
            boardView.onBoardScrolled();

            if (batch.boardBatch != null) {
                boardView.setBoardBatch(batch.boardBatch);
            }

            // The summary is set only when present, unlike ProfileBoardAdapter, which sets it on
            // every bind.
            if (batch.summary != null) {
                boardView.setSummary(batch.summary);
            }
        }
        return view;
    }

    public void setSuppressed(boolean suppressed) {
        this.suppressed = suppressed;
    }
}
