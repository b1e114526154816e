/*
 * An indicator view that tracks the pager. It reports user taps through the select listener, takes
 * the current position and scroll progress, and exposes the previously selected item.
 */
package com.tencent.tin.widget.indicator;

public interface Indicator {

    void setOnItemSelectListener(OnItemSelectListener listener);

    void setAdapter(IndicatorAdapter adapter);

    void setCurrentItem(int position, boolean smoothScroll);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    /**
     * PageChangeForwarder reads this right after setCurrentItem, so it must return the item
     * selected before that call.
     */
    int getPreSelectItem();
}
