/*
 * Frame layout that pads its children by 10 dp and, after drawing them, strokes a 2 dp rectangle 5
 * dp inside its edges in the pager's outline colour. The rectangle's opacity comes from
 * outlineAlpha. start() fades it from full to zero over 500 ms by posting OutlineAnimator, which
 * reads startTime and interpolator on each frame and calls stop() when done. setOutlineAlpha sets
 * the opacity directly, and the value takes effect on the next draw.
 */
package com.tencent.tin.module.feedcomponent.ui.widget.feedlistview.feedPhotosAnim;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.util.AttributeSet;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

import com.tencent.tin.module.feedcomponent.FeedComponentColor;

/**
 * Frame layout that draws a fading rectangular outline around its children.
 */
public class OutlineContainer extends FrameLayout implements Animatable {

    private Paint paint;

    /**
     * Set by start() and read by OutlineAnimator on each frame to measure elapsed time.
     */
    long startTime;
    /**
     * Ranges from 0 to 1 and is scaled to a 0–255 paint alpha in dispatchDraw; it starts fully
     * opaque.
     */
    float outlineAlpha = 1f;
    final Interpolator interpolator = new OutlineInterpolator(this);
    final Runnable animationTask = new OutlineAnimator(this);

    private boolean running = false;

    public OutlineContainer(Context context) {
        super(context);
        initPaint();
    }

    public OutlineContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public OutlineContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(DimenUtils.dpToPx(getResources(), 2));
        paint.setColor(getResources().getColor(FeedComponentColor.actionbar_color));
        paint.setStyle(Paint.Style.STROKE);
        // The 10 dp padding keeps children clear of the outline, which is drawn 5 dp in from the
        // edges.
        int viewPadding = DimenUtils.dpToPx(getResources(), 10);
        setPadding(viewPadding, viewPadding, viewPadding, viewPadding);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first so the outline stays on top of them.
        super.dispatchDraw(canvas);

        int strokePadding = DimenUtils.dpToPx(getResources(), 5);
        // The colour is read from a static on every draw, so a change there reaches containers
        // already on screen; it is set only when it differs.
        if (paint.getColor() != JazzyViewPager.outlineColor) {
            paint.setColor(JazzyViewPager.outlineColor);
        }
        // Must follow setColor, which replaces the paint's alpha with the colour's own; for
        // example, outlineAlpha 0.875 gives alpha 223.
        paint.setAlpha((int) (255 * outlineAlpha));
        canvas.drawRect(new Rect(strokePadding, strokePadding,
                        getMeasuredWidth() - strokePadding, getMeasuredHeight() - strokePadding),
                paint);
    }

    public void setOutlineAlpha(float outlineAlpha) {
        this.outlineAlpha = outlineAlpha;
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void start() {
        // A start while already running is ignored, so the fade is not restarted and no second
        // frame loop is posted.
        if (!running) {
            running = true;
            startTime = AnimationUtils.currentAnimationTimeMillis();
            post(animationTask);
        }
    }

    @Override
    public void stop() {
        if (running) {
            running = false;
        }
    }

}
