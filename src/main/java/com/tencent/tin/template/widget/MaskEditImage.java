/*
 * An image view for one template component that loads its picture through the app downloader and
 * records which part of the image is visible. It sets a scale range of 1 to 4 on its transforming
 * base class. loadTemplateImage resolves the template path and calls loadImage, which sizes the
 * request and tags it with a fresh token. onLoadComplete then applies the result directly or on
 * the UI thread through applyDrawable, which drops stale or detached results. The Component kept
 * as the view tag is shared state read by loading, clip updates and recycle. A non-transparent
 * mask color draws a 3x3 grid over the image.
 */
package com.tencent.tin.template.widget;

import QUALEBEX.Component;
import QUALEBEX.Page;
import QUALEBEX.Rect;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.tencent.component.image.DisplayOptions;
import com.tencent.component.image.ImageRequest;
import com.tencent.component.image.RequestListener;
import com.tencent.component.utils.ThreadUtils;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.lifecycle.BooleanListener;
import com.tencent.tin.lifecycle.Dismissible;
import com.tencent.tin.template.gear.TemplateManager;
import com.tencent.tin.widget.imageView.TransformImageView;

public class MaskEditImage
        extends TransformImageView
        implements RequestListener, Dismissible, BooleanListener, MaskColorSettable {


    private static final String TAG = MaskEditImage.class.getSimpleName();

    private RegionMatrixTransform regionTransform = new RegionMatrixTransform();
    /**
     * Shared by every instance; onDraw sets color and stroke width before each use, so no instance
     * depends on values left by another. Flag 1 is anti-aliasing.
     */
    private static Paint gridPaint = new Paint(1);
    /**
     * Pending downloader request; cancelled in recycle and cleared by applyDrawable whether or not
     * its result is used.
     */
    private ImageRequest request;
    private int maskColor = 0;
    /**
     * The page and templateUrl are kept so onChanged can repeat the same template load.
     */
    private Page page;
    private Rect clipRect;
    private String templateUrl;
    private String imagePath;
    private PageEditorLayout editor;
    private MotionEvent lastMotionEvent;
    private boolean detached = false;
    /**
     * Starts at the current time and is incremented on every accepted loadImage call. Each request
     * carries its value in options.tag, so a result whose tag no longer matches is ignored.
     */
    private long requestToken = System.currentTimeMillis();
    /**
     * Set by setImageDrawable before API 14 when a new drawable has the same intrinsic size as the
     * old one; the next requestLayout consumes it.
     */
    private boolean skipLayout = false;

    public MaskEditImage(Context context) {
        super(context);
        super.setScaleRange(1.0f, 4.0f);
    }

    public MaskEditImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setScaleRange(1.0f, 4.0f);
    }

    public MaskEditImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        super.setScaleRange(1.0f, 4.0f);
    }

    public void setEditor(PageEditorLayout editor) {
        this.editor = editor;
    }

    /**
     * Stores the raw url and page first, so onChanged can reload even if this call loads nothing.
     * The tag must be a Component with an imageComp, since every branch reads its clipRect.
     */
    public void loadTemplateImage(String path, Page page) {
        Component comp;
        Logger.info(TAG, "url: " + path);
        this.templateUrl = path;
        this.page = page;
        comp = (Component) getTag();
        if (page != null && page.templateData != null) {
            path = TemplateManager.adaptUrl(path, page.templateData.templateSetId);
        }
        if (path != null && !path.isEmpty()) {
            if (path.startsWith("http")) {
                loadImage(path, comp.imageComp.clipRect, false);
            } else if (path.startsWith("/")) {
                loadImage(path, comp.imageComp.clipRect, false);
            } else {
                // Relative paths are resolved from the unadapted templateUrl and the template set
                // id. This branch reads page.templateData, so it needs a page that has template
                // data.
                String cachePath = TemplateManager.getCachePath(page.templateData.templateSetId, this.templateUrl);
                loadImage(cachePath, comp.imageComp.clipRect, false);
            }
        }
    }

    /**
     * Does nothing for an empty path or when a drawable is already set, so a loaded view only
     * reloads after recycle clears it. With load true the fetch runs without this listener, and
     * any drawable returned at once is set directly.
     */
    public void loadImage(String path, Rect rect, boolean load) {
        if (path != null && !path.isEmpty() && getDrawable() == null) {
            this.imagePath = path;
            this.clipRect = rect;
            // Bumping the token makes every earlier request compare unequal in applyDrawable.
            this.requestToken++;
            DisplayOptions options = new DisplayOptions();
            options.tag = this.requestToken;
            Component comp = (Component) getTag();
            // Scale type 1 selects center crop and 0 selects fit XY; any other value keeps the
            // current scale type.
            if (comp.imageComp.scaleType == 1) {
                setScaleType(ImageView.ScaleType.CENTER_CROP);
            } else if (comp.imageComp.scaleType == 0) {
                setScaleType(ImageView.ScaleType.FIT_XY);
            }
            // Non-network images request the view's measured size, which is zero before the first
            // measure.
            int w = getMeasuredWidth();
            int h = getMeasuredHeight();
            // Network photos are sized from the second entry of photo.urls.
            if (comp.imageComp.isNetwork == 1) {
                w = (int) comp.imageComp.photo.urls.get(1).width;
                h = (int) comp.imageComp.photo.urls.get(1).height;
                // When both sides exceed 750, the shorter side is scaled to 750. For example,
                // 1500x3000 gives scale = max(0.5, 0.25) = 0.5, so the size becomes 750x1500.
                if (w > 750 && h > 750) {
                    float scale = Math.max(750.0f / ((float) h), 750.0f / ((float) w));
                    w = (int) (((float) w) * scale);
                    h = (int) (scale * ((float) h));
                }
                // images smaller than the view keep their own size, others use the view size
                if (!(w < getMeasuredWidth() && h < getMeasuredHeight())) {
                    w = getMeasuredWidth();
                    h = getMeasuredHeight();
                }
                // Each loop halves a side until it fits the maximum texture size, counting one
                // plus the number of halvings. With a limit of 4096 and width 9000: 9000, then
                // 4500, then 2250, so x is 3. The larger count then divides the photo's width and
                // height directly, and w and h take those values if either side exceeds them.
                int textureSize = TemplateManager.getMaxTextureSize();
                if (textureSize > 0) {
                    int x = 1;
                    int scaledWidth = w;
                    while (true) {
                        if (scaledWidth <= textureSize) {
                            break;
                        }
                        scaledWidth >>= 1;
                        x++;
                    }
                    int y = 1;
                    int scaledHeight = h;
                    while (true) {
                        if (scaledHeight <= textureSize) {
                            break;
                        }
                        scaledHeight >>= 1;
                        y++;
                    }
                    if (y > 1 || x > 1) {
                        int maxScale = Math.max(y, x);
                        int orgWidth = ((int) comp.imageComp.photo.urls.get(1).width) / maxScale;
                        int orgHeight = ((int) comp.imageComp.photo.urls.get(1).height) / maxScale;
                        if (!(w <= orgWidth && h <= orgHeight)) {
                            w = orgWidth;
                            h = orgHeight;
                        }
                    }
                }
            } else {
                // Only non-network images force ARGB_8888; network ones keep the DisplayOptions
                // default.
                options.config = Bitmap.Config.ARGB_8888;
            }
            options.width = w;
            options.height = h;
            if (!load) {
                this.request = AppContext.getDownloader().loadImage(path, this, options);
            } else {
                this.request = AppContext.getDownloader().loadImage(path, options);
                Drawable drawable = this.request.getDrawable();
                if (drawable != null) {
                    setImageDrawable(drawable);
                }
            }
        }
    }

    @Override
    public void setMaskColor(int maskColor) {
        this.maskColor = maskColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // draw a 3x3 grid only when the mask color is not fully transparent
        if ((((long) this.maskColor) & -16777216) != 0) {
            int w = getMeasuredWidth();
            int h = getMeasuredHeight();
            float xr = ((float) w) / 3.0f;
            float yr = ((float) h) / 3.0f;
            // Two passes fill four lines of four floats: a vertical line at x = (line+1)*w/3 and a
            // horizontal one at y = (line+1)*h/3. For a 300x600 view, verticals fall at 100 and
            // 200 and horizontals at 200 and 400.
            float[] pts = new float[16];
            for (int line = 0; line < 2; line++) {
                int cur = line << 3;
                pts[cur] = ((float) (line + 1)) * xr;
                pts[cur + 1] = 0.0f;
                pts[cur + 2] = ((float) (line + 1)) * xr;
                pts[cur + 3] = (float) h;
                pts[cur + 4] = 0.0f;
                pts[cur + 5] = ((float) (line + 1)) * yr;
                pts[cur + 6] = (float) w;
                pts[cur + 7] = ((float) (line + 1)) * yr;
            }
            gridPaint.setColor(this.maskColor);
            gridPaint.setStrokeWidth(2.0f);
            canvas.drawLines(pts, gridPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        this.lastMotionEvent = event;
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.detached = true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.detached = false;
    }

    public MotionEvent getLastMotionEvent() {
        return this.lastMotionEvent;
    }

    /**
     * Maps the view's bounds through the inverse image matrix into drawable coordinates, then
     * divides by the intrinsic size to store fractions in the component. For a 1000x500 drawable
     * whose visible part starts at 250 and is 500 wide, x becomes 0.25 and width 0.5.
     */
    private void updateClipRect() {
        Component comp = (Component) getTag();
        Drawable d = getDrawable();
        if (d != null && comp.imageComp.clipRect != null) {
            RectF clipScreen = new RectF(0.0f, 0.0f, (float) getMeasuredWidth(), (float) getMeasuredHeight());
            Matrix inverse = new Matrix();
            getImageMatrix().invert(inverse);
            inverse.mapRect(clipScreen);
            int dw = d.getIntrinsicWidth();
            int dh = d.getIntrinsicHeight();
            comp.imageComp.clipRect.x = clipScreen.left / ((float) dw);
            comp.imageComp.clipRect.y = clipScreen.top / ((float) dh);
            comp.imageComp.clipRect.width = clipScreen.width() / ((float) dw);
            comp.imageComp.clipRect.height = clipScreen.height() / ((float) dh);
            Log.d(TAG, "update clipRect " + comp.imageComp.clipRect.x + ", " + comp.imageComp.clipRect.y + ", "
                    + comp.imageComp.clipRect.width + ", " + comp.imageComp.clipRect.height);
        }
    }

    @Override
    public void recycle() {
        if (this.request != null) {
            AppContext.getDownloader().cancel(this.request);
            this.request = null;
        }
        setImageDrawable(null);
        setTag(null);
        setOnClickListener(null);
        setOnLongClickListener(null);
        setClickable(false);
        setLongClickable(false);
    }

    @Override
    protected void onTransformChanged() {
        super.onTransformChanged();
        if (getDrawable() != null) {
            updateClipRect();
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            Drawable oldDrawable = getDrawable();
            if (drawable != null) {
                if (!(oldDrawable == null || oldDrawable == drawable)) {
                    this.skipLayout = oldDrawable.getIntrinsicHeight() == drawable.getIntrinsicHeight() && oldDrawable.getIntrinsicWidth() == drawable.getIntrinsicWidth();
                }
            }
        }
        super.setImageDrawable(drawable);
    }

    @Override
    public void requestLayout() {
        if (!this.skipLayout) {
            super.requestLayout();
        }
        this.skipLayout = false;
    }

    /**
     * A null drawable, a detached view or a token mismatch skips the result. For example, a late
     * result tagged 1000 arriving after a second load set the token to 1001 is dropped. Bitmaps
     * with a nine-patch chunk become the background rather than the image content.
     */
    void applyDrawable(Drawable drawable, long token) {
        if (drawable != null && !this.detached) {
            if (!this.detached) {
                if (this.requestToken == token) {
                    if (isNinePatch(drawable)) {
                        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                        // Built with an empty padding rectangle and no source name.
                        NinePatchDrawable patchDrawable = new NinePatchDrawable(AppContext.getResources2(), bitmap, bitmap.getNinePatchChunk(), new android.graphics.Rect(), null);
                        // setBackground is available from API 16; older versions use
                        // setBackgroundDrawable.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            setBackground(patchDrawable);
                        } else {
                            setBackgroundDrawable(patchDrawable);
                        }
                    } else {
                        setImageDrawable(drawable);
                    }
                    invalidate();
                }
            }
        }
        this.request = null;
    }

    @Override
    public void onLoadCanceled(ImageRequest imageRequest) {
        Log.d(TAG, "canceled " + imageRequest.getUrl());
    }

    @Override
    public void onLoadStarted(ImageRequest imageRequest) {
        Log.d(TAG, "failed " + imageRequest.getUrl());
    }

    @Override
    public void onLoadComplete(ImageRequest request, boolean sync) {
        Log.d(TAG, "loaded " + request.getUrl());
        Drawable drawable = request.getDrawable();
        // The tag is the boxed token that loadImage stored in the request options.
        long token = ((Long) request.getOptions().tag).longValue();
        // Gives the finished request to TemplateManager under the page's template set id when the
        // page has template data.
        if (!(this.page == null || this.page.templateData == null)) {
            TemplateManager.getInstance().hibernateResourceImage(request, this.page.templateData.templateSetId);
        }
        // Synchronous results are applied on the calling thread. Others are posted to the UI
        // thread as a MaskEditImageTask carrying this view, the drawable and the token.
        if (sync) {
            applyDrawable(drawable, token);
        } else {
            ThreadUtils.runOnUiThread(new MaskEditImageTask(this, drawable, token));
        }
    }

    @Override
    public void onProgress(ImageRequest imageRequest, float progress) {
    }

    /**
     * True only for a BitmapDrawable whose bitmap has a valid nine-patch chunk.
     */
    private boolean isNinePatch(Drawable drawable) {
        if (!(drawable instanceof BitmapDrawable)) {
            return false;
        }
        return NinePatch.isNinePatchChunk(((BitmapDrawable) drawable).getBitmap().getNinePatchChunk());
    }

    /**
     * Returns "" until loadImage has accepted a path.
     */
    public String getPath() {
        if (this.imagePath == null) {
            return "";
        }
        return this.imagePath;
    }

    @Override
    public void onChanged(boolean force) {
        if (this.templateUrl != null && this.page != null) {
            loadTemplateImage(this.templateUrl, this.page);
        }
    }
}
