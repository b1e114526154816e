/*
 * Process-wide pool of LbsLayout views, created lazily on the first getInstance call with the
 * application context. The first fill makes five layouts, and each refill after the pool runs
 * empty makes five more.
 */
package com.tencent.tin.template.gear;

import android.content.Context;

import com.tencent.tin.common.AppContext;
import com.tencent.tin.template.widget.LbsLayout;

public class LbsLayoutPool extends ObjectPool {
    private static LbsLayoutPool instance;

    @Override
    protected LbsLayout create() {
        return createLbsLayout();
    }

    private LbsLayoutPool(Context context, int initialSize, int batchSize) {
        super(context, initialSize, batchSize);
    }

    protected LbsLayout createLbsLayout(){
        return new LbsLayout(context);
    }

    public static void init(Context context) {
        // Once the pool exists, later init calls and the context they pass are ignored.
        if (instance == null) {
            instance = new LbsLayoutPool(context, 5, 5);
            instance.refill();
        }
    }

    public static LbsLayoutPool getInstance() {
        init(AppContext.getApplication());
        return instance;
    }
}
