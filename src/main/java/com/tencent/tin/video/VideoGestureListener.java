/*
 * Turns touch gestures on the video into view actions. A single tap toggles controls and overlays
 * and closes an open list. When gestures are enabled, scrolls are split by the touch area's
 * halves: one kept in the left half goes to handleLeftScroll, and one kept in the right half goes
 * to handleRightScroll. Show-press, long-press and fling take no action.
 */
package com.tencent.tin.video;

import android.view.GestureDetector;
import android.view.MotionEvent;

class VideoGestureListener implements GestureDetector.OnGestureListener {
    VideoGestureListener(TinVideoView tinVideoView) {
        this.videoView = tinVideoView;
    }

    @Override
    public boolean onDown(MotionEvent motionevent) {
        // Returning true here lets the gesture detector go on to report taps and scrolls for this
        // touch.
        return true;
    }


    @Override
    public void onShowPress(MotionEvent motionevent) {
        if (videoView.gestureEnabled) {
        }
    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionevent) {
        videoView.toggleControls();
        videoView.toggleOverlays();
        if (videoView.listShowing) {
            videoView.hideList();
        }
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent motionEvent1, MotionEvent motionEvent2,
                            float f, float f1) {
        if (videoView.gestureEnabled == false) {
            return false;
        }

        int iControllerBoundaryLeft = videoView.touchArea.getLeft();
        int iControllerBoundaryRight = videoView.touchArea.getRight();
        // Both boundaries sit at the horizontal midpoint. Left 0, right 1080 gives 540 for each,
        // so the middle band is empty, or one pixel wide for an odd width.
        int iLeftBoundary = iControllerBoundaryLeft + (videoView.touchArea.getWidth() / 2);
        int iRightBoundary = iControllerBoundaryRight - (videoView.touchArea.getWidth() / 2);

        float statX = motionEvent1.getX();
        float endX = motionEvent2.getX();

        // The start x, the current x and the current y must all lie inside the touch area. The
        // start y is not checked.
        if (statX < iControllerBoundaryLeft || statX >= iControllerBoundaryRight) {
            return false;
        }
        if (endX < iControllerBoundaryLeft || endX >= iControllerBoundaryRight) {
            return false;
        }
        if (motionEvent2.getY() < videoView.touchArea.getTop() || motionEvent2.getY() >= videoView.touchArea.getBottom()) {
            return false;
        }

        // 左侧区域滑动
        if (statX < iLeftBoundary && endX < iLeftBoundary) {
            videoView.handleLeftScroll(motionEvent1, motionEvent2, f, f1);
            return true;
        }

        // 中间区域
        else if (statX >= iLeftBoundary && statX < iRightBoundary && endX >= iLeftBoundary && endX < iRightBoundary) {
            return true;
        }

        // 右侧区域滑动
        else if (statX >= iRightBoundary && endX >= iRightBoundary) {
            videoView.handleRightScroll(motionEvent1, motionEvent2, f, f1);
            return true;
        }

        // A scroll that crosses the midpoint matches no branch and is not consumed.
        return false;
    }

    @Override
    public void onLongPress(MotionEvent motionevent) {
        if (videoView.gestureEnabled) {
        }
    }


    @Override
    public boolean onFling(MotionEvent motionevent, MotionEvent motionevent1,
                           float f, float f1) {
        if (!videoView.gestureEnabled) {
            return false;
        }
        return false;
    }

    final TinVideoView videoView;
}
