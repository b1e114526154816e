/*
 * Looping frame animation built from bitmaps. Its intrinsic size comes from the first frame added,
 * durations of accepted frames are summed, and each draw call also starts playback.
 */
package com.tencent.tin.media.animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public class FrameAnimationDrawable extends AnimationDrawable {
    private int frameWidth = -1;
    private int frameHeight = -1;

    private int totalDuration = 0;

    public FrameAnimationDrawable() {
        configure();
    }

    private void configure() {
        setOneShot(false);
        setVisible(true, false);
    }

    /**
     * Size is captured only while unset, so frames added later with other dimensions do not change
     * the intrinsic size.
     */
    private void updateIntrinsicSize() {
        if (frameWidth <= 0 || frameHeight <= 0) {
            final Drawable d = getFrame(0);
            if (d != null) {
                frameWidth = d.getIntrinsicWidth();
                frameHeight = d.getIntrinsicHeight();
            }
        }
    }
    
    public void addBitmapFrame(final Bitmap frame, final int duration) {
        // Null or recycled bitmaps are skipped entirely: no frame, no size update and no duration
        // added.
        if (frame != null && !frame.isRecycled()) {
            addFrame(new BitmapDrawable(frame), duration);
            updateIntrinsicSize();
            totalDuration += duration;
        }
    }


    /**
     * Returns -1 until a frame has been added, which Android reads as having no intrinsic size.
     */
    @Override
    public int getIntrinsicHeight() {
        return frameHeight;
    }

    @Override
    public int getIntrinsicWidth() {
        return frameWidth;
    }

    @Override
    public void draw(final Canvas canvas) {
        super.draw(canvas);
        // Starting on draw begins the loop once the drawable is actually drawn;
        // AnimationDrawable.start does nothing while already running.
        start();
    }

}
