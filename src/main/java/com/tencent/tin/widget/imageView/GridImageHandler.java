package com.tencent.tin.widget.imageView;

import android.os.Looper;
import android.os.Message;

import com.tencent.component.utils.handler.BaseHandler;

final class GridImageHandler extends BaseHandler {
    GridImageHandler(Looper looper) {
        super(looper);
    }

    public void handleMessage(Message msg) {
        if (msg.obj != null) {
            switch (msg.what) {
                case 1:
                    if (msg.obj instanceof GridImageTag) {
                        GridImageTag dec = (GridImageTag) msg.obj;
                        // A stale result, whose requestId differs from the view's current version,
                        // is not applied but is still cleared below. A result whose index is
                        // beyond the current cells is not applied either.
                        if (dec.gridImageView.version == dec.requestId
                                && dec.index < dec.gridImageView.cells.size()) {
                            dec.gridImageView.cells
                                    .get(dec.index).drawable = dec.drawable;
                            dec.gridImageView.invalidate();
                        }
                        dec.gridImageView = null;
                        dec.drawable = null;
                    }
                    break;
                // What 2 carries the GridImageView itself and only redraws it.
                case 2:
                    ((GridImageView) msg.obj).invalidate();
            }
        }
    }
}
