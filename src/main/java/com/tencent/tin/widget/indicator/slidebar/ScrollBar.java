/*
 * A bar drawn with the indicator. It reports its placement, derives its size from the indicator's
 * size, and receives page scroll progress.
 */
package com.tencent.tin.widget.indicator.slidebar;

import android.view.View;

/**
 * 滚动条要实现的接口，滚动条需要使用滚动进度来定位滚动条位置和长度
 */
public interface ScrollBar {

    Gravity getGravity();

    /**
     * Receives the indicator's height and returns the bar's height.
     */
    int getHeight(int indicatorHeight);

    int getWidth(int indicatorWidth);


    View getView();

    /**
     * The index, fraction and pixel offset of the page scroll, as passed from the pager.
     */
    void onPageScrolled(int index, float scrollPercent, int scrollOffset);

    enum Gravity {
        //在文本之上不覆盖
        TOP,
        //在文本之上覆盖
        TOP_FLOAT,
        //文本之下不覆盖
        BOTTOM,
        //文本之下覆盖
        BOTTOM_FLOAT,
        //附在文本之上不覆盖
        CENTENT,
        //附在文本后面覆盖
        CENTENT_BACKGROUND,
    }
}
