/*
 * Image-load listener for template images. It records which manager, template set and drawable
 * callback a request belongs to. On completion it schedules a file-cache copy of the image and
 * delivers the drawable through the manager. Cancel and start are only logged, and progress is
 * ignored.
 */
package com.tencent.tin.template.gear;

import android.graphics.drawable.Drawable;
import android.util.Log;

import com.tencent.component.image.ImageRequest;
import com.tencent.component.image.RequestListener;
import com.tencent.component.utils.ThreadUtils;

class ImageLoadCallback implements RequestListener {
    final TemplateManager manager;
    final int setId;
    final DrawableCallback callback;
    ImageLoadCallback(TemplateManager manager,int setId,DrawableCallback callback){
        this.manager = manager;
        this.setId = setId;
        this.callback = callback;
    }

    @Override
    public void onLoadCanceled(ImageRequest imageRequest) {
        Log.d(TemplateManager.TAG, "canceled " + imageRequest.getUrl());
    }

    @Override
    public void onLoadStarted(ImageRequest imageRequest) {
        Log.d(TemplateManager.TAG, "failed " + imageRequest.getUrl());
    }

    @Override
    public void onLoadComplete(ImageRequest imageRequest, boolean fromCache) {
        Log.d(TemplateManager.TAG, "loaded " + imageRequest.getUrl());
        Drawable drawable = imageRequest.getDrawable();
        //缓存模板资源到本地文件
        TemplateManager.getInstance().hibernateResourceImage(imageRequest, setId);
        // A cache hit is applied directly on the calling thread; a fresh load is posted to the UI
        // thread through DrawableRunnable before the callback sees it.
        if (fromCache){
            manager.applyDrawable(callback, drawable);
        }else
            ThreadUtils.runOnUiThread(new DrawableRunnable(this, drawable));
    }

    @Override
    public void onProgress(ImageRequest imageRequest, float progress) {

    }
};
