/*
 * Handler on the given looper that passes loaded drawables from ViewDrawableHolder messages to
 * their TinImageView.
 */
package com.tencent.tin.widget.imageView;

import android.os.Looper;
import android.os.Message;

import com.tencent.component.utils.handler.BaseHandler;

class TinImageViewHandler extends BaseHandler {
    final TinImageView imageView;

    TinImageViewHandler(TinImageView imageView, Looper looper) {
        super(looper);
        this.imageView = imageView;
    }

    public void handleMessage(Message msg) {
        if (msg.obj != null) {
            switch (msg.what) {
                // arg1 is forwarded unchanged to onDrawableLoaded alongside the drawable.
                case 65535:
                    ViewDrawableHolder holder = (ViewDrawableHolder) msg.obj;
                    holder.imageView.onDrawableLoaded(holder.drawable, msg.arg1);
                    // Drops references so the recycled Message does not retain the view or the
                    // drawable.
                    holder.imageView = null;
                    holder.drawable = null;
                    msg.obj = null;
                    break;
            }
        }
    }
}
