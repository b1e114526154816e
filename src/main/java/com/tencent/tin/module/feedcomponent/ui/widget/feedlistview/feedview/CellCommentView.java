/*
 * Draws a feed cell's comment area as a vertical stack of FeedContainer elements on a single View,
 * without child views. onMeasure gives each element its top offset and sums their heights. onDraw
 * paints the elements in the same order, moving the canvas down after each one. onTouchEvent uses
 * those tops to find the element under the touch and forwards the event in element-local
 * coordinates, while the long-click handler reads the listener, position and comment data kept
 * here.
 */
package com.tencent.tin.module.feedcomponent.ui.widget.feedlistview.feedview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.tin.common.AppContext;
import com.tencent.tin.module.feedcomponent.model.CellCommentInfo;
import com.tencent.tin.module.feedcomponent.ui.widget.feedlistview.base.ElementListener;
import com.tencent.tin.module.feedcomponent.ui.widget.feedlistview.base.FeedContainer;
import com.tencent.tin.module.feedcomponent.ui.widget.feedlistview.base.FeedListStyle;
import com.tencent.tin.module.feedcomponent.ui.widget.feedlistview.base.LayoutListener;

import java.util.ArrayList;

/**
 * 占据FeedCell宽度的评论区域
 */
public class CellCommentView extends View implements FeedElementView {
    protected Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected FeedElementClickListener elementClickListener;
    protected LayoutListener clickHandler = new CellCommentClickHandler(this);
    protected ElementListener longClickHandler = new CellCommentLongClickHandler(this);
    protected int feedPosition;
    /**
     * Set by CellCommentLongClickHandler to the element last long-pressed.
     */
    FeedContainer longPressedElement;
    CellCommentInfo commentInfo = null;
    private final ArrayList<FeedContainer> elements = new ArrayList<>();
    /**
     * Element receiving the current touches; it is recycled when the touch moves to another
     * element or off all of them.
     */
    private FeedContainer touchedElement;
    private int contentHeight;

    public CellCommentView(Context context) {
        super(context);
        init();
    }

    public CellCommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CellCommentView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setTextSize(FeedListStyle.textSize);
    }

    public void setTextSize(float size) {
        float size_px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                size, AppContext.getContext().getResources().getDisplayMetrics()); //转换像素
        // Skips the paint update when the converted size already matches.
        if (size_px == paint.getTextSize()) {
            return;
        }
        paint.setTextSize(size_px);
    }

    public void setFeedPosition(int feedPosition) {
        this.feedPosition = feedPosition;
    }

    @Override
    public void recycle() {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 自身的显示尺寸由父亲选择
        int w = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // 依次设置各个元素的顶部位置，并累计总高度
        contentHeight = 0;
        for (FeedContainer c : elements) {
            // Tops start at 0 without padding, so with heights 40 and 60 the second top is 40 and
            // the measured height is 100.
            c.setTop(contentHeight);
            contentHeight += c.measureHeight();
        }
        setMeasuredDimension(w, contentHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop());
        for (FeedContainer c : elements) {
            c.draw(canvas, paint);
            // Advancing by each height keeps drawing in step with the tops set in onMeasure.
            canvas.translate(0, c.measureHeight());
        }
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        FeedContainer e = elementAt(event.getX(), event.getY());
        if (e != touchedElement) {
            if (touchedElement != null) {
                touchedElement.recycle();
            }
            touchedElement = e;
        }
        boolean consumed = false;
        if (e != null) {
            MotionEvent ev = MotionEvent.obtain(event);
            // For an element whose top is 40, a touch at y 55 arrives at y 15.
            ev.offsetLocation(0, e.getTop() * (-1f)); // 将坐标修正到元素内部的坐标空间
            consumed = e.dispatchTouchEvent(ev);
            // The copy from obtain goes back to the pool after dispatch.
            ev.recycle();
        } else {
            // Touches outside every element fall back to standard View handling.
            consumed = super.onTouchEvent(event);
        }
        return consumed;
    }

    public void setOnFeedElementClickListener(FeedElementClickListener listener) {
        this.elementClickListener = listener;
    }

    /**
     * 根据纵坐标找到触摸点所在的元素，没有则返回null
     */
    private FeedContainer elementAt(float x, float y) {
        FeedContainer found = null;
        for (FeedContainer cont : elements) {
            // Strict comparisons mean a y exactly on a boundary matches no element; x is not
            // checked.
            if (y > cont.getTop() && y < cont.getBottom()) {
                found = cont;
                break;
            }
        }
        return found;
    }
}
