/*
 * Feeds ViewPager page events into the bound indicator. A selection moves the indicator with
 * animation and then reports the switch, and scroll progress is passed on unchanged.
 */
package com.tencent.tin.widget.indicator;

import android.support.v4.view.ViewPager;

class PageChangeForwarder implements ViewPager.OnPageChangeListener {
    final IndicatorViewPagerBinder binder;

    PageChangeForwarder(IndicatorViewPagerBinder binder) {
        this.binder = binder;
    }

    @Override
    public void onPageSelected(int position) {
        // The indicator must be updated before the switch callback, so that getPreSelectItem
        // already reflects this change.
        binder.indicator.setCurrentItem(position, true);
        if (binder.switchListener != null) {
            binder.switchListener.onIndicatorSwitch(binder.indicator.getPreSelectItem(), position);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        binder.indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
