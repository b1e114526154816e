/*
 * Fetches one image through the app downloader and draws it scaled to cover the view and centered,
 * or fills the view with a fixed color while no drawable is held. loadImage either loads
 * synchronously and reads the drawable at once, or starts an async request whose result comes back
 * through onLoadComplete. Both paths store the intrinsic size and rebuild drawMatrix, which onDraw
 * concatenates before drawing. onMeasure rebuilds the matrix as well, because the scale depends on
 * the measured size. recycle cancels any outstanding request and drops the image.
 */
package com.tencent.tin.widget.imageView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.tencent.component.image.DisplayOptions;
import com.tencent.component.image.ImageRequest;
import com.tencent.component.image.RequestListener;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.util.DisplayUtil;
import com.tencent.tin.lifecycle.Dismissible;

public class TinAsyncImageView extends View implements RequestListener, Dismissible
{
    private static final String TAG = TinAsyncImageView.class.getSimpleName();
    private Drawable drawable;
    private int drawableWidth;
    private int drawableHeight;
    private String imageUrl;
    private ImageRequest request;
    /**
     * Maps the drawable's intrinsic-size bounds into view coordinates; updateDrawMatrix rebuilds
     * it whenever the drawable or the measured size changes.
     */
    private Matrix drawMatrix = new Matrix();

    public TinAsyncImageView(Context context)
    {
        super(context);
    }

    public TinAsyncImageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public TinAsyncImageView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The cover scale uses getMeasuredWidth and getMeasuredHeight, so the matrix must be
        // recomputed after every measure pass.
        updateDrawMatrix();
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        if (this.drawable == null)
        {
            // Without a drawable the whole canvas gets a fixed color and the matrix is not
            // applied.
            canvas.drawColor(-4473925);
            return;
        }
        Log.d(TAG, "draw " + this.imageUrl);
        // Saving and restoring keeps the concatenated matrix from affecting anything drawn on this
        // canvas afterwards.
        int saveCount = canvas.save();
        canvas.concat(this.drawMatrix);
        // Bounds stay at intrinsic size; all scaling and offset come from drawMatrix.
        this.drawable.setBounds(0, 0, this.drawableWidth, this.drawableHeight);
        this.drawable.draw(canvas);
        canvas.restoreToCount(saveCount);
    }

    public void loadImage(String url, boolean sync)
    {
        // A repeat call with the current URL does nothing while a drawable is held; a new URL, a
        // null stored URL or a missing drawable goes on to load.
        if ((this.imageUrl == null) || (!this.imageUrl.equals(url)) || (this.drawable == null))
        {
            this.imageUrl = url;
            if ((sync) && (this.drawable != null))
            {
                invalidate();
            }
            else
            {
                // Any outstanding request is cancelled before a new one is issued, so only one
                // request is tracked at a time.
                if (this.request != null)
                {
                    AppContext.getDownloader().cancel(this.request);
                    this.request = null;
                }
                DisplayOptions options = new DisplayOptions();
                // Requests are sized to the screen and kept out of the memory cache.
                options.cacheInMemory = false;
                options.requestWidth = DisplayUtil.getScreenWidth();
                options.requestHeight = DisplayUtil.getScreenHeight();
                options.displayOnMainThread = true;
                // Cleared first so that, on the async path, onDraw shows the fill color until
                // onLoadComplete supplies the new image.
                this.drawable = null;
                if (sync)
                {
                    this.request = AppContext.getDownloader().loadImageSync(url, options);
                    // The sync call returns a finished request, so its drawable is read directly
                    // and the reference is dropped, as nothing is left pending.
                    this.drawable = this.request.getDrawable();
                    if (this.drawable != null)
                    {
                        this.drawableWidth = this.drawable.getIntrinsicWidth();
                        this.drawableHeight = this.drawable.getIntrinsicHeight();
                        updateDrawMatrix();
                    }
                    this.request = null;
                }
                else
                {
                    // This view is the listener; onLoadComplete applies the result later.
                    this.request = AppContext.getDownloader().loadImage(url, this, options);
                }
                invalidate();
            }
        }
    }

    // Scales the drawable to cover the view and centers the overflowing side.
    private void updateDrawMatrix()
    {
        if (this.drawable != null)
        {
            int width = this.drawableWidth;
            int height = this.drawableHeight;
            int viewWidth = getMeasuredWidth();
            int viewHeight = getMeasuredHeight();
            float dx = 0.0F;
            float dy = 0.0F;
            float scale = 0.0F;
            this.drawable.setBounds(0, 0, width, height);
            this.drawMatrix.reset();
            // Compares aspect ratios by cross-multiplying instead of dividing; e.g. a 400x200
            // image in a 100x100 view gives 40000 > 20000, so scale = 100/200 = 0.5, drawn width
            // 200 and dx = (100 - 200) * 0.5 = -50, trimming 50 px on each side.
            if (width * viewHeight > viewWidth * height)
            {
                scale = (float) viewHeight / height;
                dx = (viewWidth - scale * width) * 0.5F;
            }
            else
            {
                scale = (float) viewWidth / width;
                dy = (viewHeight - scale * height) * 0.5F;
            }
            this.drawMatrix.setScale(scale, scale);
            // Offsets are turned into whole pixels by adding 0.5 and truncating to int.
            this.drawMatrix.postTranslate((int)(dx + 0.5F), (int)(dy + 0.5F));
        }
    }

    @Override
    public void recycle()
    {
        if (this.request != null)
        {
            // Cancelling stops a late result for the recycled content from arriving through
            // onLoadComplete.
            AppContext.getDownloader().cancel(this.request);
            this.request = null;
        }
        if (this.drawable != null)
        {
            this.drawable = null;
            invalidate();
        }
        this.imageUrl = "";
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
        // Results apply only while their URL still equals imageUrl, so an answer for an earlier
        // URL is ignored; TextUtils.equals also accepts null on either side.
        if ((request != null) && (TextUtils.equals(request.getUrl(), this.imageUrl)))
        {
            // The request has finished, so it is no longer cancelled by recycle or the next load.
            this.request = null;
            this.drawable = request.getDrawable();
            this.drawableWidth = this.drawable.getIntrinsicWidth();
            this.drawableHeight = this.drawable.getIntrinsicHeight();
            updateDrawMatrix();
            invalidate();
        }
    }

    @Override
    public void onProgress(ImageRequest request, float progress)
    {
    }
}
