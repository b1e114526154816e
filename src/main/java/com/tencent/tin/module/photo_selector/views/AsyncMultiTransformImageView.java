/*
 * An image view that loads its picture from a URL through an ImageViewLoader and picks its layer
 * type from each drawable it is given. The URL, options and load listeners all go straight to the
 * loader, which is built with this view as both arguments. Each setImageDrawable call checks the
 * drawable's intrinsic size against maxHardwareLayerSize before passing the drawable to the
 * superclass.
 */
package com.tencent.tin.module.photo_selector.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;

import com.tencent.component.widget.AsyncImageListener;
import com.tencent.component.widget.AsyncImageOptions;
import com.tencent.component.widget.AsyncImageable;
import com.tencent.component.widget.ImageViewLoader;

public class AsyncMultiTransformImageView extends MultiTransformImageView implements AsyncImageable
{
    /**
     * Shared by all instances and writable, so a change applies to every later setImageDrawable
     * call.
     */
    public static int maxHardwareLayerSize = 2048;
    private final ImageViewLoader asyncHelper = new ImageViewLoader(this, this);

    public AsyncMultiTransformImageView(Context context)
    {
        this(context, null);
    }

    public AsyncMultiTransformImageView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public AsyncMultiTransformImageView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public AsyncImageOptions getAsyncOptions()
    {
        return this.asyncHelper.getOptions();
    }

    public String getAsyncImage()
    {
        return this.asyncHelper.getUrl();
    }

    public int getAsyncImageIndex(String url)
    {
        // Returns whatever the loader's loadImage call gives for this URL.
        return this.asyncHelper.loadImage(url);
    }

    public void setAsyncImageListener(AsyncImageListener listener)
    {
        this.asyncHelper.setLoadStartListener(listener);
    }

    public void setInternalAsyncImageListener(AsyncImageListener listener)
    {
        this.asyncHelper.setLoadEndListener(listener);
    }

    @Override
    public void setImageDrawable(Drawable drawable)
    {
        // Drawables larger than the hardware limit are drawn in a software layer
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) && (drawable != null) && (isHardwareAccelerated()))
        {
            int intrinsicWidth = drawable.getIntrinsicWidth();
            int intrinsicHeight = drawable.getIntrinsicHeight();
            // Layer type 1 is software and 0 is none: a 1024x768 drawable clears a software layer,
            // while a 3000x1000 drawable sets one.
            int layerType = getLayerType();
            if ((intrinsicWidth <= maxHardwareLayerSize) && (intrinsicHeight <= maxHardwareLayerSize))
            {
                if (layerType == 1)
                    setLayerType(0, null);
            }
            else if (layerType != 1)
            {
                setLayerType(1, null);
            }
        }
        super.setImageDrawable(drawable);
    }
}
