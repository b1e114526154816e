/*
 * Interprets the touch stream of a MultiTransformImageView as taps, double taps, long presses,
 * one-finger panning, two-finger pinch zoom, flings, and horizontal drags handed to the ViewPager
 * as fake drags. onTouchEvent is the single entry point. ACTION_DOWN records the gesture start and
 * schedules handler messages, ACTION_MOVE chooses and runs a mode, pointer events start and end
 * pinches, and ACTION_UP or ACTION_CANCEL finishes the gesture. Results are reported to a
 * TouchDispatcher, a TouchListener for double taps, and a SelectionCallback around flings. lastX,
 * lastY and the Scroller are shared with FlingRunnable.
 */
package com.tencent.tin.module.photo_selector.grouping;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Build;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.tencent.component.network.utils.NetworkUtils2;
import com.tencent.tin.module.photo_selector.views.MultiTransformImageView;

public class TransformGestureDetector {
    /**
     * These timeouts are read once when the class loads; the long-press deadline is the down time
     * plus the tap and long-press timeouts.
     */
    private static final int LONG_PRESS_TIMEOUT = ViewConfiguration.getLongPressTimeout();
    private static final int TAP_TIMEOUT = ViewConfiguration.getTapTimeout();
    private static final int DOUBLE_TAP_TIMEOUT = ViewConfiguration.getDoubleTapTimeout();
    /**
     * Message 2 marks a pending long press, and message 3 marks a first tap that a second down may
     * complete as a double tap; both are cleared once the finger moves past the touch slop.
     */
    RefreshHandler handler;
    private MotionEvent lastUpEvent;
    private TouchDispatcher listener;
    TouchListener doubleTapListener = null;
    /**
     * Gets onEnter when a fling starts and, through FlingRunnable, onExit when the fling ends.
     */
    SelectionCallback flingListener = null;
    /**
     * Created on the first fling and reused after that; it keeps the view it was created with.
     */
    Runnable flingRunnable = null;
    /**
     * An owned copy of the latest down, recycled before being replaced; it stays held after the
     * gesture for double-tap checks and the long-press callback.
     */
    MotionEvent lastDownEvent = null;
    boolean isPressed = false;
    /**
     * True from a down until the finger moves past the touch slop; it decides whether an up counts
     * as a tap.
     */
    private boolean alwaysInTapRegion = false;
    /**
     * Works like the tap region but with the fixed radius of 400 (20 pixels squared); the value
     * left by the previous gesture gates the next double tap.
     */
    private boolean alwaysInBiggerTapRegion = false;
    private boolean inLongPress = false;
    private boolean isDoubleTapping = false;
    boolean longPressEnabled = false;
    /**
     * 0 means undecided, 1 panning the image, 2 pinching, and 3 dragging the pager; it is reset to
     * 0 on up and cancel.
     */
    int mode = 0;
    private float startDistance;
    private float startScale;
    private PointF pinchCenter = new PointF();
    /**
     * Fixed in pixels, not scaled to the screen density.
     */
    private int biggerTouchSlopSquare = 400;
    boolean zoomEnabled = true;
    /**
     * The last touch X: view coordinates while panning, raw screen X while dragging the pager, and
     * the scroller position during a fling, which resets it to 0.
     */
    float lastX = 0.0f;
    float lastY = 0.0f;
    private int touchSlop = 0;
    private int minimumFlingVelocity = 0;
    private int maximumFlingVelocity = 0;
    /**
     * Squared slops let distances be compared without a square root.
     */
    private int touchSlopSquare;
    private int doubleTapSlopSquare;
    private VelocityTracker velocityTracker = null;
    Scroller scroller = null;

    public TransformGestureDetector(Context context) {
        ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
        this.touchSlop = viewConfiguration.getScaledTouchSlop();
        this.minimumFlingVelocity = viewConfiguration.getScaledMinimumFlingVelocity();
        this.maximumFlingVelocity = viewConfiguration.getScaledMaximumFlingVelocity();
        this.scroller = new Scroller(context);
        this.handler = new RefreshHandler(this);
        int scaledDoubleTapSlop = viewConfiguration.getScaledDoubleTapSlop();
        this.touchSlopSquare = this.touchSlop * this.touchSlop;
        this.doubleTapSlopSquare = scaledDoubleTapSlop * scaledDoubleTapSlop;
    }

    public void setListener(TouchDispatcher touchDispatcher) {
        this.listener = touchDispatcher;
    }

    public void setDoubleTapListener(TouchListener touchListener) {
        this.doubleTapListener = touchListener;
    }

    public void setFlingListener(SelectionCallback selectionCallback) {
        this.flingListener = selectionCallback;
    }

    public void setLongPressEnabled(boolean enabled) {
        this.longPressEnabled = enabled;
    }

    public void setZoomEnabled(boolean enabled) {
        this.zoomEnabled = enabled;
    }

    /**
     * Needs at least two pointers and measures the distance between the first two.
     */
    private float spacing(MotionEvent motionEvent) {
        float x = motionEvent.getX(0) - motionEvent.getX(1);
        float y = motionEvent.getY(0) - motionEvent.getY(1);
        return FloatMath.sqrt((x * x) + (y * y));
    }

    /**
     * With one pointer, the center is that pointer.
     */
    private void midPoint(PointF pointF, MotionEvent motionEvent) {
        if (motionEvent.getPointerCount() == 1) {
            pointF.set(motionEvent.getX(), motionEvent.getY());
        } else {
            pointF.set((motionEvent.getX(1) + motionEvent.getX(0)) / 2.0f, (motionEvent.getY(1) + motionEvent.getY(0)) / 2.0f);
        }
    }

    public void fling(MultiTransformImageView multiTransformImageView, int velocityX, int velocityY) {
        // A fling is dropped only when both axes are below the minimum, so one fast axis is
        // enough.
        if (Math.abs(velocityY) < this.minimumFlingVelocity && Math.abs(velocityX) < this.minimumFlingVelocity) {
            return;
        }
        RectF transformRect = multiTransformImageView.getTransformRect();
        if (transformRect != null) {
            // How far the zoomed image overflows the view on each axis, never negative.
            int maxX = (int) Math.max(0.0f, transformRect.width() - multiTransformImageView.getWidth());
            int maxY = (int) Math.max(0.0f, transformRect.height() - multiTransformImageView.getHeight());
            // The scroller runs from 0, so its range covers the overflow in the fling direction
            // only: a 1500-pixel-wide image in a 1080-pixel view flung left at -3000 gets an X
            // range of -420 to 0.
            int minX = velocityX <= 0 ? -maxX : 0;
            if (velocityX <= 0) {
                maxX = 0;
            }
            int minY = velocityY <= 0 ? -maxY : 0;
            if (velocityY <= 0) {
                maxY = 0;
            }
            if (this.flingRunnable == null) {
                this.flingRunnable = new FlingRunnable(this, multiTransformImageView);
            }
            // Reset so that the first frame's delta is measured from the scroller origin.
            this.lastX = 0.0f;
            this.lastY = 0.0f;
            this.scroller.fling(0, 0, velocityX, velocityY, minX, maxX, minY, maxY);
            multiTransformImageView.post(this.flingRunnable);
            if (this.flingListener != null) {
                this.flingListener.onEnter();
            }
        }
    }

    public void cancelFling(MultiTransformImageView multiTransformImageView) {
        // Stops the scroller and removes any queued frame, so a running fling halts at once.
        this.scroller.forceFinished(true);
        if (this.flingRunnable != null) {
            multiTransformImageView.removeCallbacks(this.flingRunnable);
        }
    }

    /**
     * The tracker is created lazily for each gesture and released on up and cancel.
     */
    private void trackMovement(MotionEvent motionEvent) {
        if (this.velocityTracker == null) {
            this.velocityTracker = VelocityTracker.obtain();
        }
        this.velocityTracker.addMovement(motionEvent);
    }

    private void releaseVelocityTracker() {
        if (this.velocityTracker != null) {
            this.velocityTracker.recycle();
            this.velocityTracker = null;
        }
    }

    @SuppressLint({"InlinedApi"})
    public boolean onTouchEvent(MultiTransformImageView multiTransformImageView, MotionEvent motionEvent) {
        boolean handled;
        trackMovement(motionEvent);
        // Masking strips the pointer index so that secondary pointer events match
        // ACTION_POINTER_DOWN and ACTION_POINTER_UP.
        switch (NetworkUtils2.getSdkVersion() >= Build.VERSION_CODES.ECLAIR ? motionEvent.getAction() & MotionEvent.ACTION_MASK : motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new down is ignored while the pager is being fake-dragged.
                if (multiTransformImageView.getViewPager().isFakeDragging()) {
                    return false;
                }
                multiTransformImageView.getViewPager().abortScroll();
                if (this.doubleTapListener != null) {
                    // A pending message 3 means the previous down was less than DOUBLE_TAP_TIMEOUT
                    // ago; the message is removed either way and re-armed when this down does not
                    // complete a double tap.
                    boolean hasPendingTap = this.handler.hasMessages(3);
                    if (hasPendingTap) {
                        this.handler.removeMessages(3);
                    }
                    if (this.lastDownEvent != null && this.lastUpEvent != null && hasPendingTap && isDoubleTap(this.lastDownEvent, this.lastUpEvent, motionEvent)) {
                        this.isDoubleTapping = true;
                        // The second down of a double tap is reported here, and its up is reported
                        // again in ACTION_UP.
                        this.doubleTapListener.onTouchEnd(motionEvent);
                    } else {
                        this.handler.sendEmptyMessageDelayed(3, DOUBLE_TAP_TIMEOUT);
                    }
                }
                if (this.lastDownEvent != null) {
                    this.lastDownEvent.recycle();
                }
                this.lastDownEvent = MotionEvent.obtain(motionEvent);
                this.alwaysInTapRegion = true;
                // Set only after isDoubleTap has read the value left by the previous gesture.
                this.alwaysInBiggerTapRegion = true;
                this.isPressed = true;
                this.inLongPress = false;
                if (this.longPressEnabled) {
                    this.handler.removeMessages(2);
                    // Scheduled at an absolute time: a down at 1000 ms with tap and long-press
                    // timeouts of 100 and 500 fires at 1600 ms.
                    this.handler.sendEmptyMessageAtTime(2, this.lastDownEvent.getDownTime() + TAP_TIMEOUT + LONG_PRESS_TIMEOUT);
                }
                if (this.listener != null) {
                    // The down is reported through onTouchUp.
                    this.listener.onTouchUp(motionEvent);
                }
                this.lastX = motionEvent.getX();
                this.lastY = motionEvent.getY();
                // A fling that is still running stops when a finger lands.
                cancelFling(multiTransformImageView);
                return true;
            case MotionEvent.ACTION_UP:
                if (multiTransformImageView.getViewPager().isFakeDragging()) {
                    // Releases the pager drag with the last horizontal step.
                    multiTransformImageView.getViewPager().endFakeDrag(motionEvent.getRawX() - this.lastX);
                }
                if (this.listener != null) {
                    // Every up is reported through onTouchCancel before it is classified.
                    this.listener.onTouchCancel(motionEvent);
                }
                this.isPressed = false;
                MotionEvent upEvent = MotionEvent.obtain(motionEvent);
                // Checked in priority order: double tap, then long press, then tap, then a pan
                // that may end in a fling; anything else is simply consumed.
                if (this.isDoubleTapping) {
                    this.doubleTapListener.onTouchEnd(motionEvent);
                    if (this.zoomEnabled && multiTransformImageView.getDrawable() != null) {
                        // Toggles the zoom: any scale other than exactly 1 returns to 1, and a
                        // scale of 1 zooms to 2, both about the view center.
                        if ((multiTransformImageView.getZoomScale() > 1.0f) || (multiTransformImageView.getZoomScale() < 1.0f)) {
                            multiTransformImageView.zoomTo(1.0f, multiTransformImageView.getWidth() / 2, multiTransformImageView.getHeight() / 2, 200.0f);
                        } else {
                            multiTransformImageView.zoomTo(2.0f, multiTransformImageView.getWidth() / 2, multiTransformImageView.getHeight() / 2, 200.0f);
                        }
                    }
                    handled = true;
                } else if (this.inLongPress) {
                    this.handler.removeMessages(3);
                    this.inLongPress = false;
                    handled = true;
                } else if (this.alwaysInTapRegion) {
                    if (this.listener != null) {
                        // A tap is reported through onTouchDown.
                        this.listener.onTouchDown(motionEvent);
                    }
                    handled = true;
                } else if (this.mode == 1) {
                    // Velocity in pixels per second, capped at the maximum fling velocity.
                    this.velocityTracker.computeCurrentVelocity(1000, this.maximumFlingVelocity);
                    fling(multiTransformImageView, (int) this.velocityTracker.getXVelocity(), (int) this.velocityTracker.getYVelocity());
                    handled = true;
                } else {
                    handled = true;
                }
                if (this.lastUpEvent != null) {
                    this.lastUpEvent.recycle();
                }
                // This copy is kept for the next double-tap check, after the previous one is
                // recycled.
                this.lastUpEvent = upEvent;
                this.isDoubleTapping = false;
                this.handler.removeMessages(1);
                this.handler.removeMessages(2);
                this.mode = 0;
                releaseVelocityTracker();
                return handled;
            case MotionEvent.ACTION_MOVE:
                // After a long press, the rest of the gesture's moves are ignored.
                if (this.inLongPress) {
                    return false;
                }
                float x = motionEvent.getX();
                float y = motionEvent.getY();
                float dx = x - this.lastX;
                float dy = y - this.lastY;
                float absDx = Math.abs(dx);
                float absDy = Math.abs(dy);
                // Measured from lastX/lastY, which are not necessarily the down point once the
                // slop has been passed.
                int distanceSquare = (int) ((absDx * absDx) + (absDy * absDy));
                if (this.alwaysInTapRegion) {
                    // A touch slop of 16 gives 256, so a 12-by-12 step (288) leaves the tap region
                    // but stays inside the bigger region of 400.
                    if (distanceSquare > this.touchSlopSquare) {
                        this.lastX = x;
                        this.lastY = y;
                        this.alwaysInTapRegion = false;
                        this.handler.removeMessages(3);
                        this.handler.removeMessages(2);
                    }
                    if (distanceSquare > this.biggerTouchSlopSquare) {
                        this.alwaysInBiggerTapRegion = false;
                    }
                }
                if (this.mode == 0) {
                    if (distanceSquare > this.touchSlopSquare) {
                        // Pans when the image is wider than the view or the move is not mainly
                        // horizontal, and only if a drawable is loaded, otherwise the mode stays
                        // 0; with no transform rect, or with a fitting image moved sideways, the
                        // pager is dragged instead.
                        if (multiTransformImageView.getTransformRect() != null && (multiTransformImageView.getTransformRect() == null || !(multiTransformImageView.getTransformRect().width() <= ((float) multiTransformImageView.getWidth())) || !(absDx > absDy))) {
                            if (multiTransformImageView.getDrawable() != null) {
                                this.mode = 1;
                            }
                        } else {
                            this.mode = 3;
                            this.lastX = x;
                            // The same event then falls into the mode 3 branch below.
                            multiTransformImageView.getViewPager().beginFakeDrag();
                        }
                    }
                }
                if (this.mode == 1) {
                    this.lastX = x;
                    this.lastY = y;
                    handled = true;
                    // translateBy reports, as bit flags, which edges the image has reached.
                    int edges = multiTransformImageView.translateBy(dx, dy);
                    // Hand the drag over to the pager once the image has reached its horizontal edge
                    if (absDx > this.touchSlop && absDx > absDy && ((dx > 0.0f && (MultiTransformImageView.EDGE_LEFT & edges) != 0) || (dx < 0.0f && (MultiTransformImageView.EDGE_RIGHT & edges) != 0))) {
                        this.mode = 3;
                        this.lastX = motionEvent.getRawX();
                        multiTransformImageView.getViewPager().beginFakeDrag();
                    }
                } else if (this.mode == 3) {
                    float dragDelta = motionEvent.getRawX() - this.lastX;
                    this.lastX = motionEvent.getRawX();
                    if (!multiTransformImageView.getViewPager().isFakeDragging()) {
                        multiTransformImageView.getViewPager().beginFakeDrag();
                    }
                    multiTransformImageView.getViewPager().fakeDragBy(dragDelta);
                    handled = true;
                } else if (this.mode != 2 || motionEvent.getPointerCount() != 2) {
                    handled = true;
                } else {
                    // The scale follows the finger spread relative to the pinch start: a spread
                    // that grows from 200 to 300 pixels at start scale 1 gives 1.5, about the
                    // fixed start midpoint.
                    multiTransformImageView.zoomAt((spacing(motionEvent) / this.startDistance) * this.startScale, this.pinchCenter.x, this.pinchCenter.y);
                    handled = true;
                }
                return handled;
            case MotionEvent.ACTION_CANCEL:
                if (multiTransformImageView.getViewPager().isFakeDragging()) {
                    multiTransformImageView.getViewPager().endFakeDrag(motionEvent.getRawX() - this.lastX);
                }
                this.mode = 0;
                // reset keeps lastDownEvent and lastUpEvent.
                reset();
                return false;
            default:
                return false;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (multiTransformImageView.getViewPager().isFakeDragging()) {
                    return false;
                }
                // Pinching starts only with the second finger and only once an image is loaded.
                if (motionEvent.getPointerCount() == 2 && multiTransformImageView.getDrawable() != null) {
                    this.mode = 2;
                    this.startDistance = spacing(motionEvent);
                    this.startScale = multiTransformImageView.getZoomScale();
                    midPoint(this.pinchCenter, motionEvent);
                }
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                // The count still includes the lifting pointer, so 2 means one finger remains; an
                // out-of-range scale then animates back to the nearest limit.
                if (motionEvent.getPointerCount() == 2 && this.mode == 2) {
                    if (multiTransformImageView.getZoomScale() < multiTransformImageView.getMinZoomScale()) {
                        multiTransformImageView.zoomTo(multiTransformImageView.getMinZoomScale(), multiTransformImageView.getWidth() / 2, multiTransformImageView.getHeight() / 2, 200.0f);
                        return true;
                    }
                    if (multiTransformImageView.getZoomScale() > multiTransformImageView.getMaxZoomScale()) {
                        multiTransformImageView.zoomTo(multiTransformImageView.getMaxZoomScale(), multiTransformImageView.getWidth() / 2, multiTransformImageView.getHeight() / 2, 200.0f);
                        return true;
                    }
                }
                return true;
        }
    }

    private void reset() {
        this.handler.removeMessages(1);
        this.handler.removeMessages(2);
        this.handler.removeMessages(3);
        this.isDoubleTapping = false;
        this.isPressed = false;
        this.alwaysInBiggerTapRegion = false;
        this.alwaysInTapRegion = false;
        if (this.inLongPress) {
            this.inLongPress = false;
        }
        releaseVelocityTracker();
    }

    /**
     * Requires that the previous gesture never left the bigger tap region, that the second down
     * follows the first up within DOUBLE_TAP_TIMEOUT, and that the two downs are closer than the
     * double-tap slop.
     */
    private boolean isDoubleTap(MotionEvent firstDown, MotionEvent firstUp, MotionEvent secondDown) {
        boolean doubleTap = false;
        if (this.alwaysInBiggerTapRegion && secondDown.getEventTime() - firstUp.getEventTime() <= DOUBLE_TAP_TIMEOUT) {
            int x = ((int) firstDown.getX()) - ((int) secondDown.getX());
            int y = ((int) firstDown.getY()) - ((int) secondDown.getY());
            if ((x * x) + (y * y) < this.doubleTapSlopSquare) {
                doubleTap = true;
            }
        }
        return doubleTap;
    }

    /**
     * Removing message 3 keeps a long press from pairing with a following tap as a double tap, and
     * inLongPress makes later moves ignored and the up consumed; the listener hears of it through
     * onTouchMove with the stored down event.
     */
    final void dispatchLongPress() {
        this.handler.removeMessages(3);
        this.inLongPress = true;
        if (this.listener != null) {
            this.listener.onTouchMove(this.lastDownEvent);
        }
    }
}
