/*
 * Process-wide pool of TagView instances, created lazily by the first init or getInstance call
 * with three views and refilled one at a time when obtain finds it empty.
 */
package com.tencent.tin.template.gear;

import android.content.Context;

import com.tencent.tin.common.AppContext;
import com.tencent.tin.template.widget.TagView;

public class TagViewPool extends ObjectPool {
    private static TagViewPool instance;

    @Override
    protected TagView create() {
        return createTagView();
    }

    private TagViewPool(Context context, int initialSize, int batchSize) {
        super(context, initialSize, batchSize);
    }

    protected TagView createTagView(){
        return new TagView(context);
    }

    public static void init(Context context) {
        if (instance == null) {
            instance = new TagViewPool(context, 3, 1);
            instance.refill();
        }
    }

    /**
     * Returns a non-null pool, since it runs init first.
     */
    public static TagViewPool getInstance() {
        init(AppContext.getApplication());
        return instance;
    }
}
