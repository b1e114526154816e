/*
 * Wraps one FixedIndicatorView and forwards the Indicator calls to it. It adds horizontal
 * scrolling of the outer view, so the chosen tab ends up centred.
 */
package com.tencent.tin.widget.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * A FixedIndicatorView in a horizontal scroll view, for more tabs than fit: the selected tab is
 * scrolled into view, and a change of the adapter's data goes back to the first tab.
 */
public class ScrollIndicatorView extends HorizontalScrollView implements Indicator {
    private final FixedIndicatorView indicatorView;
    private final DataChangeListener resetObserver = new ResetOnChangeObserver(this);

    public ScrollIndicatorView(Context context) {
        this(context, null);
    }

    public ScrollIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The scroll view's own bar is hidden, since the tab row shows the position.
        setHorizontalScrollBarEnabled(false);
        indicatorView = new FixedIndicatorView(context);
        // A width of WRAP_CONTENT lets the tab row grow wider than this view, which is what gives
        // it room to scroll.
        addView(indicatorView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public FixedIndicatorView getIndicatorView() {
        return indicatorView;
    }

    @Override
    public void setOnItemSelectListener(OnItemSelectListener listener) {
        indicatorView.setOnItemSelectListener(listener);
    }

    @Override
    public void setAdapter(IndicatorAdapter adapter) {
        // The reset observer is removed before the inner view swaps adapters, because afterwards
        // getAdapter returns the new one.
        if (indicatorView.getAdapter() != null)
            indicatorView.getAdapter().unregisterObserver(resetObserver);
        indicatorView.setAdapter(adapter);
        if (adapter != null)
            adapter.registerObserver(resetObserver);
    }

    @Override
    public void setCurrentItem(int position, boolean smoothScroll) {
        indicatorView.setCurrentItem(position, smoothScroll);
        if (position >= 0 && position < indicatorView.getChildCount()) {
            // Centres the tab: left 400, width 100 and a view of 300 give 400 − (300 − 100) / 2 =
            // 300. Positions outside the tabs are still passed on for selection but cause no
            // scrolling.
            int target = indicatorView.getChildAt(position).getLeft() - (getWidth() - indicatorView.getChildAt(position).getWidth()) / 2;
            if (smoothScroll)
                smoothScrollTo(target, 0);
            else
                scrollTo(target, 0);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        indicatorView.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public int getPreSelectItem() {
        return indicatorView.getPreSelectItem();
    }
}
