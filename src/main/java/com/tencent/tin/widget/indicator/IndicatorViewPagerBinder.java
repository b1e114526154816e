/*
 * Links an Indicator to a ViewPager in both directions. A page change on the pager moves the
 * indicator through PageChangeForwarder, and a tap on the indicator moves the pager through
 * ItemSelectForwarder. The two forwarders read the package-visible fields of this binder.
 */
package com.tencent.tin.widget.indicator;

import android.support.v4.view.ViewPager;

public class IndicatorViewPagerBinder {
    /**
     * Package-visible so that both forwarders can reach the pager and the indicator.
     */
    ViewPager viewPager;
    Indicator indicator;

    private AdapterProvider adapterProvider;
    /**
     * 保存索引点击事件
     */
    private OnItemSelectListener itemSelectListener = new ItemSelectForwarder(this);
    /**
     * The pager's single-listener setter replaces any listener set earlier, so other code must not
     * call setOnPageChangeListener on this pager.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new PageChangeForwarder(this);

    /**
     * Read by PageChangeForwarder on each page selection; when it is null, no switch callback is
     * made.
     */
    OnIndicatorSwitchListener switchListener;

    public IndicatorViewPagerBinder(Indicator indicator, ViewPager viewPager) {
        this.indicator = indicator;
        this.viewPager = viewPager;
        //设置viewpager的监听器
        viewPager.setOnPageChangeListener(pageChangeListener);
        //设置滚动条点击的索引
        this.indicator.setOnItemSelectListener(itemSelectListener);
    }

    /**
     * 设置viewpager和indicator的数据来源
     */
    public void setAdapter(AdapterProvider adapterProvider) {
        // Keeping the provider holds both adapters that came from the same source.
        this.adapterProvider = adapterProvider;
        viewPager.setAdapter(adapterProvider.getPagerAdapter());
        indicator.setAdapter(adapterProvider.getIndicatorAdapter());
    }

    public void setCurrentItem(int position, boolean smoothScroll) {
        // The pager may fire onPageSelected here, which also moves the indicator, so the indicator
        // call that follows can repeat the same position.
        viewPager.setCurrentItem(position, smoothScroll);
        indicator.setCurrentItem(position, smoothScroll);
    }
}
