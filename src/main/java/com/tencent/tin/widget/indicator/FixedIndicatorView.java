/*
 * Lays out tabs from an adapter in a horizontal row and keeps the selection and the scroll bar in
 * step with a pager. The adapter's observer builds the tabs. setCurrentItem clamps the position
 * and marks one tab selected through updateSelection. onPageScrolled records the page position and
 * fraction, which dispatchDraw uses to place the bar between two tabs, drawn over the children.
 */
package com.tencent.tin.widget.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.tencent.tin.widget.indicator.slidebar.ScrollBar;

/**
 * A row of tabs built by an IndicatorAdapter, with the selected tab marked and an optional scroll
 * bar that follows the pager. Split method 0 keeps each tab's own width, 2 (or 1) gives every tab
 * an equal share of the row.
 */
public class FixedIndicatorView extends LinearLayout implements Indicator {
    public static final int SPLITMETHOD_WRAP = 0;
    public static final int SPLITMETHOD_WEIGHT = 1;
    public static final int SPLITMETHOD_EQUALS = 2;

    IndicatorAdapter adapter;
    final View.OnClickListener itemClickListener = new ItemClickListener(this);
    OnItemSelectListener onItemSelectListener;
    /**
     * Stays −1 until the first selection is recorded.
     */
    int lastSelected = -1;
    int currentItem = 0;
    private final DataChangeListener dataObserver = new IndicatorDataObserver(this);
    private int splitMethod = SPLITMETHOD_WRAP;
    private ScrollBar scrollBar;
    private int scrollPosition = 0;
    private float scrollOffset = 0.0f;

    public FixedIndicatorView(Context context) {
        this(context, null);
    }

    public FixedIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
    }

    @Override
    public void setAdapter(IndicatorAdapter adapter) {
        // The old adapter is released first so it stops notifying this view. onChanged is then
        // called directly, so tabs for the new adapter appear without waiting for a data change.
        if (this.adapter != null)
            this.adapter.unregisterObserver(dataObserver);
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerObserver(dataObserver);
            dataObserver.onChanged();
        }
    }

    public IndicatorAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.onItemSelectListener = listener;
    }

    public void setSplitMethod(int splitMethod) {
        this.splitMethod = splitMethod;
        refreshTabs();
    }

    public void setScrollBar(ScrollBar scrollBar) {
        this.scrollBar = scrollBar;
        invalidate();
    }

    public void setCurrentItem(int position) {
        setCurrentItem(position, true);
    }

    @Override
    public void setCurrentItem(int position, boolean smoothScroll) {
        int count = getChildCount();
        if (count == 0) {
            // With no tabs yet, the position is only stored, without clamping.
            currentItem = position;
            return;
        }
        // A position out of range is clamped: with 5 tabs, 7 becomes 4 and −2 becomes 0.
        if (position < 0)
            position = 0;
        else if (position >= count)
            position = count - 1;
        updateSelection(position, smoothScroll);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    @Override
    public int getPreSelectItem() {
        return lastSelected;
    }

    /**
     * Marks position as the selected tab; the one selected before is kept in lastSelected.
     */
    void updateSelection(int position, boolean smoothScroll) {
        // The very first call records even an unchanged position: with both at 0, lastSelected
        // becomes 0. Later repeats of the same position leave lastSelected alone.
        if (position != currentItem || lastSelected == -1) {
            lastSelected = currentItem;
            currentItem = position;
        }
        for (int i = 0; i < getChildCount(); i++)
            getChildAt(i).setSelected(i == position);
        // Without smooth scrolling the bar jumps straight to the tab; otherwise it waits for
        // onPageScrolled to move it.
        if (!smoothScroll) {
            scrollPosition = position;
            scrollOffset = 0.0f;
        }
        invalidate();
    }

    /**
     * Applies the split method to every tab.
     */
    void refreshTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) child.getLayoutParams();
            if (splitMethod == SPLITMETHOD_WRAP) {
                params.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                params.weight = 0;
            } else {
                // A width of 0 with weight 1 makes LinearLayout share the row equally, and every
                // split method other than 0 takes this branch. Each child must carry
                // LinearLayout.LayoutParams for the cast above.
                params.width = 0;
                params.weight = 1;
            }
            child.setLayoutParams(params);
        }
        requestLayout();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        scrollPosition = position;
        scrollOffset = positionOffset;
        if (scrollBar != null)
            scrollBar.onPageScrolled(position, positionOffset, positionOffsetPixels);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // The bar is drawn after the children so it sits over them; a position past the last tab
        // draws nothing.
        if (scrollBar == null || getChildCount() == 0 || scrollPosition >= getChildCount())
            return;
        View tab = getChildAt(scrollPosition);
        View next = scrollPosition + 1 < getChildCount() ? getChildAt(scrollPosition + 1) : tab;
        // The page fraction blends left and width toward the next tab. Example: a tab at 0 of
        // width 100, the next at 100 of width 140, and an offset of 0.5 give left 50 and width
        // 120. On the last tab, next is the tab itself.
        float left = tab.getLeft() + (next.getLeft() - tab.getLeft()) * scrollOffset;
        float tabWidth = tab.getWidth() + (next.getWidth() - tab.getWidth()) * scrollOffset;
        int barWidth = scrollBar.getWidth((int) tabWidth);
        int barHeight = scrollBar.getHeight(getHeight());
        View bar = scrollBar.getView();
        // The bar view is measured and laid out on every draw, at the size the scroll bar asks
        // for.
        bar.measure(MeasureSpec.makeMeasureSpec(barWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(barHeight, MeasureSpec.EXACTLY));
        bar.layout(0, 0, barWidth, barHeight);
        float top;
        // TOP kinds draw at the top, CENTENT kinds in the middle, and any other gravity along the
        // bottom.
        switch (scrollBar.getGravity()) {
        case TOP:
        case TOP_FLOAT:
            top = 0;
            break;
        case CENTENT:
        case CENTENT_BACKGROUND:
            top = (getHeight() - barHeight) / 2.0f;
            break;
        default:
            top = getHeight() - barHeight;
            break;
        }
        int saveCount = canvas.save();
        // Centres the bar within the blended tab: a bar 60 wide over left 50 and width 120 starts
        // at 80. Restoring the save count keeps this translation from reaching later drawing.
        canvas.translate(left + (tabWidth - barWidth) / 2.0f, top);
        bar.draw(canvas);
        canvas.restoreToCount(saveCount);
    }
}
