/*
 * Adapts a list of Feed rows to a RecyclerView, creating a fresh FeedItemView per holder and
 * binding it by position. Binding tells the row whether the list is moving, and a recycled
 * holder's row is released through recycle. setFeeds copies the caller's list and refreshes
 * everything.
 */
package com.tencent.tin.module.feedcomponent.ui.adapter;

import QUALEBEX.Feed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tencent.tin.module.feedcomponent.feed.item.FeedItemView;

import java.util.ArrayList;

/**
 * Feed rows for a RecyclerView: one FeedItemView per Feed.
 */
public class FeedRecyclerAdapter extends RecyclerView.Adapter<FeedRecyclerAdapter.FeedHolder>
{

    final Context context;
    final RecyclerView recyclerView;
    final int layoutId;
    private final ArrayList<Feed> feeds = new ArrayList<Feed>();

    public FeedRecyclerAdapter(Context context, RecyclerView recyclerView, int layoutId)
    {
        this.context = context;
        this.recyclerView = recyclerView;
        this.layoutId = layoutId;
    }

    /**
     * Replaces the rows; null empties the list.
     */
    public void setFeeds(ArrayList<Feed> feedList)
    {
        feeds.clear();
        if (feedList != null)
        {
            feeds.addAll(feedList);
        }
        notifyDataSetChanged();
    }

    @Override
    public FeedHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Rows are built from the parent's context, not the stored one.
        FeedItemView itemView = new FeedItemView();
        itemView.init(LayoutInflater.from(parent.getContext()), parent);
        return new FeedHolder(itemView);
    }

    @Override
    public void onBindViewHolder(FeedHolder holder, int position)
    {
        // The third argument is true while the list is scrolling or settling, that is, whenever
        // the scroll state isn't idle.
        holder.item.updateItem(position, feeds.get(position), recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE, true);
    }

    @Override
    public void onViewRecycled(FeedHolder holder)
    {
        holder.item.recycle();
    }

    @Override
    public int getItemCount()
    {
        return feeds.size();
    }

    static final class FeedHolder extends RecyclerView.ViewHolder
    {
        final FeedItemView item;

        FeedHolder(FeedItemView item)
        {
            super(item.getRootView());
            this.item = item;
            // The tag lets code that only has the row's root view get its FeedItemView.
            item.getRootView().setTag(item);
        }
    }
}
