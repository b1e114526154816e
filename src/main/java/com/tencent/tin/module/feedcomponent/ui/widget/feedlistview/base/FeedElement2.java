/*
 * Base for drawable feed elements hosted by a FeedContainer. Subclasses implement draw, returning
 * false while their content is not ready, and may override onDrawFinished and onTouchEvent. An
 * element reaches its container only through a weak parent reference, so container calls are
 * skipped when no parent is set or it has been collected. Redraw requests go through one static
 * ElementHandler on the main looper, so scheduleRedraw can be called off the main thread while the
 * invalidation itself runs on the main looper.
 */
package com.tencent.tin.module.feedcomponent.ui.widget.feedlistview.base;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;

import java.lang.ref.WeakReference;

public abstract class FeedElement2 implements FeedItem {
    protected static Handler handler;
    /**
     * Set to true by ElementHandler for any message code other than 100, 101 or 102.
     */
    protected boolean drawn;
    /**
     * -1 until set; FeedContainer.getElementIndex returns this value.
     */
    protected int index;
    protected WeakReference<FeedContainer> parent;
    protected boolean selected;

    public abstract boolean draw(Canvas canvas, Paint paint);

    public FeedElement2() {
        this.index = -1;
        this.parent = null;
        this.selected = false;
        this.drawn = false;
    }

    static {
        handler = new ElementHandler(Looper.getMainLooper());
    }

    protected void onDrawFinished() {
    }

    public int getIndex() {
        return this.index;
    }

    protected void invalidateContainer() {
        if (this.parent != null) {
            FeedContainer parent = this.parent.get();
            if (parent != null) {
                parent.invalidateView();
            }
        }
    }

    protected void requestContainerLayout() {
        if (this.parent != null) {
            FeedContainer parent = this.parent.get();
            if (parent != null) {
                parent.requestLayoutView();
            }
        }
    }

    public void scheduleRedraw() {
        // Code 100 makes ElementHandler drop other pending 100 messages and then invalidate this
        // element's container.
        handler.sendMessage(Message.obtain(handler, 100, this));
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public boolean isDrawn() {
        return this.drawn;
    }

    public void setDrawn(boolean drawn) {
        this.drawn = drawn;
    }

    public boolean onTouchEvent(MotionEvent event, FeedContainer container, boolean handled) {
        return false;
    }
}
