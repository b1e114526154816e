/*
 * Gesture callbacks for the video view. A single tap shows the controller, restarts its hide
 * timeout and closes an open stream list. A horizontal scroll that stays inside one half of the
 * bottom control bar goes to the view's left or right scroll handler. Apart from onDown, only
 * onScroll can report an event as consumed, and only while gestureEnabled is set; long press, show
 * press and fling do nothing.
 */
package com.syteria.player.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;

class GestureListener implements GestureDetector.OnGestureListener {
    final QZoneVideoView view;

    GestureListener(QZoneVideoView qZoneVideoView) {
        view = qZoneVideoView;
    }

    @Override
    public boolean onDown(MotionEvent motionEvent) {
        return true;
    }

    @Override
    public void onShowPress(MotionEvent motionEvent) {
        // 点住不放
        if (!view.gestureEnabled) {
        }
    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        // 单击
        view.showController();
        view.resetHideTimeout();
        if (view.streamListShowing) {
            view.hideStreamList();
        }

        // The tap is acted on but still reported as not consumed.
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent motionEvent1, MotionEvent motionEvent2, float v, float v1) {
        if (view.gestureEnabled) {
            int bottomControlBarLeft = view.bottomControlBar.getLeft();
            int bottomControlBarRight = view.bottomControlBar.getRight();
            // For example, with left 100, width 400 and right 500, both thresholds come out at
            // 300. A drag that stays below x 300 goes to onLeftScroll, and one that stays at or
            // above 300 goes to onRightScroll.
            int leftThreshold = bottomControlBarLeft + view.bottomControlBar.getWidth() / 2;
            int rightThreshold = bottomControlBarRight - view.bottomControlBar.getWidth() / 2;

            float fromX = motionEvent1.getX();
            float toX = motionEvent2.getX();

            // The start and end x must both lie inside the bar's horizontal span, but only the end
            // y is checked against its vertical span.
            if (fromX < bottomControlBarLeft || fromX >= bottomControlBarRight) {
                return false;
            }

            if (toX < bottomControlBarLeft || toX >= bottomControlBarRight) {
                return false;
            }

            if (motionEvent2.getY() < view.bottomControlBar.getTop() ||
                    motionEvent2.getY() >= view.bottomControlBar.getBottom()) {
                return false;
            }

            if (fromX < leftThreshold && toX < leftThreshold) {
                view.onLeftScroll(motionEvent1, motionEvent2, v, v1);
            } else if (fromX >= leftThreshold && fromX < rightThreshold && toX >= leftThreshold && toX < rightThreshold) {
                // 中间区域：不处理，但消费该事件
            } else if (fromX >= rightThreshold && toX >= rightThreshold) {
                view.onRightScroll(motionEvent1, motionEvent2, v, v1);
            } else {
                // A drag whose start and end fall in different zones is not consumed.
                return false;
            }

            return true;
        }

        return false;
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {
        // 长按
        if (!view.gestureEnabled) {
        }
    }

    @Override
    public boolean onFling(MotionEvent motionEvent1, MotionEvent motionEvent2, float v, float v1) {
        // 快速滑动
        if (!view.gestureEnabled) {
        }
        return false;
    }
}
