/*
 * Runs on the given looper and delivers FlowImageResult messages to their FlowImageView. It
 * handles what 2 as a loaded drawable and what 3 as a failure, with arg1 passed through as the
 * image index.
 */
package com.tencent.tin.widget.imageView;

import android.os.Looper;
import android.os.Message;

import com.tencent.component.utils.handler.LooperHandler;

final class FlowImageHandler extends LooperHandler {
    FlowImageHandler(Looper looper) {
        super(looper);
    }

    public void handleMessage(Message msg) {
        if (msg.obj != null) {
            FlowImageResult holder = (FlowImageResult) msg.obj;
            switch (msg.what) {
                case 2:
                    holder.flowImageView.onDrawableLoaded(holder.drawable,
                            msg.arg1);
                    // Clears references once the result is delivered, so a pooled Message no
                    // longer holds the view or the drawable.
                    holder.flowImageView = null;
                    holder.drawable = null;
                    msg.obj = null;
                    break;
                case 3:
                    holder.flowImageView.onLoadFailed(msg.arg1);
                    holder.flowImageView = null;
                    msg.obj = null;
                    break;
            }
        }
    }
}
