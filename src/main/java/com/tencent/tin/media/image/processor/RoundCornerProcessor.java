/*
 * Turns a bitmap-backed drawable into a new square bitmap whose pixels are clipped to a rounded
 * mask and, by default, ringed with a white circle. process pulls the bitmap out of the incoming
 * drawable and hands it, with the stored eight corner radii, to createRoundedBitmap. It then wraps
 * the result in a BitmapImageDrawable and leaves other drawables untouched. Radii are instance
 * state set by the constructors or setters, so they must be in place before process runs.
 */
package com.tencent.tin.media.image.processor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.tencent.component.annotation.Public;
import com.tencent.component.graphics.drawable.BitmapDrawableWrapper;
import com.tencent.component.graphics.drawable.BitmapImageDrawable;
import com.tencent.component.graphics.drawable.RoundCornerDrawable;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.media.image.ImageProcessor;

@Public
public class RoundCornerProcessor extends ImageProcessor {
    /**
     * Only setRadius writes this; getRadius reports 0 while it is still -1, as after the array
     * constructor.
     */
    private float radius = -1;
    /**
     * Eight values, two per corner, as Path.addRoundRect expects; createRoundedBitmap also reads
     * element 0 as the output size.
     */
    private float[] radiusArray;
    /**
     * Starts true, so the white ring is drawn unless this field is changed.
     */
    private boolean drawBorder = true;

    /**
     * use the same radius for all corners
     */
    @Public
    public RoundCornerProcessor(float radius) {
        setRadius(radius);
    }

    /**
     * use different radius for each corner
     *
     * @param radiusArray 8 elements
     */
    @Public
    public RoundCornerProcessor(float[] radiusArray) {
        setRadiusArray(radiusArray);
    }

    /**
     * use the same radius for all corners
     */
    @Public
    public void setRadius(float radius) {
        this.radius = radius;
        // For example, setRadius(60) puts 60 in all eight slots, so both the bitmap size and every
        // corner come from 60.
        radiusArray = new float[8];
        for (int i = 0; i < radiusArray.length; i++) {
            radiusArray[i] = radius;
        }
    }

    /**
     * use different radius for each corner
     * @param radiusArray 8 elements
     */
    @Public
    public void setRadiusArray(float[] radiusArray) {
        // Stores the caller's array itself, so later edits to it change future output; radius is
        // left as it was.
        this.radiusArray = radiusArray;
    }

    @Public
    public float[] getRadiusArray() {
        return radiusArray;
    }

    @Public
    public float getRadius() {
        return radius > 0 ? radius : 0;
    }

    @Override
    public Drawable process(Drawable src) {
        Drawable drawable = src;
        // With no radii the source is returned unchanged, just as it is when no bitmap can be
        // pulled out below.
        if (radiusArray != null) {
            Bitmap background = null;
            // The wrapper type is checked first, so its own getBitmap is used.
            if (drawable instanceof BitmapDrawableWrapper) {
                background = ((BitmapDrawableWrapper) drawable).getBitmap();
            } else if (drawable instanceof BitmapDrawable) {
                background = ((BitmapDrawable) drawable).getBitmap();
            }
            if (background != null) {
                Bitmap bitmap = createRoundedBitmap(background, radiusArray);
                // On a null bitmap it falls back to a drawable wrapper that rounds with the same
                // radii.
                if(bitmap == null){
                    float [] radiusArray = this.radiusArray;
                    drawable = new RoundCornerDrawable(drawable, radiusArray);
                }else{
                    drawable = new BitmapImageDrawable(bitmap);
                }

            }
        }
        return drawable;
    }

    @Override
    public int getMode() {
        return 2;
    }

    /**
     * create a round corner bitmap
     * @param cornerRadius 如果需要圆角 radiusArray != null && len(radiusArray)>1 ,取radiusArray[0] 作为width,radius
     */
    public Bitmap createRoundedBitmap(Bitmap source, float[] cornerRadius) {
        int size = 0;
        // With more than one radius, size is element 0 truncated, so 60.7 gives a 60 by 60 bitmap;
        // otherwise it is the longer source side.
        if(cornerRadius!=null && cornerRadius.length > 1) {
            size = (int)cornerRadius[0];
        }else {
            size = Math.max(source.getWidth(), source.getHeight());
        }
        Bitmap bitmap;
        try{
            bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }catch(OutOfMemoryError e){
            Logger.e("RoundCornerProcessor","OOM,"+e.toString());
            bitmap  = Bitmap.createBitmap(size,size,Bitmap.Config.ARGB_4444);
        }
        Canvas canvas = new Canvas(bitmap);

        RectF outerRect = new RectF(0, 0, size, size);
        Path path = new Path();
        Paint paint = new Paint();

        // Two density-independent pixels; at density 3 this is 6 px.
        float borderWidth = AppContext.getResources().getDisplayMetrics().density * 2;
        float radiusBorder[] = new float[cornerRadius.length];
        for (int i = 0; i < cornerRadius.length; i++) {
            // Shrinks each radius by the border, e.g. 60 - 6 = 54, which also sets the mask's far
            // edge; the near edge is inset by half the border, 3.
            radiusBorder[i] = cornerRadius[i] - borderWidth;
        }
        path.addRoundRect(new RectF(borderWidth / 2, borderWidth / 2, radiusBorder[0], radiusBorder[0]), radiusBorder, Path.Direction.CW);
        paint.setAntiAlias(true);
        // The mask must be drawn first: SRC_IN keeps source pixels only where it has alpha, so
        // without it the result would be blank.
        canvas.drawPath(path, paint);
        // draw Bitmap
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // A null source rect stretches the whole bitmap into the square, so a 200 by 100 source
        // loses its aspect ratio.
        canvas.drawBitmap(source, null, outerRect, paint);
        if(drawBorder) {
            // draw Border
            paint.reset();
            paint.setAntiAlias(true);
            paint.setColor(Color.WHITE);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(borderWidth);
            // The stroke is centred on the circle, so for size 60 the radius 30 - 3 plus half the
            // width 3 puts the outer edge at 30, on the bitmap edge.
            canvas.drawCircle(size / 2, size / 2, size / 2 - borderWidth / 2, paint);
        }

        return bitmap;
    }
}
