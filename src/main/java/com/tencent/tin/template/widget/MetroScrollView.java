/*
 * Wraps exactly one MetroLayout in a vertical ScrollView, forwards every scroll position to it,
 * and turns on its arrangement while the user touches or flings. Touch handling records the down
 * and current points. It hides the soft keyboard when a focused EditText is the layout's active
 * view and the finger has moved far enough. On release it re-enables arrangement, or in keep-input
 * mode disables it and posts a follow-up task. The child must be added before measuring or
 * scrolling, since those paths use layout directly.
 */
package com.tencent.tin.template.widget;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ScrollView;

import com.tencent.component.utils.ThreadUtils;

public class MetroScrollView extends ScrollView {

    MetroLayout layout;
    private Point downPoint = new Point();
    private Point movePoint = new Point();
    boolean touching = false;
    boolean flinging = false;
    boolean keepInput = false;
    Runnable flingEndRunnable = new MetroScrollSettleTask(this);

    public MetroScrollView(Context context) {
        super(context);
    }

    public MetroScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MetroScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setKeepInput(boolean keepInput) {
        this.keepInput = keepInput;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Only a single MetroLayout child is accepted; any other type, or a second child, throws.
        if (!(child instanceof MetroLayout)) {
            throw new IllegalArgumentException("child should be instance of MetroLayout");
        }
        if (getChildCount() > 0) {
            throw new IllegalStateException("must be only child");
        }
        this.layout = (MetroLayout) child;
        // The measured height may still be 0 here; onMeasure later sets the minimum to the
        // viewport height.
        this.layout.setMinimumHeight(getMeasuredHeight());
        super.addView(child, index, params);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width must be exact; any other mode throws.
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
            throw new IllegalArgumentException("@onMeasure width mode should MeasureSpec.EXACTLY");
        }

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // For an AT_MOST or EXACTLY height, the child's minimum height becomes the viewport
        // height, e.g. 1200 px for a 1200 px spec; an UNSPECIFIED height leaves it unchanged.
        if (heightMode != MeasureSpec.UNSPECIFIED) {
            layout.setMinimumHeight(MeasureSpec.getSize(heightMeasureSpec));
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void scrollTo(int x, int y) {
        // This path and onOverScrolled both report the new position to the layout, and both turn
        // arrangement on only during a touch.
        super.scrollTo(x, y);
        if (touching) {
            layout.setArrangeEnabled(true);
        }
        layout.onMetroScrollTo(x, y);
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        if (touching) {
            layout.setArrangeEnabled(true);
        }
        layout.onMetroScrollTo(scrollX, scrollY);
    }

    @Override
    public void fling(int velocityY) {
        // Arrangement and playing are switched on for the fling. The settle task is rescheduled 40
        // ms out, so repeated flings keep pushing it back.
        layout.setPlaying(true);
        layout.setArrangeEnabled(true);
        this.removeCallbacks(flingEndRunnable);
        this.postDelayed(flingEndRunnable, 40);
        flinging = true;
        super.fling(velocityY);
    }

    private int getScrollRange() {
        int scrollRange = 0;
        if (getChildCount() > 0) {
            View child = getChildAt(0);
            // The child's height minus the inner viewport, floored at 0: a 2000 px child in a 1000
            // px view with 20 px top and bottom padding gives 2000 - 960 = 1040.
            scrollRange = Math.max(0,
                    child.getHeight() - (getHeight() - getPaddingBottom() - getPaddingTop()));
        }
        return scrollRange;
    }

    public void scrollByDelta(int dy) {
        // A maximum overscroll of 0 clamps the result to [0, range]: with range 1040, scrollY 1000
        // and dy 100, it stops at 1040. The layout hears of it through onOverScrolled.
        overScrollBy(0, dy, 0, getScrollY(), 0, getScrollRange(), 0, 0, false);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int x = (int) ev.getX();
        int y = (int) ev.getY();

        // Both points reset to the current event, so the keyboard check measures distance from the
        // last intercepted event.
        downPoint.set(x, y);
        movePoint.set(x, y);
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            touching = true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        movePoint.set(x, y);
        hideKeyboardIfEditing();
        // super.onTouchEvent may call fling on ACTION_UP, which sets flinging, so the release
        // handling runs after it and leaves arrangement to the fling path.
        boolean result = super.onTouchEvent(ev);
        if (ev.getAction() == MotionEvent.ACTION_UP ||
                ev.getAction() == MotionEvent.ACTION_CANCEL) {
            touching = false;
            if (!flinging) {
                // In keep-input mode, arrangement is turned off and a follow-up task is posted
                // instead of re-enabling it.
                if (!keepInput) {
                    layout.setArrangeEnabled(true);
                } else {
                    layout.setArrangeEnabled(false);
                    ThreadUtils.post(new MetroScrollPostTask(this));
                }
            }
        }

        return result;
    }

    private void hideKeyboardIfEditing() {
        View activeView = layout.getActivateView();
        if (activeView != null && activeView instanceof EditText && activeView.hasFocus()) {
            int offsetY = Math.abs(downPoint.y - movePoint.y);
            // The shift by 5 gives one thirty-second of the height: on a 1280 px view, the finger
            // must move 40 px vertically before the keyboard is hidden.
            if (offsetY >= (getMeasuredHeight() >> 5)) {
                InputMethodManager m = (InputMethodManager) getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                if (m != null) {
                    m.hideSoftInputFromWindow(activeView.getWindowToken(), 0);
                }
            }
        }
    }
}
