/*
 * Places one FeedElement2 in a host view and draws it shifted by offsetX and offsetY. Touches are
 * moved into element coordinates before the element sees them. The reported height is the
 * element's height plus extraHeight and offsetY. Redraw and layout requests go to a view held only
 * weakly, so they are skipped once no view is held. When the element's draw returns false, an
 * InvalidateTask is posted for 500 ms later, which leads to another draw. Draw, height, touch,
 * index and content calls use element without a null check; only recycle allows it to be null.
 */
package com.tencent.tin.module.feedcomponent.ui.widget.feedlistview.base;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.LinkedList;

public class FeedContainer implements FeedItem, FeedCallback {
    private static final LinkedList<FeedContainer> allContainers;
    protected static final boolean legacyApi;
    private int bottom;
    private FeedElement2 element;
    private ElementListener elementListener;
    /**
     * Added to the element's height in measureHeight; 0 by default.
     */
    private int extraHeight;
    private com.tencent.component.utils.handler.BaseHandler handler;
    private LayoutListener listener;
    private int top;
    /**
     * Weak so the container does not keep the host view alive; it starts empty, so invalidate and
     * layout requests do nothing while it holds no view.
     */
    private WeakReference<View> viewRef;
    private int offsetX;
    private int offsetY;

    static {
        allContainers = new LinkedList<>();
        // below API 14 the whole view is invalidated instead of a region
        legacyApi = Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }

    public FeedContainer() {
        this.handler = new com.tencent.component.utils.handler.BaseHandler(Looper.getMainLooper());
        this.offsetX = 0;
        this.offsetY = 0;
        this.bottom = 0;
        this.extraHeight = 0;
        this.listener = null;
        this.elementListener = null;
        this.viewRef = new WeakReference<>(null);
    }

    public void draw(Canvas canvas, Paint paint) {
        canvas.save();
        canvas.translate((float) this.offsetX, (float) this.offsetY);
        // The save/translate/restore pair keeps the offset from applying to later drawing on the
        // shared canvas, on both branches.
        if (!this.element.draw(canvas, paint)) {
            canvas.restore();
            // drawing not finished yet, try again later
            this.handler.postDelayed(new InvalidateTask(this), 500);
        } else {
            canvas.restore();
        }
    }

    public int getTop() {
        return this.top;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public int getBottom() {
        // Example: top 100, element height 300, extraHeight 0 and offsetY 20 give a bottom of 420.
        return getTop() + measureHeight();
    }

    @Override
    public int measureHeight() {
        // offsetY is counted because draw pushes the element down by that amount.
        return (this.element.measureHeight() + this.extraHeight) + this.offsetY;
    }

    public boolean dispatchTouchEvent(MotionEvent event) {
        boolean hasListener = this.elementListener != null;
        float x = event.getX();
        float y = event.getY();
        // Only the left and top edges are checked; for example, with offsetX 10 a touch at x 5
        // returns false.
        if (x < ((float) this.offsetX) || y < ((float) this.offsetY)) {
            return false;
        }
        // Moves the event into element coordinates, so (30, 40) with offsets (10, 20) becomes (20,
        // 20); this changes the event object itself.
        event.offsetLocation((float) (this.offsetX * -1), (float) (this.offsetY * -1));
        // hasListener tells the element whether an ElementListener is registered.
        return this.element.onTouchEvent(event, this, hasListener);
    }

    public int getElementIndex() {
        return this.element.getIndex();
    }

    @Override
    public Object getContent() {
        return this.element.getContent();
    }

    @Override
    public void recycle() {
        if (this.element != null) {
            this.element.recycle();
        }
    }

    @Override
    public void invalidateView() {
        View view = this.viewRef.get();
        if (view != null) {
            if (legacyApi) {
                view.invalidate();
            } else {
                // Invalidates only the band from getTop to getBottom across the full view width,
                // not the whole view.
                view.invalidate(0, getTop(), view.getWidth(), getBottom());
            }
        }
    }

    @Override
    public void requestLayoutView() {
        if (this.viewRef.get() != null) {
            this.viewRef.get().requestLayout();
        }
    }

    /**
     * The child argument is not looked at; the listener just receives this container.
     */
    public void onChildChanged(FeedItem child) {
        if (this.elementListener != null) {
            this.elementListener.onElementChanged(this);
        }
    }
}
