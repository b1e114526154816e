/*
 * Interprets touch events for a TransformImageView as taps, double taps, long presses, drags,
 * flings and pinch zooms. onTouchEvent is the entry point: it keeps gesture state in fields and
 * schedules long-press and single-tap-confirm timeouts on a GestureHandler that calls back into
 * this controller. It moves the view through translate, scaleTo and zoomToPoint. In scroll mode 0,
 * drags move freely and end in a Scroller-driven fling run by FlingRunnable. In mode 1, drags are
 * bounded and the image slides back inside mBounds through SmoothScrollRunnable.
 */
package com.tencent.tin.widget.imageView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.os.Message;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import com.tencent.component.network.utils.NetworkUtils2;

/**
 * The package-private fields, such as mScroller, mInterpolator, mHandler, mPressed,
 * mCurrentDownEvent and the listeners, are read directly by GestureHandler, FlingRunnable and
 * SmoothScrollRunnable. Changing how they are set affects those classes too.
 */
public class TransformGestureController {
	// The time between the action being first touched by the user and when it becomes a long press.
	private static final int LONG_PRESS_TIMEOUT = ViewConfiguration.getLongPressTimeout();
	
	// The time between the action being touched and released to be considered a tap.
	private static final int TAP_TIMEOUT = ViewConfiguration.getTapTimeout();
	
	// The time between the first tap and the second tap for a double tap gesture to
	// be recognized. Upto this value is considered a double tap, else single tap.
	private static final int DOUBLE_TAP_TIMEOUT = ViewConfiguration.getDoubleTapTimeout();
			
	// Last touch position.
	private float mLastX, mLastY;
	
	// Touch sloop.
	private int mTouchSlop;
	
	// Max fling velocity.
	private int mMaxFlingVelocity;
	
	// Min fling velocity.
	private int mMinFlingVelocity;
	
	// Squared touch sloop.
	private int mTouchSlopSquared;
	
	// Moves (squared) beyond this rule out a double tap.
	private int mTapDistanceSquared;
	
	// The maximum distance (squared) that two tap down events for a double tap to occur within.
	private int mDoubleTapSlopSquared;
	
	// Scroller.
	Scroller mScroller;
	/**
	 * Created lazily by fling and removed from the view's queue by stopAnimations.
	 */
	private FlingRunnable mFlingRunnable;
	
	// AnimRunnable.
	private SmoothScrollRunnable mAnimRunnable;
	
	// Interpolator.
	Interpolator mInterpolator;
	
	// Handler.
	GestureHandler mHandler;
	
	// Velocity tracker.
	private VelocityTracker mVelocityTracker;
	
	// True while the gesture may still be a tap.
    private boolean mTapPending;
    
    // True if the user is currently pressing the touch pad
    boolean mPressed;
    
    // Indicates whether not leaving the down target yet.
    private boolean mWithinTapSlop;
    
    /**
     * Set when the long-press timeout fires. While set, moves are ignored, and the following up
     * reports no tap.
     */
    private boolean mLongPressTriggered;
    
    // True between the second down and the up of a double tap.
    private boolean mDoubleTapInProgress;
    
    // currentDownEvent.
    MotionEvent mCurrentDownEvent;
    
    // currentUpEvent.
    private MotionEvent mPreviousUpEvent;
    
    // boundary.
    private Rect mBounds;
    
    // Touch mode.
    int mTouchMode;
    
    // Scroll mode.
    // 0: free scroll.
    // 1: restricted scroll.
    private int mScrollMode;
    
    // LongPressEnabled.
    boolean mLongPressEnabled;
    
    /**
     * Finger distance and zoom scale captured at the second pointer down. Each pinch move scales
     * by the ratio of the current distance to this one. For example, start 100 px at scale 1.5 and
     * now 200 px gives 3.0.
     */
    private float mPinchStartDistance;
    private float mPinchStartScale;
    /**
     * Fixed pinch focus: the midpoint of the two fingers at the second pointer down, not updated
     * while they move.
     */
    private PointF mPinchCenter = new PointF();
    
    // Callbacks.
    private GestureListener mGestureListener;
    /**
     * When non-null, double-tap detection is on, and each single tap is confirmed only after the
     * double-tap timeout.
     */
    DoubleTapListener mDoubleTapListener;
    FlingListener mFlingListener;
    
    // When double-tapped, whether zoom in a 2x.
    boolean mDoubleTapZoom = true;
	
	/**
	 * Euclidean distance between the first two pointers. Callers check for exactly two pointers
	 * first.
	 */
	private float getPointerDistance(MotionEvent e) {
		float x = e.getX(0) - e.getX(1);
		float y = e.getY(0) - e.getY(1);
		return FloatMath.sqrt(x * x + y * y);
	}
	
	/**
	 * With one pointer, this is the event position. Otherwise it is the average of pointers 0 and
	 * 1; any other pointers are ignored.
	 */
	private void setMidPoint(PointF result, MotionEvent e) {
		if (e.getPointerCount() == 1) {
			result.set(e.getX(), e.getY());
		} else {
			float x = (e.getX(1) + e.getX(0)) / 2.0f;
			float y = (e.getY(1) + e.getY(0)) / 2.0f;
			result.set(x, y);
		}
	}
	
	/**
	 * Sets the rect used by fitToBounds at the end of a restricted-mode drag. While it is null,
	 * fitToBounds does nothing.
	 */
	public void setBounds(Rect bounds) {
		this.mBounds = bounds;
	}
	
	/**
	 * Reads the touch slop, fling velocity limits and double-tap slop, scaled for the display. The
	 * slops are stored squared so distance checks avoid square roots. Scroll mode defaults to 0,
	 * free scroll.
	 */
	public TransformGestureController(Context context) {
		final ViewConfiguration conf = ViewConfiguration.get(context);
		mTouchSlop = conf.getScaledTouchSlop();
		mMinFlingVelocity = conf.getScaledMinimumFlingVelocity();
		mMaxFlingVelocity = conf.getScaledMaximumFlingVelocity();
		
		mScroller = new Scroller(context);
		mHandler = new GestureHandler(this);
		
		final int doubleTapSlop = conf.getScaledDoubleTapSlop();
		// Square.
		mTouchSlopSquared = mTouchSlop * mTouchSlop;
		// A 20-pixel radius, squared, and not scaled by density.
		mTapDistanceSquared = 400;
		mDoubleTapSlopSquared = doubleTapSlop * doubleTapSlop;
	}
	
	/**
	 * Mode 0 is free and mode 1 restricted. Any other value gives bounded drags with neither a
	 * fling nor fit-to-bounds at the end.
	 */
	public TransformGestureController(Context context, int scrollMode) {
		this(context);
		this.mScrollMode = scrollMode;
	}
	
	/**
	 * Starts a fling from the scroller origin. The limits let the view travel, on each axis and
	 * only in the direction of the velocity, at most the amount the transformed image overhangs
	 * the view. For example, a 1500-wide image in a 1000-wide view flung right gets an x range of
	 * 0..500. An image no larger than the view gets range 0 on that axis. Below the minimum
	 * velocity on both axes, nothing happens.
	 */
	public void fling(TransformImageView view, int velocityX, int velocityY) {
		if ((Math.abs(velocityY) < mMinFlingVelocity) && (Math.abs(velocityX) < mMinFlingVelocity)) {
			return;
		}
		
		RectF rect = view.getTransformRect();
		if (rect == null)
			return;
		
		// compute out of bound (also >= 0)
		int outWidth = (int)Math.max(0.0F, rect.width() - view.getWidth());
		int outHeight = (int)Math.max(0.0F, rect.height() - view.getHeight());
		
		int minX, maxX, minY, maxY;
		if (velocityX > 0) {
			minX = 0;
			maxX = outWidth;
		} else {
			minX = -outWidth;
			maxX = 0;
		}
		
		if (velocityY > 0) {
			minY = 0;
			maxY = outHeight;
		} else {
			minY = -outHeight;
			maxY = 0;
		}

		// One runnable is reused for every fling. reset zeroes its last position to match the
		// scroller's fresh (0,0) start.
		if (mFlingRunnable == null) {
			mFlingRunnable = new FlingRunnable(this, view);
		}
		mFlingRunnable.reset();
		mScroller.fling(0, 0, velocityX, velocityY, minX, maxX, minY, maxY);
		view.post(mFlingRunnable);
		if (mFlingListener != null) {
			mFlingListener.onFlingStart();
		}

	}

	/**
	 * Halts the scroller and removes pending fling and smooth-scroll frames from the view's queue.
	 * It is called on every touch down, so a new touch stops motion at once.
	 */
	public void stopAnimations(TransformImageView view) {
		mScroller.forceFinished(true);
		if (mFlingRunnable != null) {
			view.removeCallbacks(mFlingRunnable);
		}

		if (mAnimRunnable != null) {
			view.removeCallbacks(mAnimRunnable);
		}
	}
	
	/**
	 * Measures how far the transformed image's centre lies from the range allowed by mBounds,
	 * which is the bounds inset by half the image size. It then animates the image by that offset
	 * over 150 ms.
	 */
	public void fitToBounds(TransformImageView view) {
		if (mBounds != null) {
		    final RectF rect = view.getTransformRect();
			float outerMinX = mBounds.left + rect.width() / 2.0f;
			float outerMaxX = mBounds.right - rect.width() / 2.0f;
			float outerMinY = mBounds.top + rect.height() / 2.0f;
			float outerMaxY = mBounds.bottom - rect.height() / 2.0f;
			float x = rect.left + rect.width() / 2.0f;
			float y = rect.top + rect.height() / 2.0f;

			float dx = 0, dy = 0;
			
			// When the image is wider than the bounds, outerMinX exceeds outerMaxX, and these
			// tests pull one edge back. With bounds 0..1000, width 1500 and left 100, the centre
			// 850 is above 750, so dx is -100 and the left edges align. With left -600, the centre
			// 150 is at most 250, so dx is 100 and the right edges align.
			if (x > outerMinX) {
				dx = outerMinX - x;
			}
			
			if (x <= outerMaxX) {
				dx = outerMaxX - x;
			}
			
			// Same tests vertically; when both hold, the later test wins.
			if (y > outerMinY) {
				dy = outerMinY - y;
			}
			
			if (y <= outerMaxY) {
				dy = outerMaxY - y;
			}

			if (mAnimRunnable == null) {
				mAnimRunnable = new SmoothScrollRunnable(this, view);
			}
			mAnimRunnable.start(dx, dy, 150);
		}
	}
	
	/**
	 * The tracker is obtained on the first sample. It receives every event passed to onTouchEvent,
	 * including those that arrive while the view has no drawable.
	 */
	private void addVelocitySample(MotionEvent e) {
		if (null == mVelocityTracker) {
			mVelocityTracker = VelocityTracker.obtain();
		}
		mVelocityTracker.addMovement(e);
	}
	
	/**
	 * Returns the tracker to its pool after an up or cancel; the next event obtains a fresh one.
	 */
	private void recycleVelocityTracker() {
		if (mVelocityTracker != null) {
			mVelocityTracker.recycle();
			mVelocityTracker = null;
		}
	}
    
    /**
     * Returns true for handled down, up, pointer and move events. It returns false when the view
     * has no drawable, on cancel, and on moves after a long press.
     */
    @SuppressLint("InlinedApi") 
	public boolean onTouchEvent(TransformImageView view, MotionEvent event) {
		boolean result = false;
		addVelocitySample(event);

		// Nothing to handle without a drawable.
		if (view.getDrawable() == null) {
		    return result;
		}
		
		final int action;
		// Masking strips the pointer index, so a pointer going down or up on any finger matches
		// the cases below.
		if (NetworkUtils2.getSdkVersion() >= Build.VERSION_CODES.ECLAIR)
			action = event.getAction() & MotionEvent.ACTION_MASK;
        else
            action = event.getAction();
		
		switch (action) {
        case MotionEvent.ACTION_DOWN:
            if (mDoubleTapListener != null) {
                // A pending confirm message means the previous tap is still inside the double-tap
                // timeout, which the double-tap test needs. Removing it stops that tap from being
                // reported as a single tap.
                boolean hadTapMessage = mHandler.hasMessages(GestureHandler.MSG_SINGLE_TAP_CONFIRM);
                if (hadTapMessage) {
                	mHandler.removeMessages(GestureHandler.MSG_SINGLE_TAP_CONFIRM);
                }
                
                // mWithinTapSlop still describes the previous gesture here, because it is reset
                // only after this test.
                if (mCurrentDownEvent != null && mPreviousUpEvent != null && hadTapMessage &&
                        isDoubleTap(mCurrentDownEvent, mPreviousUpEvent, event)) {
                    // This is a second tap
                    mDoubleTapInProgress = true;
                    mDoubleTapListener.onDoubleTap(event);

                } else {
                    // This is a first tap
                    mHandler.sendEmptyMessageDelayed(GestureHandler.MSG_SINGLE_TAP_CONFIRM, DOUBLE_TAP_TIMEOUT);
                }
            }
            // The previous down event is recycled only after isDoubleTap has read it, then
            // replaced with a copy.
            if (mCurrentDownEvent != null) {
            	mCurrentDownEvent.recycle();
            }
            // Clone the event.
        	mCurrentDownEvent = MotionEvent.obtain(event);
        	// Each new gesture starts as a possible tap, inside the slop, with no long press.
        	mTapPending = true;
        	mWithinTapSlop = true;
        	mPressed = true;
            mLongPressTriggered = false;
        	// The long-press message fires at down time plus the tap and long-press timeouts. A
        	// move past the slop, a second finger, an up or a cancel removes it first.
        	if (mLongPressEnabled) {
        		mHandler.removeMessages(GestureHandler.MSG_LONG_PRESS);
        		Message msg = Message.obtain();
        		msg.obj = view;
        		msg.what = GestureHandler.MSG_LONG_PRESS;
        		mHandler.sendMessageAtTime(msg, mCurrentDownEvent.getDownTime()
        				+ TAP_TIMEOUT + LONG_PRESS_TIMEOUT);
        	}
            // onDown
            if (mGestureListener != null) {
            	mGestureListener.onDown(view, event);
            }
            // Record the last X and Y.
            mLastX = event.getX();
            mLastY = event.getY();
        	// Stop animations.
        	stopAnimations(view);
        	result = true;
        	break;
        case MotionEvent.ACTION_UP:
            if (mGestureListener != null) {
            	mGestureListener.onUp(view, event);
            }
            // Cleared before the tap branches, so the delayed single-tap confirm can fire once
            // this finger is up.
            mPressed = false;
            
            // Copied so it can serve as the previous up for the next down's double-tap test.
            MotionEvent currentUpEvent = MotionEvent.obtain(event);
            // Exactly one outcome per up, in priority order: double-tap zoom, long press, single
            // tap, then end of a drag.
            if (mDoubleTapInProgress) {
                if (mDoubleTapZoom && view.getDrawable() != null) {
                	// Toggles zoom around the view centre: any scale other than 1 goes back to 1,
                	// and scale 1 goes to 2.
                	if (view.getZoomScale() > 1.0f || view.getZoomScale() < 1.0f) {
                		view.zoomToPoint(1.0f, view.getWidth() / 2, view.getHeight() / 2, 200.0f);
                	} else {
                		view.zoomToPoint(2.0f, view.getWidth() / 2, view.getHeight() / 2, 200.0f);
                	}
                }
            } else if (mLongPressTriggered) {
            	// Long press consumed the gesture, drop the pending single tap.
            	mHandler.removeMessages(GestureHandler.MSG_SINGLE_TAP_CONFIRM);
            	mLongPressTriggered = false;
            } else if (mTapPending) {
            	if (mGestureListener != null) {
            		mGestureListener.onSingleTapUp(view, event);
            	}
            } else if (mTouchMode == 1) {
            	if (mScrollMode == 0) {  // Free scroll.
                	mVelocityTracker.computeCurrentVelocity(1000, mMaxFlingVelocity);
                	fling(view, (int)mVelocityTracker.getXVelocity(), (int)mVelocityTracker.getYVelocity());
            	} else if (mScrollMode == 1) { // Restricted scroll.
            		fitToBounds(view);
            	}
            }
            
            if (mPreviousUpEvent != null) {
            	mPreviousUpEvent.recycle();
            }
            
            mPreviousUpEvent = currentUpEvent;
            mDoubleTapInProgress = false;
            
            // Pending tap and long-press messages are dropped. A single-tap confirm is kept so it
            // can fire after the timeout.
            mHandler.removeMessages(GestureHandler.MSG_TAP);
            mHandler.removeMessages(GestureHandler.MSG_LONG_PRESS);
            mTouchMode = 0; // TOUCH_NONE.
            recycleVelocityTracker();
            result = true;
            break;
        case MotionEvent.ACTION_CANCEL:
            // Clears pending messages, flags and mTouchMode, but keeps the stored events.
            reset();
            mTouchMode = 0; // TOUCH_NONE.
            break;
        // A second finger switches to pinch mode and cancels tap and long-press handling. A third
        // or later finger is ignored.
        case MotionEvent.ACTION_POINTER_DOWN:
        	// It's meaningless to play fake multi touch without drawable.
        	if (event.getPointerCount() == 2 && view.getDrawable() != null) {
    			mTouchMode = 2; // Pinch zoom.
    			mTapPending = false;
    			mHandler.removeMessages(GestureHandler.MSG_SINGLE_TAP_CONFIRM);
    			mHandler.removeMessages(GestureHandler.MSG_LONG_PRESS);
        		mPinchStartDistance = getPointerDistance(event);
        		mPinchStartScale = view.getZoomScale();
        		setMidPoint(mPinchCenter, event);
        	}
        	result = true;
        	break;
        case MotionEvent.ACTION_POINTER_UP:
        	// When one of two fingers lifts after a pinch, a scale outside the limits is animated
        	// back to the nearest limit around the view centre. Touch mode stays 2, so the
        	// remaining finger neither drags nor scales until up.
        	if (event.getPointerCount() == 2) {
            	if (mTouchMode == 2) {
            		if (view.getZoomScale() < view.getMinZoomScale()) {
            			view.zoomToPoint(view.getMinZoomScale(), view.getWidth() / 2, view.getHeight() / 2, 200.0f);
            		} else if (view.getZoomScale() > view.getMaxZoomScale()) {
            			view.zoomToPoint(view.getMaxZoomScale(), view.getWidth() / 2, view.getHeight() / 2, 200.0f);
            		}
            	}
        	}
        	result = true;
        	break;
        case MotionEvent.ACTION_MOVE:
        	// If dispatched LongPress, ignore the subsequent MotionEvent.
        	if (!mLongPressTriggered) {
        		final float currentX = event.getX();
        		final float currentY = event.getY();
        		// Deltas are measured from the last stored point, which moves only once the slop
        		// is passed or while dragging. So the first drag step includes the whole slop
        		// distance.
        		final float deltaX = currentX - mLastX;
        		final float deltaY = currentY - mLastY;
        		final float totalX = Math.abs(deltaX);
        		final float totalY = Math.abs(deltaY);
        		// Squared distance, truncated to int, compared against the squared slops. For
        		// example, a 3-by-4 move gives 25.
        		int movedSquared = (int)(totalX * totalX + totalY * totalY);
        		if (mTapPending) {
        			// Checking for tap.
                	if (movedSquared > mTouchSlopSquared) {
                		mLastX = currentX;
                		mLastY = currentY;
                		mTapPending = false;
                		mHandler.removeMessages(GestureHandler.MSG_SINGLE_TAP_CONFIRM);
                        mHandler.removeMessages(GestureHandler.MSG_LONG_PRESS);
                	}
                	
                	// Moving beyond the tap distance rules out a following double tap.
                	if (movedSquared > mTapDistanceSquared) {
                		mWithinTapSlop = false;
                	}
            	}
            	
            	// Past the slop, an idle gesture becomes a drag (mode 1); pinch mode is left as it
            	// is.
            	if (mTouchMode == 0 && movedSquared > mTouchSlopSquared) {
            		mTouchMode = 1;
            	}
            	
            	if (mTouchMode == 1) {
            		mLastX = currentX;
            		mLastY = currentY;
            		// Free mode moves without limits; restricted mode lets the view limit the
            		// move.
            		if (mScrollMode == 0) {
            			view.translate(deltaX, deltaY);
            		} else {
            			view.translateBounded(deltaX, deltaY);
            		}
            	} else if (mTouchMode == 2 && event.getPointerCount() == 2) {
            		float newDistance = getPointerDistance(event);
            		// The scale is relative to the start of the pinch, not to the previous move,
            		// so rounding does not build up across moves.
            		float newScale = newDistance / mPinchStartDistance * mPinchStartScale;
            		view.scaleTo(newScale, mPinchCenter.x, mPinchCenter.y);
            	}
            	result = true;
        	}
            break;
		}
		
		return result;
	}
	
	/**
	 * Clears pending messages, gesture flags and the velocity tracker. It keeps the stored down
	 * and up events, and mTouchMode is reset by the caller.
	 */
	private void reset() {
		mHandler.removeMessages(GestureHandler.MSG_TAP);
		mHandler.removeMessages(GestureHandler.MSG_LONG_PRESS);
		mHandler.removeMessages(GestureHandler.MSG_SINGLE_TAP_CONFIRM);
		mDoubleTapInProgress = false;
		mPressed = false;
		mTapPending = false;
		mWithinTapSlop = false;
        if (mLongPressTriggered) {
            mLongPressTriggered = false;
        }
		recycleVelocityTracker();
	}
	
    /**
     * The second down counts only if all three hold: the first gesture never moved past the tap
     * distance, the down came within the double-tap timeout of the first up, and it lies inside
     * the double-tap slop of the first down. For example, a 30-pixel offset needs a slop above 30.
     */
    private boolean isDoubleTap(MotionEvent firstDown, MotionEvent firstUp,
            MotionEvent secondDown) {

        boolean result = false;
        if (mWithinTapSlop) {
            long deltaTime = secondDown.getEventTime() - firstUp.getEventTime();
            if (deltaTime <= DOUBLE_TAP_TIMEOUT) {
                int deltaX = ((int)firstDown.getX()) - ((int)secondDown.getX());
                int deltaY = ((int)firstDown.getY()) - ((int)secondDown.getY());
                result = (deltaX * deltaX + deltaY * deltaY < mDoubleTapSlopSquared);
            }
        }
        return result;
    }
    
    /**
     * Called by GestureHandler when the long-press timeout fires. It drops the pending single-tap
     * confirm and marks the gesture, so later moves are ignored and the up reports no tap. The
     * listener receives the stored down event, not the current one.
     */
    final void dispatchLongPress(TransformImageView view) {
        mHandler.removeMessages(GestureHandler.MSG_SINGLE_TAP_CONFIRM);
        mLongPressTriggered = true;
        if (mGestureListener != null) {
        	mGestureListener.onLongPress(view, mCurrentDownEvent);
        }
    }
}
