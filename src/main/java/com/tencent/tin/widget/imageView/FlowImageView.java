/*
 * Lightweight View that draws one remotely loaded picture at the stored width and height, showing
 * a plain background colour until the picture arrives. loadImage asks the app image loader for a
 * decode cropped by a BitmapCropProcessor and tagged with requestId. A synchronous hit is shown at
 * once; otherwise FlowImageLoadCallback, created with the shared main-looper FlowImageHandler,
 * reports back through onDrawableLoaded or onLoadFailed. recycle and each retry increment
 * requestId, so replies that carry an older id are ignored.
 */
package com.tencent.tin.widget.imageView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.component.debug.TimeTracer;
import com.tencent.component.utils.handler.LooperHandler;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.ColorIds;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.lifecycle.Dismissible;
import com.tencent.tin.media.image.TinImageLoader.Options;
import com.tencent.tin.widget.BitmapCropProcessor;

public class FlowImageView extends View implements Dismissible
{
    private static final String logTag = FlowImageView.class.getSimpleName();
    /**
     * Sentinel placeholder: onDraw compares against it by identity and fills backgroundColor
     * instead of drawing it.
     */
    private static Drawable defaultDrawable = AppContext.getResources().getDrawable(ColorIds.flow_item_default_img);
    private static final int placeholderColor = AppContext.getResources().getColor(ColorIds.color_b2);
    private static Path path = new Path();
    private static Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private static RectF rect = new RectF();
    private String url;
    private int width;
    private int height;
    private float cornerX;
    private float cornerY;
    private Drawable drawable = defaultDrawable;
    private Options loadOptions;
    private final FlowImageLoadCallback loadCallback = new FlowImageLoadCallback(this, mainHandler);
    /**
     * Seeded from the current time truncated to int; it is then only ever incremented.
     */
    private int requestId = (int)System.currentTimeMillis();
    /**
     * As an ARGB colour int, -1 is opaque white.
     */
    private int backgroundColor = -1;

    public static LooperHandler mainHandler;
    static
    {
        paint.setColor(FlowImageView.placeholderColor);
        mainHandler = new FlowImageHandler(Looper.getMainLooper());
    }

    public FlowImageView(Context context)
    {
        super(context);
    }

    public FlowImageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public FlowImageView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        // Nothing is drawn while drawable is null or the view is not VISIBLE.
        if (drawable != null && getVisibility() == View.VISIBLE)
        {
            TimeTracer.TimeRecord record = TimeTracer.start(logTag + ".onDraw@cost");
            if (drawable == defaultDrawable)
            {
                canvas.drawColor(backgroundColor);
            } else
            {
                // Bounds come from the stored width and height, not from the measured size.
                drawable.setBounds(0, 0, width, height);
                drawable.draw(canvas);
            }
            TimeTracer.stop(record);
        }
    }

    private void loadImage(boolean now)
    {
        String url = this.url;
        loadOptions = Options.obtain();
        loadOptions.maxHeight = height;
        loadOptions.maxWidth = width;
        loadOptions.tag = requestId;
        loadOptions.keepAspect = false;
        // keepAspect false together with the processor makes the loader produce exactly width by
        // height, shaped from cornerX and cornerY.
        loadOptions.processor = new BitmapCropProcessor(width, height, cornerX, cornerY);
        Drawable drawable = null;
        if (now)
        {
            drawable = AppContext.getImageLoader().loadImage(url, loadOptions);
        } else
        {
            // 异步
            drawable = AppContext.getImageLoader().loadImage(url, loadCallback, loadOptions);
        }
        // A non-null result means the picture was available immediately. loadOptions is then
        // cleared so recycle does not cancel a finished load.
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
        if(drawable != defaultDrawable)
        {
            drawable = defaultDrawable;
        }
        // Non-null loadOptions means an asynchronous load is still pending.
        if (loadOptions != null)
        {
            AppContext.getImageLoader().cancelLoad(this.url, loadCallback, loadOptions);
        }
        invalidate();
    }

    public void onDrawableLoaded(Drawable result, int id)
    {
        // Replies for an older requestId are dropped.
        if (id == requestId)
        {
            loadOptions = null;
            drawable = result;
            invalidate();// display
        }
    }

    public void onLoadFailed(int id)
    {
        // A failure for the current id starts a new asynchronous load under a new id, with no
        // retry counter.
        if (id == requestId)
        {
            // retry
            Logger.warn(logTag, "image " + url + " failed, retry");
            requestId++;
            loadImage(false);
        }
    }
}
