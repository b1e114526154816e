/*
 * A plain view that fills itself with the mask color when that color's alpha byte is nonzero. It
 * also keeps the latest touch event for callers to read.
 */
package com.tencent.tin.template.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class MaskView extends View
        implements MaskColorSettable {

    /**
     * Defaults to 0, fully transparent, so nothing is drawn until a color is set.
     */
    private int maskColor;
    private MotionEvent lastMotionEvent;

    public MaskView(Context context) {
        super(context);
    }

    public MaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaskView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setMaskColor(int maskColor) {
        // No invalidate here, so the change appears only at the next redraw.
        this.maskColor = maskColor;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if ((((long) this.maskColor) & -16777216) != 0) {
            canvas.drawColor(this.maskColor);
        }
    }

    public MotionEvent getLastMotionEvent() {
        return this.lastMotionEvent;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The event is stored before the base class handles it, so getLastMotionEvent reflects it
        // even when the view does not consume it.
        this.lastMotionEvent = event;
        return super.onTouchEvent(event);
    }
}
