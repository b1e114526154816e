/*
 * Horizontally scrolling gallery that builds every adapter item at once into a single inner
 * horizontal LinearLayout. setAdapter runs layoutChildren, which detaches the current children,
 * offers them back to the adapter as convert views by index, and then reattaches or replaces them.
 * A GestureDetector fed from onTouchEvent maps a touch to a child index, marks that child pressed
 * and reports taps to the item click listener. Layout and scroll changes recompute the first and
 * last visible indexes, which are passed to the scroll listener.
 */
package com.tencent.tin.module.explore.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

public final class CustomGallery extends HorizontalScrollView implements GestureDetector.OnGestureListener {
    private DataSetObserver dataObserver = new AdapterDataObserver(this);
    private int firstItemSpacing;
    private int firstVisiblePosition;
    private CustomLinearLayout galleryLayout;
    private GestureDetector gestureDetector;
    private Rect hitRect;
    private int lastItemSpacing;
    private int lastVisiblePosition;
    private ListAdapter mAdapter;
    private OnItemClickListener mClickListener;
    private OnScrollListener mOnScrollListener;
    /**
     * Set by onDown and read by onSingleTapUp, so a tap clicks the child that was under the finger
     * when it went down; -1 means no child was hit.
     */
    private int pressedPosition;
    private View pressedView;
    private int spacing;

    public CustomGallery(Context context) {
        super(context);
        init(context);
    }

    public CustomGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomGallery(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        this.galleryLayout = new CustomLinearLayout(context);
        // Orientation 0 is LinearLayout.HORIZONTAL, so the items sit in one row inside the scroll
        // view's single child.
        this.galleryLayout.setOrientation(0);
        addView(this.galleryLayout);
        this.gestureDetector = new GestureDetector(context, this);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The visible range is recomputed after every layout, so it matches new child positions
        // even when no scroll happens.
        updateVisibleRange();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Only horizontal movement triggers the listener. It receives the first index, a count of
        // last minus first plus one, and the total; first 2 and last 5 give a count of 4.
        if (l != oldl) {
            updateVisibleRange();
            if (this.mOnScrollListener != null) {
                this.mOnScrollListener.onScroll(this.firstVisiblePosition, (this.lastVisiblePosition - this.firstVisiblePosition) + 1, this.galleryLayout.getChildCount());
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event first, and the event counts as consumed when either the
        // detector or the scroll view consumes it.
        boolean gestureConsumed = this.gestureDetector.onTouchEvent(event);
        // ACTION_UP and ACTION_CANCEL both clear the pressed highlight.
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                onTouchUp();
                break;
            case MotionEvent.ACTION_CANCEL:
                onTouchCancel();
                break;
        }
        return super.onTouchEvent(event) || gestureConsumed;
    }

    /**
     * Walks the visible children from left to right, using child edges minus scrollX, and stops
     * once both ends are found. With a 300px viewport, no padding or spacing, 100px items and
     * scrollX 150, item 1 spans -50 to 50 and straddles the left edge, so it is first. Item 4
     * spans 250 to 350 and straddles the right edge, so it is last.
     */
    private void updateVisibleRange() {
        int leftEdge = getPaddingLeft();
        int rightEdge = getWidth() - getPaddingRight();
        int scrollOffset = getScrollX();
        int childCount = this.galleryLayout.getChildCount();
        int startPosition = -1;
        int endPosition = -1;
        for (int i = 0; i < childCount; i++) {
            View child = this.galleryLayout.getChildAt(i);
            // 0 is View.VISIBLE, so invisible and gone children are skipped both here and in hit
            // testing.
            if (child.getVisibility() == 0) {
                int l = child.getLeft() - scrollOffset;
                int r = child.getRight() - scrollOffset;
                if (startPosition == -1) {
                    if (l <= leftEdge && r > leftEdge) {
                        startPosition = i;
                    } else if (l >= leftEdge) {
                        startPosition = i;
                    }
                }
                if (endPosition == -1) {
                    if (l < rightEdge && r >= rightEdge) {
                        endPosition = i;
                    } else if (l >= rightEdge) {
                        // When the first visible child already starts past the right edge, it
                        // still becomes the last index rather than index -1.
                        if (i > 0) {
                            endPosition = i - 1;
                        } else {
                            endPosition = i;
                        }
                    } else if (i == childCount - 1) {
                        endPosition = i;
                    }
                }
                if (startPosition != -1 && endPosition != -1) {
                    break;
                }
            }
        }
        // Either index stays -1 when no child qualifies, for example when the gallery has no
        // children.
        this.firstVisiblePosition = startPosition;
        this.lastVisiblePosition = endPosition;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Event coordinates are relative to this view, and pointToPosition adds the scroll offset.
        // A hit marks the child pressed at once, and returning true keeps the detector tracking
        // the gesture so it can report a tap.
        this.pressedPosition = pointToPosition((int) e.getX(), (int) e.getY());
        if (this.pressedPosition >= 0) {
            this.pressedView = this.galleryLayout.getChildAt(this.pressedPosition);
            this.pressedView.setPressed(true);
        }
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    void onTouchUp() {
        clearPressedState();
    }

    void onTouchCancel() {
        onTouchUp();
    }

    /**
     * Clears the pressed state on the scroll view's direct children, which is the inner layout,
     * and then on the gallery itself.
     */
    private void clearPressedState() {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            getChildAt(i).setPressed(false);
        }
        setPressed(false);
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        if (this.pressedPosition >= 0) {
            // Uses the index saved by onDown instead of hit-testing again, together with the
            // adapter's item ID for that index.
            performItemClick(this.pressedView, this.pressedPosition, this.mAdapter.getItemId(this.pressedPosition));
            return true;
        }
        return false;
    }

    /**
     * Only when a listener is set does it play the click sound (effect 0) and send a clicked
     * accessibility event (type 1); it returns whether a listener was called.
     */
    public boolean performItemClick(View view, int position, long id) {
        boolean result;
        if (this.mClickListener != null) {
            playSoundEffect(0);
            if (view != null) {
                view.sendAccessibilityEvent(1);
            }
            this.mClickListener.onItemClick(this, view, position, id);
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    public int pointToPosition(int x, int y) {
        Rect rect = this.hitRect;
        if (rect == null) {
            this.hitRect = new Rect();
            rect = this.hitRect;
        }
        int scrollX = getScrollX();
        int scrollY = getScrollY();
        // Scans from the last child down and returns the first child whose hit rect, in
        // inner-layout coordinates, contains the scroll-shifted point. The Rect is created once
        // and reused on later touches.
        for (int i = this.galleryLayout.getChildCount() - 1; i >= 0; i--) {
            View child = this.galleryLayout.getChildAt(i);
            if (child.getVisibility() == 0) {
                child.getHitRect(rect);
                if (rect.contains(x + scrollX, y + scrollY)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Returning false leaves scrolling and flinging to HorizontalScrollView's own touch handling.
     */
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    public void setAdapter(ListAdapter adapter) {
        // Setting the same adapter again does nothing; a new adapter rebuilds the children at
        // once, and null clears them.
        if (this.mAdapter != adapter) {
            if (this.mAdapter != null) {
                this.mAdapter.unregisterDataSetObserver(this.dataObserver);
            }
            this.mAdapter = adapter;
            if (this.mAdapter != null) {
                this.mAdapter.registerDataSetObserver(this.dataObserver);
            }
            layoutChildren();
        }
    }

    public ListAdapter getAdpater() {
        return this.mAdapter;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mClickListener = listener;
    }

    public final OnItemClickListener getOnItemClickListener() {
        return this.mClickListener;
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.mOnScrollListener = listener;
    }

    /**
     * The spacing values are only read in createLayoutParams, so they apply from the next
     * layoutChildren run onward, for example the one that setAdapter triggers.
     */
    public void setSpacing(int spacing) {
        this.spacing = spacing;
    }

    public void setFirstItemSpacing(int spacing) {
        this.firstItemSpacing = spacing;
    }

    public void setLastItemSpacing(int spacing) {
        this.lastItemSpacing = spacing;
    }

    public int getSpacing() {
        return this.spacing;
    }

    public int getFirstVisiblePosition() {
        return this.firstVisiblePosition;
    }

    public int getLastVisiblePosition() {
        return this.lastVisiblePosition;
    }

    final void layoutChildren() {
        if (this.mAdapter == null) {
            this.galleryLayout.removeAllViews();
            return;
        }
        // Detach the current children so they can be handed back to the adapter as convert views.
        List<View> recycledViews = new ArrayList();
        // The loop always takes index 0 because each detach shifts the remaining children down,
        // and len is fixed before the loop.
        for (int i = 0, len = this.galleryLayout.getChildCount(); i < len; i++) {
            View view = this.galleryLayout.getChildAt(0);
            if (view != null) {
                this.galleryLayout.detachView(view);
                recycledViews.add(view);
            }
        }
        if (this.galleryLayout.getChildCount() > 0) {
            this.galleryLayout.removeAllViews();
        }
        int numberToRecycle = recycledViews.size();
        int i = 0;
        int count = this.mAdapter.getCount();
        while (i < count) {
            View newChild;
            View convertView = null;
            // Old child i is offered as the convert view for position i, and positions past the
            // old child count get null.
            if (i < numberToRecycle) {
                convertView = recycledViews.get(i);
            }
            View child = this.mAdapter.getView(i, convertView, this.galleryLayout);
            if (child == null) {
                throw new RuntimeException("Adapter's getView cannot return null.");
            } else if (convertView == null || convertView != child) {
                newChild = child;
                // A convert view the adapter did not reuse is removed for good.
                this.galleryLayout.removeDetached(convertView);
                this.galleryLayout.addView(newChild, -1, createLayoutParams(newChild, i, count));
                i++;
            } else {
                newChild = child;
                this.galleryLayout.attachView(newChild, -1, createLayoutParams(newChild, i, count));
                i++;
            }
        }
        // Detached views beyond the adapter's count are removed for good.
        for (; i < numberToRecycle; i++) {
            this.galleryLayout.removeDetached(recycledViews.get(i));
        }
    }

    /**
     * Keeps the view's LinearLayout params, or builds new ones from its existing size, defaulting
     * to wrap content (-2) wide and match parent (-1) high. With spacing 10, first spacing 20,
     * last spacing 30 and three items, the left/right margins are 20/5, 5/5 and 5/30, and a single
     * item gets 20/30.
     */
    @SuppressLint({"InlinedApi"})
    private ViewGroup.LayoutParams createLayoutParams(View v, int position, int count) {
        ViewGroup.LayoutParams params = v.getLayoutParams();
        if (params == null || !(params instanceof LinearLayout.LayoutParams)) {
            params = new LinearLayout.LayoutParams(params != null ? params.width : -2, params != null ? params.height : -1);
        }
        ((LinearLayout.LayoutParams) params).leftMargin = position == 0 ? this.firstItemSpacing : this.spacing / 2;
        ((LinearLayout.LayoutParams) params).rightMargin = position == count + -1 ? this.lastItemSpacing : this.spacing / 2;
        return params;
    }

    /**
     * Exposes ViewGroup's protected detach, attach and remove-detached calls to layoutChildren,
     * and each of them ignores a null view.
     */
    static final class CustomLinearLayout extends LinearLayout {
        public CustomLinearLayout(Context pContext) {
            super(pContext);
        }

        public void attachView(View pChild, int pIndex, ViewGroup.LayoutParams pParams) {
            if (pChild != null) {
                // The child is told that its temporary detach has ended before it rejoins the
                // layout. requestLayout follows because attachViewToParent does not request a
                // layout itself.
                pChild.onFinishTemporaryDetach();
                attachViewToParent(pChild, pIndex, pParams);
                requestLayout();
            }
        }

        public void detachView(View pChild) {
            if (pChild != null) {
                pChild.onStartTemporaryDetach();
                detachViewFromParent(pChild);
            }
        }

        public void removeDetached(View pChild) {
            if (pChild != null) {
                // false means the view is removed without an animation.
                removeDetachedView(pChild, false);
            }
        }
    }

    /**
     * Told when an item of the gallery is tapped.
     */
    public interface OnItemClickListener {
        void onItemClick(CustomGallery gallery, View view, int position, long id);
    }

    /**
     * Told the visible range after each scroll.
     */
    public interface OnScrollListener {
        void onScroll(int firstVisiblePosition, int visibleCount, int totalCount);
    }
}
