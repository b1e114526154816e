/*
 * Draws a downloaded avatar as a circle inside a white ring at a fixed size. setHeadPortraitUrl
 * asks the app's ImageLoader for an image the size of the view, with this view as the listener.
 * When a load completes, the bitmap is cut into a circle the size of the diameter, and onDraw
 * paints the ring and then the bitmap. A cache hit is applied straight away, while other
 * completions are posted to the UI thread. The recycled flag is one-way: once set, later results
 * are freed as soon as they arrive, so a reused or dismissed view does not keep bitmaps.
 */
package com.tencent.tin.module.feedcomponent.label_poly.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import com.tencent.component.graphics.drawable.BitmapDrawableWrapper;
import com.tencent.component.image.DisplayOptions;
import com.tencent.component.image.ImageLoader;
import com.tencent.component.image.ImageRequest;
import com.tencent.component.image.RequestListener;
import com.tencent.component.utils.ThreadUtils;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.lifecycle.Dismissible;

public class RoundHeadPortraitView extends View implements RequestListener, Dismissible {

	private Bitmap bitmap;
	private final float diameter;
	private final float strokeWidth;
	private final int size;
	private Paint paint;
	private ImageRequest request;
	private boolean recycled = false;

	public RoundHeadPortraitView(Context context) {
		this(context, null);
	}

	public RoundHeadPortraitView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RoundHeadPortraitView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		// At density 2.0 the diameter is 70 px and the stroke 8 px, giving size (int) 78. At
		// density 1.5 it is 52.5 + 6 = 58.5, cut to 58.
		diameter = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35f, metrics);
		strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, metrics);
		size = (int) (strokeWidth + diameter);

		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(0xFFFFFFFF);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(strokeWidth);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The view is always exactly size by size, whatever the parent offers.
		int spec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
		super.onMeasure(spec, spec);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (bitmap != null && !bitmap.isRecycled()) {
			// With size 78 the ring is centred at 39 with radius 35, and half the 8 px stroke
			// reaches out to 39, the view edge. The 70 px bitmap, offset by 4, fills 4 to 74,
			// inside the ring.
			canvas.drawCircle(size / 2, size / 2, diameter / 2, paint);
			canvas.drawBitmap(bitmap, strokeWidth / 2, strokeWidth / 2, paint);
		}
	}

	public void setHeadPortraitUrl(String url) {
		ImageLoader downloader = AppContext.getDownloader();
		DisplayOptions displayOptions = new DisplayOptions();
		displayOptions.requestWidth = size;
		displayOptions.requestHeight = size;
		downloader.loadWithListener(url, this, displayOptions);
	}

	@Override
	public void onLoadCanceled(ImageRequest imageRequest) {

	}

	@Override
	public void onLoadStarted(ImageRequest imageRequest) {

	}

	@Override
	public void onLoadComplete(ImageRequest imageRequest, boolean b) {
		// The flag marks a cache hit, which is applied on the current thread. Other completions
		// are dropped after recycling and otherwise posted to the UI thread.
		if (b) {
			setDrawable(imageRequest.getDrawable());
		} else {
			if (!recycled) {
				ThreadUtils.runOnUiThread(new HeadPortraitLoadTask(this, imageRequest));
			}
		}
	}

	void setDrawable(Drawable drawable) {
		bitmap = toCircleBitmap(drawable);
		// A result that arrives after recycling is freed at once instead of being shown.
		if (recycled) {
			recycle();
		} else {
			invalidate();
		}
	}

	private Bitmap toCircleBitmap(Drawable drawable) {
		Bitmap target = null;
		if (drawable instanceof BitmapDrawableWrapper) {
			target = ((BitmapDrawableWrapper) drawable).getBitmap();
		} else if (drawable instanceof BitmapDrawable) {
			target = ((BitmapDrawable) drawable).getBitmap();
		}
		// Only bitmap-backed drawables are converted. Any other type gives a null bitmap, so
		// onDraw paints nothing.
		return target != null ? scaleToCircle(target, (int) diameter) : null;
	}

	@Override
	public void onProgress(ImageRequest imageRequest, float v) {

	}

	private Bitmap scaleToCircle(Bitmap target, int size) {
		// The source is stretched to a square, so a non-square image gets distorted rather than
		// cropped. Painting an opaque circle first gives SRC_IN a mask to work with.
		Bitmap scaleBitmap = Bitmap.createScaledBitmap(target, size, size, true);
		Bitmap dest = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);

		Paint paint = new Paint();
		paint.setAntiAlias(true);
		Canvas canvas = new Canvas(dest);
		canvas.drawCircle(size / 2, size / 2, size / 2, paint);
		// keep only the part of the image that falls inside the circle
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(scaleBitmap, 0, 0, paint);

		return dest;
	}

	@Override
	public void recycle() {
		if (request != null) {
			request.cancel();
			request = null;
		}

		if (bitmap != null) {
			if (!bitmap.isRecycled()) {
				bitmap.recycle();
			}
			bitmap = null;
		}
		recycled = true;
	}
}
