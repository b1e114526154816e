/*
 * Paints one background sprite that covers the whole canvas and stays centred. setBitmap installs
 * a caller's bitmap, or falls back to loadDefault when it is null or recycled. onUpdate then
 * refreshes the sprite's bitmap, scale and position and adds it to children. usingDefault records
 * whether the bitmap was decoded by this layer, and only such a bitmap is ever recycled here.
 */
package com.tencent.tin.widget.mvView.layer;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Build;

import com.tencent.base.BaseApp;
import com.tencent.tin.common.DrawableIds;
import com.tencent.tin.widget.mvView.MVLayer;
import com.tencent.tin.widget.mvView.keyframe.Keyframe;
import com.tencent.tin.widget.mvView.sprite.Sprite;

public class BGLayer extends MVLayer {

    private static String TAG = "BGLayer";

    private Bitmap bitmap;
    /**
     * The single sprite this layer draws; it is reused across bitmap changes rather than
     * recreated.
     */
    private Sprite element;

    /**
     * True only while bitmap came from loadDefault, so this layer owns it and may recycle it;
     * bitmaps passed to setBitmap are left to their owner.
     */
    private boolean usingDefault = false;

    public BGLayer() {
        this.element = new Sprite();
        this.element.keepAlive = true;
        this.element.anchor = 4;
    }

    public synchronized void setBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            // Only the old default bitmap is freed; a previous caller-supplied bitmap is simply
            // dropped.
            if (usingDefault && this.bitmap != null && !this.bitmap.isRecycled()) {
                this.bitmap.recycle();
            }
            usingDefault = false;
            this.bitmap = bitmap;
            element.setBitmap(this.bitmap);
            if (bitmap != null) {
                // The larger ratio is used so the bitmap covers the canvas: a 720x1280 canvas with
                // a 1080x1080 bitmap gives 0.667 and 1.185, and 1.185 is kept.
                float scaleX = canvasWidth * 1.0f / bitmap.getWidth();
                float scaleY = canvasHeight * 1.0f / bitmap.getHeight();
                if (scaleX > scaleY) {
                    element.scale = scaleX;
                } else {
                    element.scale = scaleY;
                }
                element.updateMatrix();
            }
            running = true;
            // The old sprite is removed from children and initialized is cleared so the layer
            // state starts over for the new bitmap.
            children.clear();
            initialized = false;
        } else {
            loadDefault();
        }
    }

    public void loadDefault() {
        // A live default already held is reused, so repeated fallbacks decode the resource only
        // once.
        if (!usingDefault || bitmap == null || bitmap.isRecycled()) {
            try {
                bitmap = BitmapFactory.decodeResource(BaseApp.getResources(), DrawableIds.trans);
            } catch (OutOfMemoryError e) {
                // On out-of-memory the previous bitmap and flags are kept unchanged.
                return;
            }
        }
        usingDefault = true;
        element.setBitmap(bitmap);
        if (bitmap != null) {
            float scaleX = canvasWidth * 1.0f / bitmap.getWidth();
            float scaleY = canvasHeight * 1.0f / bitmap.getHeight();
            if (scaleX > scaleY) {
                element.scale = scaleX;
            } else {
                element.scale = scaleY;
            }
        }
        running = true;
    }

    // On API 10 and older the canvas is treated as square.
    private void fixSizeForOldSdk() {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
            canvasHeight = canvasWidth;
        }
    }

    @Override
    public void onUpdate(int currentFrame) {
        fixSizeForOldSdk();
        if (bitmap != null) {
            element.setBitmap(bitmap);
            float scaleX = canvasWidth * 1.0f / bitmap.getWidth();
            float scaleY = canvasHeight * 1.0f / bitmap.getHeight();
            if (scaleX > scaleY) {
                element.scale = scaleX;
            } else {
                element.scale = scaleY;
            }
            // Centre of the canvas, matching the anchor value set in the constructor.
            element.x = canvasWidth / 2;
            element.y = canvasHeight / 2;
            children.add(element);
        }
    }

    public void addAlphaElement(int startAt) {
        element.keepAlive = true;
        element.anchor = 4;
        // Adds a zero-length keyframe on effect channel 4 that holds 255 at frame startAt.
        Keyframe effect = Keyframe.create((char) 4, 255.0f, 255.0f, startAt, startAt);
        element.effects.add(effect);
    }

    public synchronized void recycleBitmap() {
        // Caller-supplied bitmaps are never recycled here.
        if(usingDefault && bitmap != null && !bitmap.isRecycled()){
            bitmap.recycle();
        }
    }

    @Override
    public synchronized void drawChildren(Canvas c, int totalFrame, int currentFrame) {
        fixSizeForOldSdk();
        super.drawChildren(c, totalFrame, currentFrame);
    }
}
