/*
 * Loads an image through the app downloader and hands it to BlurTask for blurring, at a request
 * size reduced to fit the largest surface width the device's EGL configs report. loadBlurImage
 * bumps requestId and sends it as the options tag; onLoadComplete reads it back, and applyBlur
 * drops results whose id no longer matches. Async results reach applyBlur directly when the
 * downloader reports them as immediate, or through BlurDrawableRunnable posted to the UI thread.
 * The limit is probed once through EGL and kept in a static field shared by all instances.
 */
package com.tencent.tin.widget.imageView;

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

public class TinBlurImageView extends AsyncImageView
        implements RequestListener, Dismissible
{
    static final String TAG = TinBlurImageView.class.getSimpleName();
    /**
     * 0 means not probed yet, -1 means no config reported a width, and any other value is the
     * largest reported pbuffer width.
     */
    private static int maxTextureSize;
    private ImageRequest pendingRequest;
    /**
     * Starts at construction time in milliseconds and rises by one per loadBlurImage.
     */
    private long requestId = System.currentTimeMillis();
    public String url;
    public int width;
    public int height;
    int maskColor = -1;

    public TinBlurImageView(Context context)
    {
        super(context);
    }

    public TinBlurImageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public TinBlurImageView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    // Caches the largest pbuffer width of all EGL configs, or -1 if none is reported.
    private static void getMaximumTextureSize()
    {
        // Probing happens only while the value is 0; both outcomes stored below are non-zero, so
        // it runs at most once per class load.
        if (maxTextureSize == 0)
        {
            EGL10 egl = (EGL10) EGLContext.getEGL();
            EGLDisplay display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
            // The display must be initialized before configs can be queried.
            egl.eglInitialize(display, new int[2]);
            int[] configCount = new int[1];
            // The first call with a null array only reports the config count; the second fills an
            // array of that size.
            egl.eglGetConfigs(display, null, 0, configCount);
            EGLConfig[] configs = new EGLConfig[configCount[0]];
            egl.eglGetConfigs(display, configs, configCount[0], configCount);
            int[] value = new int[1];
            int maxSize = 0;
            for (int j = 0; j < configCount[0]; j++)
            {
                egl.eglGetConfigAttrib(display, configs[j], EGL10.EGL_MAX_PBUFFER_WIDTH, value);
                if ((maxSize < value[0]) ? true : false)
                    maxSize = value[0];
                Log.i("GLHelper", Integer.toString(value[0]));
            }
            egl.eglTerminate(display);
            Log.i("GLHelper", "Maximum GL texture size: " + Integer.toString(maxSize));
            // A maximum of 0 becomes -1, so the check above does not probe again and loadBlurImage
            // requests the full size.
            maxTextureSize = (maxSize == 0) ? -1 : maxSize;
        }
    }

    @Override
    public void onLoadCanceled(ImageRequest request)
    {
    }

    @Override
    public void onLoadStarted(ImageRequest request)
    {
    }

    @Override
    public void onLoadComplete(ImageRequest request, boolean immediate)
    {
        Drawable drawable = request.getDrawable();
        // The tag is the Long set in loadBlurImage; it is compared against requestId in applyBlur.
        long id = ((Long)request.getOptions().tag).longValue();
        // When immediate is true the blur starts on the calling thread; otherwise
        // BlurDrawableRunnable is posted to the UI thread.
        if (immediate)
        {
            applyBlur(drawable, id);
            return;
        }
        ThreadUtils.runOnUiThread(new BlurDrawableRunnable(this, drawable, id));
    }

    // Ignores results of outdated requests.
    void applyBlur(Drawable drawable, long id)
    {
        if ((drawable != null) && (this.requestId == id))
            new BlurTask(this, this).execute(new Drawable[] { drawable });
        // The pending request is cleared even when the result was stale or empty, so recycle no
        // longer cancels it.
        this.pendingRequest = null;
    }

    @Override
    public void onProgress(ImageRequest request, float progress)
    {
    }

    /**
     * Blurs the given drawable directly, without the requestId check, and records the target size.
     */
    public void setBlurredDrawable(Drawable drawable, int width, int height)
    {
        if (drawable != null)
            new BlurTask(this, this).execute(new Drawable[] { drawable });
        this.width = width;
        this.height = height;
    }

    public void loadBlurImage(String url, int width, int height, boolean sync)
    {
        // Raised before the request so results still in flight for earlier loads fail the id check
        // in applyBlur.
        this.requestId = (1L + this.requestId);
        DisplayOptions options = new DisplayOptions();
        options.tag = Long.valueOf(this.requestId);
        // The limit must be probed before maxTextureSize is read below.
        getMaximumTextureSize();
        int requestWidth;
        int requestHeight;
        if (maxTextureSize > 0)
        {
            // Halve each side until it fits the texture limit and use the larger factor for both.
            int scaledWidth = width;
            int widthFactor = 1;
            while (scaledWidth > maxTextureSize)
            {
                scaledWidth >>= 1;
                widthFactor <<= 1;
            }
            int scaledHeight = height;
            int heightFactor = 1;
            while (scaledHeight > maxTextureSize)
            {
                scaledHeight >>= 1;
                heightFactor <<= 1;
            }
            // E.g. limit 2048 and a 5000x3000 image: width halves 5000 to 2500 to 1250 (factor 4),
            // height 3000 to 1500 (factor 2); the larger factor 4 yields 1250x750 and keeps the
            // aspect ratio.
            if ((heightFactor > 1) || (widthFactor > 1))
            {
                int factor = Math.max(heightFactor, widthFactor);
                requestWidth = width / factor;
                requestHeight = height / factor;
                if ((width <= requestWidth) && (height <= requestHeight))
                {
                    requestHeight = height;
                    requestWidth = width;
                }
            }
            else
            {
                requestHeight = height;
                requestWidth = width;
            }
        }
        else
        {
            // With no known limit the full size is requested.
            requestHeight = height;
            requestWidth = width;
        }
        options.requestWidth = requestWidth;
        options.requestHeight = requestHeight;
        if (!sync)
        {
            this.pendingRequest = AppContext.getDownloader().loadImage(url, this, options);
        }
        else
        {
            this.pendingRequest = AppContext.getDownloader().loadImageSync(url, options);
            // On the sync path no listener is registered, so a drawable is blurred at once or
            // nothing more happens for this load.
            if ((this.pendingRequest != null) && (this.pendingRequest.getDrawable() != null))
            {
                Logger.info(TinBlurImageView.class.getSimpleName(), "cache not null, url:" + url);
                // The sync path starts BlurTask without comparing request ids.
                new BlurTask(this, this).execute(new Drawable[] { this.pendingRequest.getDrawable() });
            }
            else
            {
                Logger.info(TinBlurImageView.class.getSimpleName(), "cache null, url:" + url);
            }
        }
        // URL and size are recorded only after the request has been issued.
        this.url = url;
        this.width = width;
        this.height = height;
    }

    @Override
    public void recycle()
    {
        Logger.info(TinBlurImageView.class.getSimpleName(), "onRecycled");
        if (this.pendingRequest != null)
        {
            // Cancelling keeps a result for the recycled content from reaching onLoadComplete.
            AppContext.getDownloader().cancel(this.pendingRequest);
            this.pendingRequest = null;
        }
    }

    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
    }

    public void setMaskColor(int color)
    {
        this.maskColor = color;
    }
}
