/*
 * Loads a cover photo into an AsyncImageView subclass and shows only the result of the newest
 * request. Before each load it shrinks the decode size by powers of two so it stays under a GL
 * size limit, which is probed once per process through EGL. Each loadCover call bumps requestId
 * and stores it as the request tag. onLoadComplete passes results to setDrawableIfCurrent, either
 * directly or through a CoverDrawableTask posted to the UI thread. setDrawableIfCurrent accepts a
 * drawable only when its tag still equals requestId, so a slow earlier load cannot overwrite a
 * newer cover, and pendingRequest holds the download that recycle cancels.
 */
package com.tencent.tin.module.feedcomponent.ui.widget;

import QUALEBEX.PhotoURL;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;

import com.tencent.component.image.DisplayOptions;
import com.tencent.component.image.ImageRequest;
import com.tencent.component.image.RequestListener;
import com.tencent.component.utils.ThreadUtils;
import com.tencent.component.widget.AsyncImageView;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.lifecycle.Dismissible;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

/**
 * 优化过的图片显示控件，优化点：
 * 
 * 1. 唯一鉴定每个请求，当消息来的时候只处理最新的；
 * 
 */

public class CoverImageView extends AsyncImageView implements RequestListener, Dismissible{

    /**
     * Shared by all instances: 0 means not probed yet, -1 means the probe found no size, and a
     * positive value is the limit loadCover scales against.
     */
    private static int   maxTextureSize        = 0;
	public PhotoURL     coverUrl;
    private ImageRequest pendingRequest;
    /**
     * Seeded from the clock and incremented once per load, so each request gets a distinct id.
     */
    private long         requestId       = System.currentTimeMillis();
    private boolean      detached;
    
    public CoverImageView(Context context) {
        super(context);
    }

    public CoverImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CoverImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
	
	 /**
	  * Probes only while maxTextureSize is 0, so later calls cost nothing. It initializes the
	  * default display, fetches every config, keeps the largest EGL_MAX_PBUFFER_WIDTH among them
	  * and terminates the display again.
	  */
	 private static void getMaximumTextureSize() {

		 if(maxTextureSize == 0){
	        // Checks the maximum size of a texture.
	        EGL10 egl = (EGL10) EGLContext.getEGL();
	        EGLDisplay dpy = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
					
	        int[] vers = new int[2];
	        egl.eglInitialize(dpy, vers);
	
	        int[] numConfigs = new int[1];
	        // With a null array this call only fills numConfigs with the count, which then sizes
	        // the array for the second call.
	        egl.eglGetConfigs(dpy, null, 0, numConfigs);
					
	        EGLConfig[] allConfigs = new EGLConfig[numConfigs[0]];
	        egl.eglGetConfigs(dpy, allConfigs, numConfigs[0], numConfigs);
					
	        int confSize = numConfigs[0];
					
	        int[] maxSize = new int[1];
	        int curMaxSize = 0;
	        for( int i = 0 ; i < confSize ; ++i){
	            egl.eglGetConfigAttrib(dpy, allConfigs[i], EGL10.EGL_MAX_PBUFFER_WIDTH, maxSize);
	            if(curMaxSize < maxSize[0])
	                curMaxSize = maxSize[0];
	            Log.i("GLHelper", Integer.toString(maxSize[0]));
	        }
					
							
	        egl.eglTerminate(dpy);
					
	        Log.i("GLHelper", "Maximum GL texture size: " + Integer.toString(curMaxSize));
	        // Stores -1 instead of 0 when nothing was found, so the probe does not repeat and
	        // loadCover skips scaling.
	        maxTextureSize = curMaxSize != 0 ? curMaxSize : -1;
		 }
    }
    
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        detached = true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        detached = false;
    }

    /**
     * coverUrl must be non-null, since its size is read first. With cacheOnly set, the image comes
     * only from cache, with no listener, and is shown at once if present.
     */
    public void loadCover(PhotoURL coverUrl, boolean cacheOnly) {
        requestId += 1;
        
        DisplayOptions options = new DisplayOptions();
        // The id returns in onLoadComplete through getOptions().tag.
        options.tag = requestId;
		
		int width = (int)coverUrl.width;
		int height = (int)coverUrl.height;
		int inSampleSize = 1;
		int widthInSampleSize = 1;
	
		int limit_width = (int)coverUrl.width;
		int limit_height = (int)coverUrl.height;
		
		getMaximumTextureSize();
		
		// Example with a 2048 limit and a 5000x3000 photo: the width halves twice to 1250, giving
		// a factor of 4, and the height halves once to 1500, giving 2. The larger factor, 4, is
		// applied to both sides, so the clip is 1250x750 and keeps the aspect ratio.
		if(maxTextureSize > 0){
			while(limit_width > maxTextureSize){
				limit_width = limit_width >> 1;
				widthInSampleSize = widthInSampleSize << 1;
			}
			
			while(limit_height > maxTextureSize){
				limit_height = limit_height >> 1;
				inSampleSize = inSampleSize << 1;
			}
			
			if(inSampleSize > 1 || widthInSampleSize > 1){
				inSampleSize = Math.max(inSampleSize, widthInSampleSize);
				width = (int)coverUrl.width/inSampleSize;
				height = (int)coverUrl.height/inSampleSize;
			}
		}
		
        options.clipWidth = width;
        options.clipHeight = height;
		
        if (!cacheOnly) {
            pendingRequest = com.tencent.tin.common.AppContext.getDownloader().loadImage(coverUrl.url, this, options);
        } else {
            pendingRequest = com.tencent.tin.common.AppContext.getDownloader().loadCachedImage(coverUrl.url, options);
			
			if (pendingRequest != null && pendingRequest.getDrawable() != null)
				setImageDrawable(pendingRequest.getDrawable());
			else
				Logger.warn(CoverImageView.class.getSimpleName(), "cache null, url:" + coverUrl.url);
        }

        // Kept so that reloadIfMissing can issue the same request again.
        this.coverUrl = coverUrl;
    }

    @Override
    public void onLoadStarted(ImageRequest request) {
        
    }

    @Override
    public void onLoadCanceled(ImageRequest request) {
    }

    @Override
    public void onLoadComplete(ImageRequest request, boolean sync) {
        Drawable drawable = request.getDrawable();
        long id = (Long) request.getOptions().tag;
        if (sync) {
            setDrawableIfCurrent(drawable, id);
        } else {
            // Not a memory hit on the calling thread: setDrawableIfCurrent runs on the UI thread,
            // which clears pendingRequest. A null drawable leaves the image as it was.
            ThreadUtils.runOnUiThread(new CoverDrawableTask(this, drawable, id));
        }
    }

    @Override
    public void onProgress(ImageRequest request, float progress) {
        
    }

    /**
     * Ignores null drawables and stale ids, and clears pendingRequest either way.
     */
    void setDrawableIfCurrent(Drawable drawable, long id) {
        if (drawable != null) {
            if (requestId == id) {
                setImageDrawable(drawable);
            }
        }
        pendingRequest = null;
    }
    
    /**
     * Does nothing when pendingRequest is already null.
     */
    @Override
    public void recycle() {
        if (pendingRequest != null) {
            com.tencent.tin.common.AppContext.getDownloader().cancel(pendingRequest);
            pendingRequest = null;
        }
    }
    
    /**
     * Re-requests the last cover through the network path when nothing is displayed, for example
     * after a cache-only load missed.
     */
    public void reloadIfMissing() {
        if (this.coverUrl != null && getDrawable() == null) {
            loadCover(coverUrl, false);
        }
    }
}
