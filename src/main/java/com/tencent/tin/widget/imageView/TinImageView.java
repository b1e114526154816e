/*
 * Shows a square image fetched through the app downloader and rounded by a corner processor, with
 * an optional badge that overhangs the right edge by 3dp. setImageSize fixes the size and, on its
 * first call, builds the processor and the default drawable shown while a load is pending.
 * setImageUrl tags each request with a fresh requestSeq; results come back through
 * TinImageLoadListener, which shares this view's main-looper handler, and onDrawableLoaded keeps
 * only the latest sequence. Detaching and recycling cancel the request and revert to the default
 * drawable.
 */
package com.tencent.tin.widget.imageView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.component.image.DisplayOptions;
import com.tencent.component.image.ImageRequest;
import com.tencent.tin.media.image.processor.RoundCornerProcessor;
import com.tencent.component.utils.LogUtil;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.DrawableIds;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.lifecycle.Dismissible;

public class TinImageView extends View
        implements Dismissible
{
    /**
     * Static and shared by all instances; drawn only when setBadge received type 1.
     */
    private static Drawable badgeLarge = AppContext.getResources2().getDrawable(DrawableIds.daren);
    private static Drawable badgeSmall = AppContext.getResources2().getDrawable(DrawableIds.daren_small);
    private Drawable currentDrawable;
    private DisplayOptions loadOptions;
    private TinImageLoadListener target;
    private int width;
    public RoundCornerProcessor roundProcessor;
    private int height;
    private int requestSeq = 1;
    /**
     * Field initializers run before the constructor body, so the handler exists when the listener
     * is built.
     */
    private Handler handler = new TinImageViewHandler(this, Looper.getMainLooper());
    public Drawable defaultDrawable;
    private String url;
    private ImageRequest request;
    private boolean initialized = false;
    private boolean badgeVisible = false;
    private boolean badgeLargeMode = false;

    public TinImageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.target = new TinImageLoadListener(this, this.handler);
        // Replaced by a fresh options object on every load.
        this.loadOptions = new DisplayOptions();
    }

    // Only applies the drawable if it belongs to the latest request.
    public void onDrawableLoaded(Drawable drawable, int seq)
    {
        if (this.requestSeq == seq)
        {
            Logger.info(TinImageView.class.getSimpleName(), "update!");
            this.currentDrawable = drawable;
            invalidate();
        }
    }

    public void setImageSize(int size)
    {
        this.width = size;
        this.height = this.width;
        if (!this.initialized)
        {
            // Only the first call builds the processor with that width; later sizes keep it.
            this.roundProcessor = new RoundCornerProcessor(this.width);
            this.defaultDrawable = this.roundProcessor.process(getResources().getDrawable(DrawableIds.icon_default_avatar));
            this.initialized = true;
        }
    }

    public void setBadge(int type, boolean large)
    {
        boolean visible = false;
        // Only type 1 shows the badge; every other type hides it.
        if (type == 1)
            visible = true;
        this.badgeVisible = visible;
        this.badgeLargeMode = large;
        // Layout params must already be set on the view, since their fields are written here.
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (this.badgeVisible)
        {
            // Widen by 3dp so the badge can overhang the image.
            layoutParams.width = (int)(3.0F * getResources().getDisplayMetrics().density + this.width);
            layoutParams.height = this.height;
            setLayoutParams(layoutParams);
        }
        else
        {
            layoutParams.width = this.width;
            layoutParams.height = this.height;
            setLayoutParams(layoutParams);
        }
        requestLayout();
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        if (this.currentDrawable != null)
        {
            // The image keeps its own size; the badge is drawn into the extra width.
            this.currentDrawable.setBounds(0, 0, this.width, this.height);
            this.currentDrawable.draw(canvas);
        }
        if ((badgeLarge != null) && (this.badgeVisible))
        {
            if (this.badgeLargeMode)
            {
                // The badge's right edge is the widened right edge and its bottom the image's
                // bottom; e.g. width 100, density 2 and a 20 px badge give left 86 and right 106.
                badgeLarge.setBounds((int)(this.width + 3.0F * getResources().getDisplayMetrics().density - badgeLarge.getIntrinsicWidth()), this.height - badgeLarge.getIntrinsicHeight(), (int)(this.width + 3.0F * getResources().getDisplayMetrics().density), this.height);
                badgeLarge.draw(canvas);
            }
            else
            {
                badgeSmall.setBounds((int)(this.width + 3.0F * getResources().getDisplayMetrics().density - badgeSmall.getIntrinsicWidth()), this.height - badgeSmall.getIntrinsicHeight(), (int)(this.width + 3.0F * getResources().getDisplayMetrics().density), this.height);
                badgeSmall.draw(canvas);
            }
        }
    }

    public void setImageUrl(String url)
    {
        if ((url != null) && (!TextUtils.isEmpty(url)))
        {
            // The same url is reloaded only while nothing or the default drawable is shown.
            if ((!url.equals(this.url)) || (this.currentDrawable == null) || (this.currentDrawable == this.defaultDrawable))
            {
                this.requestSeq = (1 + this.requestSeq);
                // Each load gets its own options object; the tag carries the sequence that
                // onDrawableLoaded checks.
                this.loadOptions = new DisplayOptions();
                this.loadOptions.tag = Integer.valueOf(this.requestSeq);
                this.loadOptions.requestHeight = this.height;
                this.loadOptions.requestWidth = this.width;
                // The returned request is checked at once; a drawable already present is shown
                // without waiting for the listener.
                this.request = AppContext.getDownloader().loadImage(url, this.target, this.loadOptions);
                if (this.request.getDrawable() == null)
                {
                    LogUtil.info("loadAvatar", "cache is null, url:" + url);
                    this.currentDrawable = this.defaultDrawable;
                }
                else
                {
                    LogUtil.info("loadAvatar", "cache is not null, url:" + url + " drawable:" + this.request.getDrawable());
                    // A drawable available right away is passed through the corner processor
                    // before display.
                    this.currentDrawable = this.roundProcessor.process(this.request.getDrawable());
                }
                invalidate();
                // Stored after the request is issued; the repeat check above compares against it.
                this.url = url;
            }
        }
        else
        {
            // A null or empty URL clears the stored URL but leaves the current drawable and
            // request untouched.
            this.url = null;
        }
    }

    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        Logger.info("TIV", "onDetachedFromWindow " + this);
        if (this.request != null)
            AppContext.getDownloader().cancel(this.request);
        // With the default drawable restored, a later setImageUrl with the same URL loads again.
        this.currentDrawable = this.defaultDrawable;
    }

    @Override
    public void recycle()
    {
        Logger.info("TIV", "onRecycled " + this);
        if (this.request != null)
            AppContext.getDownloader().cancel(this.request);
        // Reverts without invalidate, so the default drawable appears at the next redraw.
        this.currentDrawable = this.defaultDrawable;
    }
}
