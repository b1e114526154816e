/*
 * Tracks an absolute vertical scroll offset for a TwoWayView and reports it to a
 * ScrollViewCallbacks. onScrollChanged caches each visible child's height by adapter position.
 * When the first visible position changes, it adds or subtracts the heights of the items scrolled
 * past to accumulatedScrollY, and the current offset is that sum minus the first child's top.
 * Touch handling marks drags and first scrolls for the callback, and when a drag would pass the
 * top it offers the gesture to a parent view group. The scroll fields are saved into a parcelable
 * SavedState and restored from it.
 */
package com.tencent.tin.module.feedcomponent.ui.widget;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.tin.module.feedcomponent.ui.widget.component.twowayview.TwoWayView;
import android.os.Parcel;

public class ObservableTwowayView extends TwoWayView implements Scrollable {

    /**
     * Current scrolled pixel Y.
     */
    private int currentScrollY;
    /**
     * First scroll flag.
     */
    private boolean firstScroll;
    /**
     * Dragging flag.
     */
    private boolean dragging;
    /**
     * Position of the first visible item at the previous scroll.
     */
    private int firstVisiblePosition;
    /**
     * Previous child height.
     */
    private int previousChildHeight = -1;
    /**
     * All child heights.
     */
    private SparseIntArray childHeights;
    /**
     * Accumulated Y pixels.
     */
    private int accumulatedScrollY;
    /**
     * Previous pixels Y.
     */
    private int previousScrollY;
    /**
     * Current scroll state.
     */
    private ScrollState scrollState;
    /**
     * Scroll view callbacks.
     */
    private ScrollViewCallbacks scrollViewCallbacks;
    /**
     * Set once the parent has accepted a redirected gesture; further top-edge moves then return
     * false without offering again, until ACTION_UP or ACTION_CANCEL clears it.
     */
    private boolean interceptionStarted;
    /**
     * Copy of the previous move event, used to compute the Y change between moves; recycled and
     * cleared on up or cancel.
     */
    private MotionEvent lastTouchEvent;
    /**
     * Parent chosen by setTouchInterceptionViewGroup; when null, the direct parent is offered the
     * gesture instead.
     */
    private ViewGroup touchInterceptionViewGroup;

    public ObservableTwowayView(Context context) {
        super(context);
        initialize();
    }

    public ObservableTwowayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public ObservableTwowayView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize();
    }

    /**
     * Initializes the child height cache.
     */
    private void initialize() {
        childHeights = new SparseIntArray();
    }

    /**
     * Restore view instance all scroll position variables.
     *
     * @param state parcelable view state.
     */
    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // The cast expects the object built by onSaveInstanceState; any other Parcelable throws
        // ClassCastException.
        SavedState ss = (SavedState) state;

        firstVisiblePosition = ss.firstVisiblePosition;
        previousChildHeight = ss.previousChildHeight;
        accumulatedScrollY = ss.accumulatedScrollY;
        previousScrollY = ss.previousScrollY;
        currentScrollY = ss.currentScrollY;
        // The saved array is taken by reference, so the view and the state object share one
        // SparseIntArray.
        childHeights = ss.childHeights;

        super.onRestoreInstanceState(ss.getSuperState());
    }

    /**
     * Stores view instance all scroll position variables.
     *
     * @return parcelable view state.
     */
    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(superState);

        ss.firstVisiblePosition = firstVisiblePosition;
        ss.previousChildHeight = previousChildHeight;
        ss.accumulatedScrollY = accumulatedScrollY;
        ss.previousScrollY = previousScrollY;
        ss.currentScrollY = currentScrollY;
        // Stores a reference to the live height cache; writeToParcel reads it when the state is
        // parceled.
        ss.childHeights = childHeights;

        return ss;
    }

    /**
     * Listens scroll state of last pixel.
     *
     * @param l set up left scrolled pixels.
     * @param t set up top scrolled pixels.
     * @param oldl set up scrolled pixels old left.
     * @param oldt set up scrolled pixels old top.
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        if (scrollViewCallbacks != null && getChildCount() > 0) {
            // This local shadows the field; the field still holds the position from the previous
            // call until it is updated further down.
            int firstVisiblePosition = getChildAdapterPosition(getChildAt(0));
            int lastVisiblePosition = getChildAdapterPosition(getChildAt(getChildCount() - 1));

            // i walks adapter positions while j walks the matching child indices.
            for (int i = firstVisiblePosition, j = 0; i <= lastVisiblePosition; i++, j++) {
                // Records a height when the position is new or its child has been resized, so
                // later jumps can sum heights of items that are no longer on screen.
                if (childHeights.indexOfKey(i) < 0 || getChildAt(j).getHeight() != childHeights.get(i)) {
                    childHeights.put(i, getChildAt(j).getHeight());
                }
            }

            View firstVisibleChild = getChildAt(0);

            if (firstVisibleChild != null) {
                // Scrolled forward: the old first item is now above the view, so its height
                // (previousChildHeight) plus the heights of any items between the old and new
                // first positions are added.
                if (this.firstVisiblePosition < firstVisiblePosition) {

                    int skippedChildHeights = 0;

                    // A gap of exactly one means no item was skipped. Example: old first 2, new
                    // first 5 sums the heights for positions 4 and 3, then adds
                    // previousChildHeight for item 2.
                    if (firstVisiblePosition - this.firstVisiblePosition != 1) {
                        for (int i = firstVisiblePosition - 1; i > this.firstVisiblePosition; i--) {
                            if (childHeights.indexOfKey(i) > 0) {
                                skippedChildHeights += childHeights.get(i);
                            } else {
                                // With no cached height, the current first child's height is used
                                // as an estimate.
                                skippedChildHeights += firstVisibleChild.getHeight();
                            }
                        }
                    }
                    accumulatedScrollY += skippedChildHeights + previousChildHeight;

                    // Remembered so the next forward step can add this item's height once it
                    // scrolls off.
                    previousChildHeight = firstVisibleChild.getHeight();

                } else if (firstVisiblePosition < this.firstVisiblePosition) {

                    // Scrolled backward: the skipped items and the new first item are subtracted.
                    // Example: old first 5, new first 3 subtracts the height for position 4 plus
                    // the new first child's height.
                    int skippedChildHeights = 0;

                    if (this.firstVisiblePosition - firstVisiblePosition != 1) {

                        for (int i = this.firstVisiblePosition - 1; i > firstVisiblePosition; i--) {
                            if (childHeights.indexOfKey(i) > 0) {
                                skippedChildHeights += childHeights.get(i);
                            } else {
                                skippedChildHeights += firstVisibleChild.getHeight();
                            }
                        }
                    }
                    accumulatedScrollY -= skippedChildHeights + firstVisibleChild.getHeight();

                    previousChildHeight = firstVisibleChild.getHeight();
                } else if (firstVisiblePosition == 0) {
                    // Same first item at the list start: refresh its height so the first forward
                    // step adds item 0's current height.
                    previousChildHeight = firstVisibleChild.getHeight();
                }

                // Clamps the initial -1 to 0.
                if (previousChildHeight < 0) {
                    previousChildHeight = 0;
                }

                // Offset is the height of everything above the first visible item minus that
                // item's top. Example: accumulatedScrollY 300 with the first child's top at -40
                // gives 340.
                currentScrollY = accumulatedScrollY - firstVisibleChild.getTop();
                this.firstVisiblePosition = firstVisiblePosition;

                // UP when the offset grew since the previous call, DOWN when it shrank, STOP when
                // unchanged.
                if (previousScrollY < currentScrollY) {
                    scrollState = ScrollState.UP;
                } else if (currentScrollY < previousScrollY) {
                    scrollState = ScrollState.DOWN;
                } else {
                    scrollState = ScrollState.STOP;
                }

                scrollViewCallbacks.onScrollChanged(currentScrollY, firstScroll, dragging, scrollState);

                // firstScroll is true only for the first callback after an ACTION_DOWN, which sets
                // it in onInterceptTouchEvent.
                if (firstScroll) {
                    firstScroll = false;
                }

                previousScrollY = currentScrollY;
            }
        }
    }

    /**
     * Listens touch commands of intercept touch events.
     *
     * @param ev motion event touched.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        // Only ACTION_DOWN is watched here; it marks the start of a drag and of a new first scroll
        // before the base class decides whether to intercept, and its result is returned
        // unchanged.
        if (scrollViewCallbacks != null) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    dragging = true;
                    firstScroll = true;
                    scrollViewCallbacks.onDownMotionEvent();
                    break;
                default:
                    break;

            }
        }

        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Listens touch commands of event.
     *
     * @param ev motion event touched.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (scrollViewCallbacks != null) {
            switch (ev.getActionMasked()) {

                // End of gesture: clear the drag and interception flags and free the copied move
                // event before reporting the last scroll state.
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    interceptionStarted = false;
                    dragging = false;
                    if (lastTouchEvent != null) {
                        lastTouchEvent.recycle();
                        lastTouchEvent = null;
                    }
                    scrollViewCallbacks.onUpOrCancelMotionEvent(scrollState, this);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // On the first move of a gesture the event is compared with itself, so diffY
                    // is 0.
                    if (lastTouchEvent == null) {
                        lastTouchEvent = ev;
                    }
                    // Positive when the finger moves down since the previous move.
                    float diffY = ev.getY() - lastTouchEvent.getY();
                    lastTouchEvent = MotionEvent.obtainNoHistory(ev);

                    // True when this move would take the offset to zero or below. Example: offset
                    // 10 with diffY 15 gives -5, so the gesture is offered to the parent.
                    if (getCurrentScrollY() - diffY <= 0) {
                        if (interceptionStarted) {
                            return false;
                        }

                        float currentX = 0;
                        float currentY = 0;
                        ViewGroup parent = (touchInterceptionViewGroup == null) ? ((ViewGroup) getParent()) : touchInterceptionViewGroup;

                        View child = this;
                        // Sums each view's position minus its scroll up to the parent, turning
                        // this view's local coordinates into the parent's.
                        while (child != null && child != parent) {
                            currentX += child.getLeft() - child.getScrollX();
                            currentY += child.getTop() - child.getScrollY();
                            child = (View) child.getParent();
                        }

                        // A copy in parent coordinates is offered to the parent's
                        // onInterceptTouchEvent; if accepted, the copy becomes ACTION_DOWN and is
                        // posted to the parent with DispatchToParentRunnable, and this view
                        // returns false for the move.
                        MotionEvent cancelEvent = MotionEvent.obtainNoHistory(ev);
                        cancelEvent.offsetLocation(currentX, currentY);
                        if (parent.onInterceptTouchEvent(cancelEvent)) {
                            interceptionStarted = true;
                            cancelEvent.setAction(MotionEvent.ACTION_DOWN);
                            post(new DispatchToParentRunnable(this, parent, cancelEvent));
                            return false;
                        }

                        // Parent declined, so the move scrolls this view normally.
                        return super.onTouchEvent(ev);
                    }
            }
        }

        return super.onTouchEvent(ev);
    }

    /**
     * Sets the callbacks notified on scroll and touch events.
     *
     * @param scrollViewCallbacks callback methods for listen scrolls.
     */
    public void setScrollViewCallbacks(ScrollViewCallbacks scrollViewCallbacks) {
        // With no callbacks set, onScrollChanged, onInterceptTouchEvent and onTouchEvent skip all
        // of the tracking above.
        this.scrollViewCallbacks = scrollViewCallbacks;
    }

    /**
     * Sets the view group that may take over touch events when scrolled to the top.
     *
     * @param parent set specified view group.
     */
    public void setTouchInterceptionViewGroup(ViewGroup parent) {
        touchInterceptionViewGroup = parent;
    }

    /**
     * Retrieve current pixels offsets Y.
     *
     * @return current pixels Y.
     */
    public int getCurrentScrollY() {
        return currentScrollY;
    }

    static class SavedState implements Parcelable {
        /**
         * Substituted for a null base state when reading a parcel; the SavedState(Parcelable)
         * constructor turns it back into null.
         */
        public static final SavedState EMPTY_STATE = new SavedState() {};
        int firstVisiblePosition;
        int previousChildHeight;
        int accumulatedScrollY;
        int previousScrollY;
        int currentScrollY;
        SparseIntArray childHeights;
        Parcelable superState;

        public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator();

        SavedState() {
            // -1 matches the initial previousChildHeight in the view.
            previousChildHeight = -1;
            superState = null;
        }

        private SavedState(Parcel in) {
            previousChildHeight = -1;
            superState = null;

            // Fields are read in exactly the order writeToParcel writes them: base state, five
            // ints, then a count followed by key/value pairs.
            Parcelable superState = in.readParcelable(TwoWayView.class.getClassLoader());
            this.superState = superState != null ? superState : EMPTY_STATE;

            this.firstVisiblePosition = in.readInt();
            this.previousChildHeight = in.readInt();
            this.accumulatedScrollY = in.readInt();
            this.previousScrollY = in.readInt();
            this.currentScrollY = in.readInt();

            // Get the list of childHeights.
            childHeights = new SparseIntArray();
            // A count of zero or less leaves the array empty.
            int i = in.readInt();
            if (i > 0) {
                for (int j = 0; j < i; j++) {
                    int key = in.readInt();
                    int value = in.readInt();
                    childHeights.put(key, value);
                }
            }
        }

        SavedState(Parcelable superState) {
            previousChildHeight = -1;
            this.superState = null;
            this.superState = superState != EMPTY_STATE ? superState : null;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            // Order must match SavedState(Parcel); a null height cache is written as count 0.
            out.writeParcelable(superState, flags);
            out.writeInt(firstVisiblePosition);
            out.writeInt(previousChildHeight);
            out.writeInt(accumulatedScrollY);
            out.writeInt(previousScrollY);
            out.writeInt(currentScrollY);

            int i = (childHeights == null) ? 0 : childHeights.size();
            out.writeInt(i);
            if (i > 0) {
                for (int j = 0; j < i; j++) {
                    out.writeInt(childHeights.keyAt(j));
                    out.writeInt(childHeights.valueAt(j));
                }
            }
        }

        /**
         * For a state read from a parcel whose base state was null, this returns EMPTY_STATE.
         */
        public Parcelable getSuperState() {
            return superState;
        }

        /**
         * Rebuilds a SavedState from its parcel.
         */
        static final class SavedStateCreator implements Parcelable.Creator<SavedState> {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        }
    }
}
