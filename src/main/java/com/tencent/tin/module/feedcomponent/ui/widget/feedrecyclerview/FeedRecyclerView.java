/*
 * Wraps a TwoWayView list of feeds in a FrameLayout. Every constructor inflates the layout,
 * attaches a TwoWayViewHelper that carries the scroll and touch listeners, and installs a
 * FeedRecyclerAdapter that setDatas later fills.
 */
package com.tencent.tin.module.feedcomponent.ui.widget.feedrecyclerview;

import QUALEBEX.Feed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.tencent.tin.module.feedcomponent.FeedComponentIds;
import com.tencent.tin.module.feedcomponent.LayoutRes;
import com.tencent.tin.module.feedcomponent.ui.adapter.FeedRecyclerAdapter;
import com.tencent.tin.module.feedcomponent.ui.widget.component.twowayview.TwoWayView;
import com.tencent.tin.module.feedcomponent.ui.widget.component.twowayview.core.TwoWayViewHelper;

import java.util.ArrayList;

public class FeedRecyclerView extends FrameLayout {
    private TwoWayView recyclerView;
    private TwoWayViewHelper viewHelper;
    private FeedRecyclerAdapter adapter;

    public FeedRecyclerView(Context context) {
        super(context);
        init();
    }

    public FeedRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FeedRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * The order matters: initListeners needs viewHelper and initAdapter needs recyclerView, and
     * initRecyclerView assigns both.
     */
    private void init() {
        initRecyclerView();
        initListeners();
        initAdapter();
    }

    private void initRecyclerView() {
        // Inflating with this frame as root returns the frame itself, so findViewById searches the
        // children just added to it.
        recyclerView = (TwoWayView) LayoutInflater.from(getContext()).inflate(LayoutRes.tin_widget_feedcomponent_feedrecyclerview, this).findViewById(FeedComponentIds.feedRecyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLongClickable(true);
        // The helper is the object the scroll and touch listeners are registered on in
        // initListeners.
        viewHelper = TwoWayViewHelper.attachTo(recyclerView);
    }

    private void initListeners() {
        viewHelper.setScrollListener(new FeedRecyclerScrollListener(this));
        viewHelper.setTouchListener(new FeedRecyclerTouchListener(this));
    }

    /**
     * Because this is public, a caller can run it again; each call builds a fresh adapter and sets
     * it on the list, so feeds given to the previous adapter are no longer shown.
     */
    public void initAdapter() {
        adapter = new FeedRecyclerAdapter(getContext(), recyclerView, LayoutRes.tin_widget_feedcomponent_feedrecyclerview);
        recyclerView.setAdapter(adapter);
    }

    /**
     * The list is handed straight to the current adapter, so it must run after initAdapter, which
     * every constructor does.
     */
    public void setDatas(ArrayList<Feed> feedArrayList) {
        adapter.setFeeds(feedArrayList);
    }
}
