/*
 * An EditText that covers its drawn content with the mask color whenever that color's alpha byte
 * is nonzero. It also keeps the latest touch event for callers to read.
 */
package com.tencent.tin.template.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

public class MaskEditText extends EditText
        implements MaskColorSettable {

    private int maskColor = 0;
    private MotionEvent lastMotionEvent;

    public MaskEditText(Context context) {
        super(context);
    }

    public MaskEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaskEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setMaskColor(int maskColor) {
        // Unlike MaskEditImage, this does not invalidate, so a new color shows only at the next
        // redraw.
        this.maskColor = maskColor;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawing after super.onDraw paints the color over the whole canvas, text included; the
        // alpha test matches MaskEditImage.
        if ((((long) this.maskColor) & -16777216) != 0) {
            canvas.drawColor(this.maskColor);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        this.lastMotionEvent = event;
        return super.onTouchEvent(event);
    }

    public MotionEvent getLastMotionEvent() {
        return this.lastMotionEvent;
    }
}
