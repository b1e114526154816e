/*
 * Keeps a process-wide queue of ready-made FeedBoardView tiles, so callers can take one without
 * inflating it at display time. getInstance lazily creates the single pool, and prefill fills it
 * the first time only. obtain takes the head of the queue, or builds a new view when the queue is
 * empty.
 */
package com.tencent.tin.module.feedcomponent.ui.widget.feedgridview;

import android.content.Context;

import com.tencent.base.BaseApp;

import java.util.LinkedList;

public class FeedBoardViewPool {
    
    private Context appContext = null;
    
    private static final String TAG = FeedBoardViewPool.class.getSimpleName();
    
    private boolean isInit = false;
    
    private final LinkedList<FeedBoardView> mPool = new LinkedList<FeedBoardView>();
    
    public static FeedBoardViewPool instance = null;
    
    private FeedBoardViewPool() {
        appContext = BaseApp.getContext();
    }
    
    public static FeedBoardViewPool getInstance() {
        if(instance == null) {
            instance = new FeedBoardViewPool();
        }
        return instance;
    }
    
    public void prefill(int max, Context context) {
        if(isInit == true){
            return;
        }
        isInit = true;
        fillPool(max, context );
    }
    
    /**
     * Appends max new views on each call, on top of any already queued.
     */
    public void fillPool(int max, Context context ) {
        for (int i = 0; i < max; i++) {
        	FeedBoardView object = FeedBoardViewFactory.create(context);
            mPool.add(object);
        }
    }
    
    public FeedBoardView obtain(Context context) {
    	// poll returns null on an empty queue, and that null triggers a fresh view.
    	FeedBoardView view = mPool.poll();
        
        if (view == null) {
            view = FeedBoardViewFactory.create(context);
        }
        return view;
    }

    
}
