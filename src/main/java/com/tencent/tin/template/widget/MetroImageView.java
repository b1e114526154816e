/*
 * Draws one downloaded image scaled to cover the view and cropped, without an ImageView. loadImage
 * starts a download, synchronously when forced and otherwise asynchronously with this view as the
 * listener; either path stores the drawable and its intrinsic size, and updateMatrix, which also
 * reruns on every measure, computes the matrix that onDraw applies. With a component attached,
 * updateMatrix also writes grid row and column counts and the visible crop back into it as
 * fractions of the image width, and reuses a stored crop that already matches the view's shape.
 * recycle cancels the download and drops the drawable while keeping the path, so onChanged can
 * reload it.
 */
package com.tencent.tin.template.widget;

import QUALEBEX.Component;
import QUALEBEX.Rect;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.component.image.DisplayOptions;
import com.tencent.component.image.ImageRequest;
import com.tencent.component.image.RequestListener;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.util.DisplayUtil;
import com.tencent.tin.lifecycle.BooleanListener;
import com.tencent.tin.lifecycle.Dismissible;

public class MetroImageView extends View implements RequestListener, Dismissible, BooleanListener {
    private String path;
    private Drawable drawable;
    private int imageWidth;
    private int imageHeight;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Matrix matrix = new Matrix();
    private ImageRequest imageRequest;
    private Component component;
    private int offsetX = 0, offsetY = 0, padLeft = 0, padTop = 0, padRight = 0, padBottom = 0;
    private Rect clipRect = new Rect();
    /**
     * Last scale factor computed, updated only while a component is attached.
     */
    private float scale = 0;
    private int clipWidth, clipHeight;
    /**
     * Screen width capped at 750 px; used as both decode clip width and height.
     */
    private static final int maxWidth = DisplayUtil.getScreenWidth() <= 750 ? DisplayUtil.getScreenWidth() : 750;
    private int holderColor;

    public MetroImageView(Context context) {
        super(context);
    }

    public MetroImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MetroImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Uses the measured size, so before the first measure both view sizes are 0 and the
     * component's crop is left untouched.
     */
    private void updateMatrix() {
        if (drawable != null) {
            int dw = imageWidth;
            int dh = imageHeight;
            int vw = getMeasuredWidth();
            int vh = getMeasuredHeight();
            float dx;
            float factor;
            drawable.setBounds(0, 0, dw, dh);
            matrix.reset();
            // Compares aspect ratios by cross-multiplying instead of dividing. For example, a
            // 200x100 image in a 100x100 view gives factor = 1.0 and dx = (100 - 200) / 2 = -50.
            if (dw * vh > vw * dh) {
                // A relatively wider image fills the height and is centred horizontally; otherwise
                // it fills the width and the bottom is cropped. For example, a 100x200 image in a
                // 100x100 view gives factor 1.0, dx 0, and the lower half hidden.
                factor = (float) vh / (float) dh;
                dx = (vw - dw * factor) * 0.5f;
            } else {
                dx = 0;
                factor = (float) vw / (float) dw;
            }
            // An existing crop is reused only if it fits the photo and has the view's shape.
            Rect kept = component == null ? null : component.imageComp.clipRect;
            boolean keep = kept != null && isClipOfView(kept, dw, dh, vw, vh);
            if (keep) {
                // A clip of the view's shape within the photo (one made on the clip screen, or the
                // one set below on an earlier pass) is shown as it is: its width fills the view.
                factor = vw / (kept.width * dw);
                matrix.setScale(factor, factor);
                // Both offsets are multiplied by dw because y is also stored as a fraction of the
                // width. For example, crop x 0.25 and width 0.5 on a 200 px image in a 100 px view
                // give factor 1.0 and a shift of -50.
                matrix.postTranslate(Math.round(-kept.x * dw * factor), Math.round(-kept.y * dw * factor));
            } else {
                matrix.setScale(factor, factor);
                // only a horizontal offset is applied; the image stays anchored to the top
                matrix.postTranslate((int) (dx + 0.5f), 0);
            }
            // The parent's layout params must be MetroLayoutParams. In mode 0 the height is stored
            // as rows directly; in mode 1 pixels are converted: height 310, gap 10 and
            // getGirdSize() 160 give (310 + 10) / 160 = 2 rows.
            MetroLayoutParams params = (MetroLayoutParams) ((ViewGroup) getParent()).getLayoutParams();
            if (component != null) {
                if (params.mode == 0) {
                    component.commonInfo.rowCount = params.height;
                } else if (params.mode == 1 && MetroLayout.getGirdSize() != 0) {
                    component.commonInfo.rowCount = (params.height + MetroLayout.getGridGap()) / MetroLayout.getGirdSize();
                }
                component.commonInfo.columnCount = params.width;
                // Stored as a fraction of the image width. For example, dx -50 at factor 1.0 over dw 200
                // gives x = 0.25: the view starts a quarter into the photo. A view not measured yet
                // leaves the clip as it is.
                if (!keep && vw > 0 && vh > 0) {
                    component.imageComp.clipRect.x = -dx / factor / (float) dw;
                    // Always 0, since the fill-width case keeps the image anchored to the top.
                    component.imageComp.clipRect.y = 0.0f / (float) dh;
                    component.imageComp.clipRect.width = vw / factor / (float) dw;
                    component.imageComp.clipRect.height = vh / factor / (float) dw;
                }
                scale = factor;
            }
        }
    }

    /**
     * Whether the clip (fractions of the photo's width) lies within the photo, give or take a
     * pixel, and has the view's shape, give or take 2%.
     */
    private static boolean isClipOfView(Rect clip, int dw, int dh, int vw, int vh) {
        // The shape test, for example in a 100x50 view with crop width 0.5, accepts heights from
        // 0.245 to 0.255.
        return clip.width > 0 && vw > 0 && vh > 0
                && clip.x * dw >= -1 && clip.y * dw >= -1
                && (clip.x + clip.width) * dw <= dw + 1 && (clip.y + clip.height) * dw <= dh + 1
                && Math.abs(clip.height * vw - clip.width * vh) <= 0.02f * clip.width * vh;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (drawable == null) {
            canvas.drawColor(holderColor);
        } else {
            // Saving and restoring keeps the matrix from affecting later drawing on the same
            // canvas.
            int saveCount = canvas.getSaveCount();
            canvas.save();
            canvas.concat(matrix);
            drawable.setBounds(0, 0, imageWidth, imageHeight);
            drawable.draw(canvas);
            canvas.restoreToCount(saveCount);
        }
    }

    /**
     * Nothing happens when the same path is requested and a drawable is already held. Otherwise
     * any pending request is cancelled and the old drawable dropped, so the holder color shows
     * until the new image arrives.
     */
    public void loadImage(String path, boolean force) {
        if (this.path == null || !this.path.equals(path) || drawable == null) {
            if (force && drawable != null && this.path != null && this.path.equals(path)) { // 如果数据没改变，则不重新加载图片，如果是强制加载，则只刷新一下即可
                invalidate();
            } else {
                this.path = path;
                if (imageRequest != null) {
                    AppContext.getDownloader().cancel(imageRequest);
                    imageRequest = null;
                }
                DisplayOptions options = new DisplayOptions();
                options.useCache = false;
                options.clipWidth = maxWidth;
                options.clipHeight = maxWidth;
                options.displayOnMainThread = true;
                clipWidth = options.clipWidth;
                clipHeight = options.clipHeight;

                drawable = null;

                // A forced load blocks the calling thread and applies the image at once; the
                // request is not kept, so recycle has nothing to cancel for it.
                if (force) {
                    imageRequest = AppContext.getDownloader().loadImageSync(path, options);
                    drawable = imageRequest.getDrawable();
                    if (drawable != null) {
                        imageWidth = drawable.getIntrinsicWidth();
                        imageHeight = drawable.getIntrinsicHeight();
                        updateMatrix();
                    }
                    imageRequest = null;
                } else {
                    imageRequest = AppContext.getDownloader().loadImage(path, this, options);
                }
                invalidate();
            }
        }
    }

    public void setComponent(Component component) {
        this.component = component;
    }

    public Component getComponent() {
        return component;
    }

    public int getClipWidth() {
        return clipWidth;
    }

    public int getClipHeight() {
        return clipHeight;
    }

    @Override
    public void onLoadStarted(ImageRequest request) {
    }

    @Override
    public void onLoadCanceled(ImageRequest request) {
    }

    /**
     * Relies on request.getDrawable() rather than the success flag; a null drawable leaves the
     * holder color drawn.
     */
    @Override
    public void onLoadComplete(ImageRequest request, boolean success) {
        if (request != null) {
            imageRequest = null;
            drawable = request.getDrawable();
            if (drawable != null) {
                imageWidth = drawable.getIntrinsicWidth();
                imageHeight = drawable.getIntrinsicHeight();
                updateMatrix();
            }
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Rerun after every measure because the crop depends on the view's size.
        updateMatrix();
    }

    @Override
    public void onProgress(ImageRequest request, float progress) {
    }

    @Override
    public void recycle() {
        if (imageRequest != null) {
            AppContext.getDownloader().cancel(imageRequest);
            imageRequest = null;
        }
        if (drawable != null) {
            drawable = null;
            invalidate();
        }
        offsetX = 0;
        offsetY = 0;
    }

    /**
     * Reloads the remembered path asynchronously only after recycle or a failed load has left no
     * drawable.
     */
    @Override
    public void onChanged(boolean selected) {
        if (drawable == null) {
            loadImage(path, false);
        }
    }

    public String getPath() {
        return path;
    }

    public void setHolderColor(int holderColor) {
        this.holderColor = holderColor;
    }
}
