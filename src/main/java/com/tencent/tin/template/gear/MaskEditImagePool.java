/*
 * Process-wide pool of MaskEditImage views, built on the first init or getInstance call. Ten views
 * are made up front, and five more each time obtain finds the pool empty.
 */
package com.tencent.tin.template.gear;

import android.content.Context;

import com.tencent.tin.common.AppContext;
import com.tencent.tin.template.widget.MaskEditImage;

public class MaskEditImagePool extends ObjectPool {
    private static MaskEditImagePool instance;

    @Override
    protected MaskEditImage create() {
        return createMaskEditImage();
    }

    private MaskEditImagePool(Context context, int initialSize, int batchSize) {
        super(context, initialSize, batchSize);
    }

    /**
     * Every pooled view uses the context given to the first init, which getInstance passes as the
     * application context.
     */
    protected MaskEditImage createMaskEditImage(){
        return new MaskEditImage(context);
    }

    public static void init(Context context) {
        if (instance == null) {
            instance = new MaskEditImagePool(context, 10, 5);
            instance.refill();
        }
    }

    public static MaskEditImagePool getInstance() {
        init(AppContext.getApplication());
        return instance;
    }
}
