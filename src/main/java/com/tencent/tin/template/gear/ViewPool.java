/*
 * Process-wide pool of plain View objects, created lazily by the first init or getInstance call
 * with ten views and refilled five at a time whenever obtain finds it empty.
 */
package com.tencent.tin.template.gear;

import android.content.Context;
import android.view.View;

import com.tencent.tin.common.AppContext;

/**
 * Extends the raw ObjectPool type, so obtain returns Object and callers must cast it to View.
 */
public class ViewPool extends ObjectPool {
    private static ViewPool instance;

    @Override
    protected View create() {
        return createView();
    }

    private ViewPool(Context context, int initialSize, int batchSize) {
        super(context, initialSize, batchSize);
    }

    protected View createView(){
        return new View(context);
    }

    public static void init(Context context) {
        if (instance == null) {
            instance = new ViewPool(context, 10, 5);
            instance.refill();
        }
    }

    public static ViewPool getInstance() {
        init(AppContext.getApplication());
        return instance;
    }
}
