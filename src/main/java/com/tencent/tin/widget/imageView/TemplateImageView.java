/*
 * Draws one region, clipRect, of a remotely loaded picture stretched over the measured size, and
 * shows a plain colour until both the picture and a non-empty region are present. loadImage
 * requests the picture at size, tagged with requestId. A synchronous hit is shown at once;
 * otherwise TemplateImageLoadListener, created with the shared main-looper TemplateImageHandler,
 * calls onDrawableLoaded or onLoadFailed, and replies with another id are ignored. recycle
 * increments requestId, drops the drawable, cancels a pending load and empties clipRect.
 */
package com.tencent.tin.widget.imageView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.component.debug.TimeTracer;
import com.tencent.component.utils.handler.LooperHandler;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.lifecycle.Dismissible;
import com.tencent.tin.media.image.TinImageLoader.Options;

public class TemplateImageView extends View implements Dismissible
{

    private static final String logTag = TemplateImageView.class.getSimpleName();
    public static LooperHandler mainHandler;

    static
    {
        mainHandler = new TemplateImageHandler(Looper.getMainLooper());
    }

    private String url;
    private Drawable drawable;
    private Options loadOptions;
    private final TemplateImageLoadListener loadCallback = new TemplateImageLoadListener(this, mainHandler);
    private static final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
    private final Rect destRect = new Rect();
    /**
     * Generation counter seeded from the current time truncated to int; recycle and retries
     * increment it.
     */
    private int requestId = (int)System.currentTimeMillis();
    /**
     * Requested decode size, passed on as maxWidth and maxHeight.
     */
    private Point size = new Point();
    private Rect clipRect = new Rect();
    /**
     * As an ARGB colour int, -1 is opaque white.
     */
    private int backgroundColor = -1;

    public TemplateImageView(Context context)
    {
        super(context);
    }

    public TemplateImageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public TemplateImageView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        if (getVisibility() == View.VISIBLE)
        {
            TimeTracer.TimeRecord record = TimeTracer.start(logTag + ".onDraw@cost");
            // An empty clipRect, as left by recycle, shows only the background even when a picture
            // is loaded.
            if (drawable == null || clipRect.isEmpty())
            {
                canvas.drawColor(backgroundColor);
            } else
            {
                canvas.save();
                // Worked example: a 600x400 view with a 300x200 clip gives a scale of 2 on both
                // axes. The clip is drawn into the 300x200 destRect, which the scale stretches
                // over the whole view.
                float scaleX = (float)getMeasuredWidth() / clipRect.width();
                float scaleY = (float)getMeasuredHeight() / clipRect.height();
                canvas.scale(scaleX, scaleY);
                if (drawable instanceof BitmapDrawable)
                {
                    Bitmap bitmap = ((BitmapDrawable)drawable).getBitmap();
                    destRect.set(0, 0, clipRect.width(), clipRect.height());
                    // Only bitmap drawables can have a source region cut out with drawBitmap.
                    canvas.drawBitmap(bitmap, clipRect, destRect, paint);
                } else
                {
                    //不支持裁剪，只能全部绘制
                    drawable.setBounds(0, 0, getMeasuredWidth(), getMeasuredHeight());
                    drawable.draw(canvas);
                }
                canvas.restore();
            }
            TimeTracer.stop(record);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // destRect is reused so onDraw allocates nothing.
        destRect.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    public void setImageClipRect(Rect rect)
    {
        // Copies the values, so the caller's Rect is not kept.
        clipRect.set(rect);
        invalidate();
    }

    private void loadImage(boolean now)
    {
        String url = this.url;
        loadOptions = Options.obtain();
        loadOptions.maxWidth = size.x;
        loadOptions.maxHeight = size.y;
        loadOptions.tag = requestId;
        loadOptions.keepAspect = false;
        Drawable drawable = null;
        if (now)
        {
            drawable = AppContext.getImageLoader().loadImage(url, loadOptions);
        } else
        {
            drawable = AppContext.getImageLoader().loadImage(url, loadCallback, loadOptions);
        }
        // A non-null result means the picture was available immediately. Clearing loadOptions
        // keeps recycle from cancelling a finished load.
        if (drawable != null)
        {
            loadOptions = null;
            this.drawable = drawable;
            invalidate();
        }
    }

    @Override
    public void recycle()
    {
        // Incrementing first makes any late reply for the cancelled load fail the id check.
        requestId++;
        if (drawable != null)
        {
            drawable = null;
        }
        // Non-null loadOptions means an asynchronous load is still pending.
        if (loadOptions != null)
        {
            AppContext.getImageLoader().cancelLoad(url, loadCallback, loadOptions);
        }
        clipRect.set(0, 0, 0, 0);
        invalidate();
    }

    public void onDrawableLoaded(Drawable result, int id)
    {
        // Replies for an older requestId are dropped.
        if (id == requestId)
        {
            loadOptions = null;
            drawable = result;
            invalidate();
        }
    }

    public void onLoadFailed(int id)
    {
        // A failure for the current id starts a new asynchronous load under a new id, with no
        // retry counter.
        if (id == requestId)
        {
            Logger.warn(logTag, "image " + url + " failed, retry");
            requestId++;
            loadImage(false);
        }
    }
}
