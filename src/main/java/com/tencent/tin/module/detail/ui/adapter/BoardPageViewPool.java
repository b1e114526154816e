/*
 * Keeps one shared queue of ready-made board page views so callers can take one instead of
 * building it. prepare fills the queue, obtain takes views from the front, and a fresh view is
 * built when the queue is empty.
 */
package com.tencent.tin.module.detail.ui.adapter;

import android.content.Context;

import com.tencent.base.BaseApp;
import com.tencent.tin.module.detail.ui.widget.BoardPageView;
import com.tencent.tin.module.detail.ui.widget.BoardViewFactory;

import java.util.LinkedList;

public class BoardPageViewPool {

    private static final String TAG = BoardPageViewPool.class.getSimpleName();

    /**
     * Created lazily on the first getInstance call; later calls return the same object.
     */
    public static BoardPageViewPool instance = null;

    private Context context = null;

    private boolean initialized = false;

    private final LinkedList<BoardPageView> pageViews = new LinkedList<>();

    private BoardPageViewPool() {
        context = BaseApp.getContext();
    }

    public static BoardPageViewPool getInstance() {
        if (instance == null) {
            instance = new BoardPageViewPool();
        }

        return instance;
    }

    public void prepare(int num, Context context) {

        // The flag makes prepare fill the pool only once, so a second call adds nothing whatever
        // its count; fillPool has no such guard.
        if (!initialized) {
            initialized = true;
            fillPool(num, context);
        }
    }

    public void fillPool(int num, Context context) {
        for (int i = 0; i < num; ++i) {
            // Pre-built views use the application context captured in the constructor.
            BoardPageView pageView = BoardViewFactory.createPageView(this.context);
            pageViews.add(pageView);
        }
    }

    public BoardPageView obtain(Context context) {
        // poll returns null on an empty list instead of throwing, which selects the fallback
        // below.
        BoardPageView ret = pageViews.poll();
        if (ret == null) {
            ret = BoardViewFactory.createPageView(context);
        }
        return ret;
    }

}
