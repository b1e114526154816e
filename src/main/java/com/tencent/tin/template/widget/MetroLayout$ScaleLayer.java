package com.tencent.tin.template.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.Dimens;
import com.tencent.tin.common.DrawableIds;

import java.util.Random;

/**
 * 选中框和缩放控制点
 */
class ScaleLayer extends View {
    private static final Random random = new Random(System.currentTimeMillis());
    /**
     * Handle bitmaps are decoded once when the class loads and are shared by every instance. A
     * null result just skips drawing that handle.
     */
    private static Bitmap bottomHandle = BitmapFactory.decodeResource(AppContext.getResources2(), DrawableIds.icon_edit_control_below);
    private static Bitmap rightHandle = BitmapFactory.decodeResource(AppContext.getResources2(), DrawableIds.icon_edit_control_right);
    private static Bitmap cornerHandle = BitmapFactory.decodeResource(AppContext.getResources2(), DrawableIds.icon_edit_control_corner);

    private boolean showing = false;
    private boolean scaleEnabled = false;
    private Rect bounds = new Rect();
    private Rect dst = new Rect();
    private Rect src = new Rect();
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ScaleLayer(Context context) {
        super(context);
        initPaint();
    }

    public ScaleLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public ScaleLayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        paint.setColor(0xff000000);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(getResources().getDimensionPixelSize(Dimens.metro_scale_stroke_width));
    }

    public void showBounds(Rect rect) {
        showing = true;
        // Keeps the caller's Rect itself, not a copy. MetroLayout passes its hitRect, so later
        // edits to it show on the next draw.
        bounds = rect;
        invalidate();
    }

    public void setScaleEnabled(boolean scaleEnabled) {
        this.scaleEnabled = scaleEnabled;
    }

    public void hide() {
        showing = false;

        // The tag is the framed view in MetroLayout, so hiding also deselects it.
        setTag(null);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (showing) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(0xccf20037);
            canvas.drawRect(bounds, paint);
            Resources resources = getResources();
            if (bottomHandle != null) {
                // The bottom handle is centred on the bottom edge and drawn inside the frame.
                int left = bounds.left + (bounds.width() - resources.getDimensionPixelSize(Dimens.metro_control_line_width)) / 2;
                int top = bounds.bottom - resources.getDimensionPixelSize(Dimens.metro_control_line_height);
                int right = left + resources.getDimensionPixelSize(Dimens.metro_control_line_width);
                int bottom = bounds.bottom;

                dst.set(left, top, right, bottom);
                src.set(0, 0, bottomHandle.getWidth(), bottomHandle.getHeight());
                canvas.drawBitmap(bottomHandle, src, dst, paint);
            }
            if (rightHandle != null) {
                // The right handle is centred on the right edge, inside the frame.
                int left = bounds.right - resources.getDimensionPixelSize(Dimens.metro_control_line_height);
                int top = bounds.top + (bounds.height() - resources.getDimensionPixelSize(Dimens.metro_control_line_width)) / 2;
                int right = bounds.right;
                int bottom = top + resources.getDimensionPixelSize(Dimens.metro_control_line_width);

                dst.set(left, top, right, bottom);
                src.set(0, 0, rightHandle.getWidth(), rightHandle.getHeight());
                canvas.drawBitmap(rightHandle, src, dst, paint);
            }
            if (cornerHandle != null) {
                // The corner handle sits inside the bottom-right corner.
                int left = bounds.right - resources.getDimensionPixelSize(Dimens.metro_control_corner_width);
                int top = bounds.bottom - resources.getDimensionPixelSize(Dimens.metro_control_corner_height);
                int right = bounds.right;
                int bottom = bounds.bottom;

                dst.set(left, top, right, bottom);
                src.set(0, 0, cornerHandle.getWidth(), cornerHandle.getHeight());
                canvas.drawBitmap(cornerHandle, src, dst, paint);
            }
        }
    }

    /**
     * 判断一个坐标是否在控制点范围内
     *
     * @param x 坐标
     * @param y 坐标
     * @return 手势位置
     * 0: 不在控制点上
     * 1: 水平伸缩
     * 2: 垂直伸缩
     * 3: 水平和垂直伸缩
     */
    public int hitTestHandle(int x, int y) {
        // A hidden frame, or one with scaling off, reports no handle.
        if (!showing || !scaleEnabled) {
            return 0;
        }
        int threshold = getResources().getDimensionPixelSize(Dimens.metro_scale_area_width);

        // The corner zone is a square of ±threshold around the bottom-right point and wins over
        // both edges. The right band runs from the top down to the corner zone. The bottom band
        // runs from x 0, not from the frame's left, up to the corner zone.
        if (x <= bounds.right + threshold && x >= bounds.right - threshold &&
                y <= bounds.bottom + threshold && y >= bounds.bottom - threshold) {
            return 3;
        } else if (x <= bounds.right + threshold && x >= bounds.right - threshold &&
                y >= bounds.top && y < bounds.bottom - threshold) {
            return 1;
        } else if (x >= 0 && x < bounds.right - threshold &&
                y <= bounds.bottom + threshold && y > bounds.bottom - threshold) {
            return 2;
        } else {
            return 0;
        }
    }
}
