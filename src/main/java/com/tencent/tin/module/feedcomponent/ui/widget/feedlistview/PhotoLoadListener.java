/*
 * Receives the asynchronous photo load for one image view and shows the drawable through the
 * owner's showDrawable. A cached result is shown at once. A network result is posted to the view's
 * UI thread, and only while the view's tag still equals the requested url.
 */
package com.tencent.tin.module.feedcomponent.ui.widget.feedlistview;

import com.tencent.component.image.ImageRequest;
import com.tencent.component.image.RequestListener;
import com.tencent.tin.module.feedcomponent.ui.widget.feedlistview.feedview.FeedSimpleImageView;

class PhotoLoadListener implements RequestListener {

    final FeedItemView owner;
    final FeedSimpleImageView view;
    final String url;

    PhotoLoadListener(FeedItemView owner, FeedSimpleImageView view, String url){
        this.owner = owner;
        this.view = view;
        this.url = url;
    }

    @Override
    public void onLoadStarted(ImageRequest req) {}

    @Override
    public void onLoadCanceled(ImageRequest req) {}

    @Override
    public void onLoadComplete(ImageRequest req, boolean fromCache) {
        if(fromCache){
            owner.showDrawable(view, req.getDrawable());
        }else{
            // A changed tag means the row was rebound to another photo, so the stale image is
            // dropped.
            if(url.equals(view.getTag())){
                view.post(new PhotoPostRunnable(this, req));
            }
        }
    }

    @Override
    public void onProgress(ImageRequest req, float progress) {}
}
