/*
 * Shows a remote photo in an AsyncImageView and asks the app downloader for a decode size that
 * stays within the largest size EGL reports. setPhoto increments loadId and stores it in the
 * request options tag. onLoadComplete reads that tag back, and applyDrawable shows the picture
 * only while the id still matches and the view is attached, so an older load that finishes late
 * cannot replace a newer one. Cached results are applied at once; other results are wrapped in a
 * BoardImageUpdater runnable and posted with ThreadUtils.post. refresh replays the last photo when
 * nothing is drawn.
 */
package com.tencent.tin.widget.imageView;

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

public class BoardImageView extends AsyncImageView implements RequestListener, Dismissible
{
    /**
     * The value is shared by every instance. 0 means EGL has not been queried yet, -1 means the
     * query found no positive size, and a positive value is the largest size found.
     */
    private static int maxTextureSize;
    public PhotoURL photo;
    private ImageRequest request;
    /**
     * Generation counter that matches completions to the latest request. The constructors seed it
     * with the current time, and each setPhoto call increments it.
     */
    private long loadId;
    /**
     * Set from onDetachedFromWindow to onAttachedToWindow; while it is true, applyDrawable shows
     * nothing.
     */
    private boolean detached;

    /**
     * Runs the EGL query only while maxTextureSize is 0. It counts the configs, fetches them,
     * keeps the largest EGL_MAX_PBUFFER_WIDTH among them, logs each value and then terminates the
     * display.
     */
    private static void getMaximumTextureSize()
    {
        if (maxTextureSize == 0)
        {
            EGL10 egl = (EGL10) EGLContext.getEGL();
            EGLDisplay display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
            int[] version = new int[2];
            egl.eglInitialize(display, version);
            int[] totalConfigurations = new int[1];
            // Passing a null array only writes the config count, which sizes the array used by the
            // second call.
            egl.eglGetConfigs(display, null, 0, totalConfigurations);
            EGLConfig[] configurationsList = new EGLConfig[totalConfigurations[0]];
            egl.eglGetConfigs(display, configurationsList, totalConfigurations[0], totalConfigurations);
            int[] textureSize = new int[1];
            int maximumTextureSize = 0;
            for (int i = 0; i < totalConfigurations[0]; i++)
            {
                egl.eglGetConfigAttrib(display, configurationsList[i], EGL10.EGL_MAX_PBUFFER_WIDTH, textureSize);
                if (maximumTextureSize < textureSize[0])
                {
                    maximumTextureSize = textureSize[0];
                }
                Log.i("GLHelper", Integer.toString(textureSize[0]));
            }
            egl.eglTerminate(display);
            Log.i("GLHelper", "Maximum GL texture size: " + Integer.toString(maximumTextureSize));
            // Stores -1 instead of 0, so the query is not repeated and the positive check in
            // setPhoto skips downsampling.
            maxTextureSize = maximumTextureSize == 0 ? -1 : maximumTextureSize;
        }
    }

    public BoardImageView(Context context)
    {
        super(context);
        loadId = System.currentTimeMillis();
    }

    public BoardImageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        loadId = System.currentTimeMillis();
    }

    public BoardImageView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        loadId = System.currentTimeMillis();
    }

    @Override
    public void onLoadStarted(ImageRequest request)
    {

    }

    @Override
    public void onLoadComplete(ImageRequest request, boolean cached)
    {
        Drawable drawable = request.getDrawable();
        // The tag holds the loadId that setPhoto stored when this request was made.
        long id = (Long)request.getOptions().tag;
        if (cached)
        {
            applyDrawable(drawable, id);
        } else
        {
            Runnable r = new BoardImageUpdater(this, drawable, id);
            ThreadUtils.post(r);
        }
    }

    /**
     * Shows the drawable only when it is non-null, the view is attached and id equals the current
     * loadId. The request field is cleared in every case.
     */
    void applyDrawable(Drawable drawable, long id) {
        if (drawable != null && !detached)
        {
            if (loadId == id) {
                if(!detached){
                    setImageDrawable(drawable);
                }
            }
        }
        request = null;
    }

    @Override
    public void onLoadCanceled(ImageRequest request)
    {

    }

    @Override
    public void onProgress(ImageRequest request, float progress)
    {

    }

    /**
     * With force false, the downloader loads the URL with this view as listener. With force true,
     * only a drawable already in the downloader cache for these options is shown, and on a cache
     * miss the view is left unchanged.
     */
    public void setPhoto(PhotoURL photo, boolean force)
    {
        loadId++;
        DisplayOptions options = new DisplayOptions();
        options.tag = loadId;
        int requestWidth = (int)(photo.width);
        int requestHeight = (int)(photo.height);
        int width = (int)(photo.width);
        int height = (int)(photo.height);
        getMaximumTextureSize();
        // Worked example with a limit of 2048 on a 5000x3000 photo. The width halves twice to
        // 1250, giving a factor of 4, and the height halves once, giving 2. The larger factor, 4,
        // then yields a request of 1250x750.
        if (maxTextureSize > 0)
        {
            // 如果尺寸太大，解码时候简单pow2
            int downSampleWidth = 1;
            int downSampleHeight = 1;
            while (width > maxTextureSize)
            {
                width >>= 1;
                downSampleWidth <<= 1;
            }
            while (height > maxTextureSize)
            {
                height >>= 1;
                downSampleHeight <<= 1;
            }
            if (downSampleWidth > 1 || downSampleHeight > 1)
            {
                // Using one factor for both axes keeps the requested aspect ratio.
                int downsample = Math.max(downSampleHeight, downSampleWidth);
                int scaledWidth = (int)photo.width / downsample;
                int scaledHeight = (int)photo.height / downsample;
                if (requestWidth > scaledWidth || requestHeight > scaledHeight)
                {
                    requestWidth = scaledWidth;
                    requestHeight = scaledHeight;
                }
            }
        }
        options.requestWidth = requestWidth;
        options.requestHeight = requestHeight;
        if(!force){
            AppContext.getDownloader().load(photo.url, this, options);
        }else {
            ImageRequest cache = AppContext.getDownloader().getFromCache(photo.url, options);
            if(cache != null && cache.getDrawable() != null){
                Logger.debug(BoardImageView.class.getSimpleName(), "cache not null, url:" + photo.url);
                setImageDrawable(cache.getDrawable());
            }else {
                Logger.debug(BoardImageView.class.getSimpleName(), "cache null, url:" + photo.url);
            }
        }
        // The photo is stored after the request starts, so refresh can replay it later.
        this.photo = photo;
    }

    /**
     * Loads the picture at url, with no size known beforehand.
     */
    public void setImageUrl(String url)
    {
        PhotoURL photo = new PhotoURL();
        photo.url = url;
        setPhoto(photo, false);
    }

    @Override
    public void recycle()
    {
        Logger.debug(BoardImageView.class.getSimpleName(), "onRecycled");
        if (request != null)
        {
            AppContext.getDownloader().cancel(request);
            request = null;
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

    public void refresh(){
        Logger.debug(BoardImageView.class.getSimpleName(), "refresh image");
        // Reloads only when a photo was set and the view currently has no drawable.
        if(photo != null && getDrawable() == null){
            setPhoto(photo, false);
        }
    }
}
