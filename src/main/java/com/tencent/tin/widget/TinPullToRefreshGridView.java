/*
 * Keeps one footer view and two flags, loadMoreEnabled and hasMore, and sends every load request
 * through loadMore. The two listeners built in init call it with AUTO or CLICK; it checks the
 * footer state and the flags, then asks the callback. The owner closes each request with
 * setLoadMoreComplete, setLoadMoreFailed, notifyDataLoaded or setRefreshResult, each of which
 * settles the footer and tells the callback.
 */
package com.tencent.tin.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.component.widget.PullToRefreshBase;
import com.tencent.component.widget.internal.AbsLoadingLayout;
import com.tencent.tin.module.feedcomponent.ui.widget.feedgridview.HeaderGridView;
import com.tencent.tin.module.feedcomponent.ui.widget.feedgridview.PullToRefreshHeaderGridView;

/**
 * Pull-to-refresh grid (with header rows) with the app's header and a load-more footer: when the last row shows, the
 * LoadMoreCallback is asked for the next page; the owner then reports the outcome through
 * setLoadMoreComplete or setLoadMoreFailed.
 */
public class TinPullToRefreshGridView extends PullToRefreshHeaderGridView
{
    /**
     * What started a load: reaching the end of the grid, or a tap on the failed footer.
     */
    public enum EventSource
    {
        AUTO, CLICK
    }

    private LoadMoreFooter footer;
    private LoadMoreCallback loadMoreListener;
    /**
     * The footer is in the grid only while this is true; it starts out of the grid.
     */
    private boolean loadMoreEnabled = false;
    /**
     * Assumed true until the owner reports otherwise.
     */
    private boolean hasMore = true;

    public TinPullToRefreshGridView(Context context)
    {
        super(context);
        init(context);
    }

    public TinPullToRefreshGridView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    private void init(Context context)
    {
        // One footer for the life of the view, so removing and re-adding it brings back the same
        // state and text.
        footer = new LoadMoreFooter(context);
        footer.setOnClickListener(new FooterRetryListener(this));
        setOnLastItemVisibleListener(new LastItemLoadMoreListener(this));
    }

    @Override
    protected AbsLoadingLayout createLoadingLayout(Context context, PullToRefreshBase.Mode mode, AttributeSet attrs)
    {
        return new TinPtrLoadingLayout(context, mode);
    }

    public void setOnLoadMoreListener(LoadMoreCallback listener)
    {
        this.loadMoreListener = listener;
    }

    /**
     * Adds the footer to the grid, or removes it.
     */
    public void setLoadMoreEnabled(boolean enabled)
    {
        // Skipping an unchanged value keeps the footer from being added twice or removed when it
        // is absent.
        if (enabled == loadMoreEnabled)
            return;
        loadMoreEnabled = enabled;
        HeaderGridView gridView = getRefreshableView();
        if (enabled)
            gridView.addFooterView(footer);
        else
            gridView.removeFooterView(footer);
    }

    public boolean isLoadMoreEnabled()
    {
        return loadMoreEnabled;
    }

    public void setLoadMoreTextLoading(String text)
    {
        footer.setLoadingText(text);
    }

    public void setHasMoreInitially(boolean hasMore)
    {
        this.hasMore = hasMore;
        // Resets the footer to hidden without telling the callback.
        footer.setState(LoadMoreFooter.STATE_IDLE, null);
    }

    /**
     * A page has come in: the footer settles, showing "no more" when nothing follows.
     */
    public void setLoadMoreComplete(boolean hasMore)
    {
        setLoadMoreComplete(hasMore, true);
    }

    public void setLoadMoreComplete(boolean hasMore, boolean showNoMore)
    {
        this.hasMore = hasMore;
        // More pages, or no "no more" wanted, hide the footer; only a known end with showNoMore
        // true shows the "no more" text.
        footer.setState(hasMore || !showNoMore ? LoadMoreFooter.STATE_IDLE : LoadMoreFooter.STATE_NO_MORE, null);
        if (loadMoreListener != null)
            loadMoreListener.onLoadMoreComplete(this);
    }

    /**
     * The next page failed: the footer shows the message and a tap tries again.
     */
    public void setLoadMoreFailed(String message)
    {
        footer.setState(LoadMoreFooter.STATE_FAILED, message);
        if (loadMoreListener != null)
            loadMoreListener.onLoadMoreComplete(this);
    }

    /**
     * A first page (or refresh) has come in: ends the refresh and settles the footer.
     */
    public void notifyDataLoaded(boolean success, boolean hasMore)
    {
        setRefreshComplete(success);
        // Passing false for showNoMore means a first page with nothing after it shows no footer at
        // all.
        setLoadMoreComplete(hasMore, false);
    }

    /**
     * A refresh has ended: on success the footer follows hasMore, on failure it shows the message.
     */
    public void setRefreshResult(boolean success, boolean hasMore, String message)
    {
        setRefreshComplete(success);
        if (success)
            setLoadMoreComplete(hasMore, false);
        else
            setLoadMoreFailed(message);
    }

    public void completeRefresh()
    {
        setRefreshComplete(true);
    }

    public void finishRefresh()
    {
        setRefreshComplete(true);
    }

    void loadMore(EventSource source)
    {
        // A footer that is already loading blocks a second request, so a tap and a scroll cannot
        // both fetch the same page.
        if (!loadMoreEnabled || loadMoreListener == null || footer.state == LoadMoreFooter.STATE_LOADING)
            return;
        HeaderGridView grid = getRefreshableView();
        // an empty grid has no page to follow: its first page comes from the owner's refresh
        if (source == EventSource.AUTO && (!hasMore || footer.state == LoadMoreFooter.STATE_FAILED
            || grid.getCount() <= (grid.getHeaderViewCount() + grid.getFooterViewCount()) * grid.getNumColumnsCompat()))
            return;
        // A false answer leaves the footer as it was, so a later scroll or tap can ask again.
        if (loadMoreListener.onLoadMore(this, source))
            footer.setState(LoadMoreFooter.STATE_LOADING, null);
    }
}
