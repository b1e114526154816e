/*
 * Turns a tap on an indicator item into an instant page change on the bound ViewPager.
 */
package com.tencent.tin.widget.indicator;

import android.view.View;

/**
 * 点击索引项转发
 */
class ItemSelectForwarder implements OnItemSelectListener {

    final IndicatorViewPagerBinder binder;

    ItemSelectForwarder(IndicatorViewPagerBinder binder) {
        this.binder = binder;
    }

    @Override
    public void onItemSelect(View convertView, int position, int preItem) {
        // There is no animation. The view and the previous position are ignored, and the pager's
        // own onPageSelected then updates the indicator.
        binder.viewPager.setCurrentItem(position, false);
    }
}
