/*
 * Process-wide pool of MediaLayout views, created by the first init or getInstance call with three
 * layouts and refilled two at a time when obtain finds it empty.
 */
package com.tencent.tin.template.gear;

import android.content.Context;

import com.tencent.tin.common.AppContext;
import com.tencent.tin.template.widget.MediaLayout;

public class MediaLayoutPool extends ObjectPool {
    private static MediaLayoutPool instance;

    @Override
    protected MediaLayout create() {
        return createMediaLayout();
    }

    /**
     * Private, so instances come only from init, which stores the single pool in the static field.
     */
    private MediaLayoutPool(Context context, int initialSize, int batchSize) {
        super(context, initialSize, batchSize);
    }

    protected MediaLayout createMediaLayout(){
        return new MediaLayout(context);
    }

    public static void init(Context context) {
        if (instance == null) {
            instance = new MediaLayoutPool(context, 3, 2);
            instance.refill();
        }
    }

    public static MediaLayoutPool getInstance() {
        init(AppContext.getApplication());
        return instance;
    }
}
