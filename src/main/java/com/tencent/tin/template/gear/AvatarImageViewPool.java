/*
 * Keeps one process-wide pool of avatar image views. getInstance calls init with the application
 * context; only the first init builds the pool and fills it with three views, and each later
 * refill adds one more.
 */
package com.tencent.tin.template.gear;

import android.content.Context;

import com.tencent.tin.common.AppContext;
import com.tencent.tin.widget.imageView.TinAvatarImageView;

public class AvatarImageViewPool extends ObjectPool {
    private static AvatarImageViewPool instance;

    @Override
    protected TinAvatarImageView create() {
        return createAvatarView();
    }

    private AvatarImageViewPool(Context context, int initialSize, int batchSize) {
        super(context, initialSize, batchSize);
    }

    protected TinAvatarImageView createAvatarView(){
        return new TinAvatarImageView(context,null);
    }

    public static void init(Context context) {
        if (instance == null) {
            instance = new AvatarImageViewPool(context, 3, 1);
            instance.refill();
        }
    }

    public static AvatarImageViewPool getInstance() {
        init(AppContext.getApplication());
        return instance;
    }
}
