/*
 * Supplies a matched pair of adapters, one for the ViewPager pages and one for the indicator
 * items, so that both are fed from one source.
 */
package com.tencent.tin.widget.indicator;

import android.support.v4.view.PagerAdapter;

/**
 * viewpager和滚动条的数据来源
 */
public interface AdapterProvider {

    /**
     * The adapter handed to ViewPager.setAdapter by IndicatorViewPagerBinder.
     */
    PagerAdapter getPagerAdapter();

    /**
     * The adapter handed to Indicator.setAdapter by IndicatorViewPagerBinder.
     */
    IndicatorAdapter getIndicatorAdapter();
}
