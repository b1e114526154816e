/*
 * Runs from the view's message queue after a network load and shows the request's drawable through
 * the owner's showDrawable, which ignores null.
 */
package com.tencent.tin.module.feedcomponent.ui.widget.feedlistview;

import com.tencent.component.image.ImageRequest;

class PhotoPostRunnable implements Runnable {

    final PhotoLoadListener listener;
    final ImageRequest request;

    PhotoPostRunnable(PhotoLoadListener listener, ImageRequest request){
        this.listener = listener;
        this.request = request;
    }

    @Override
    public void run() {
        listener.owner.showDrawable(listener.view, request.getDrawable());
    }
}
