/*
 * Lets a subclass describe its pages once and get two adapters from that. The pager adapter asks
 * getItem and getCount for the fragments, and the indicator adapter asks getView and getCount for
 * the tab views. Because both read the same getCount, the pager and the indicator always agree on
 * the number of pages.
 */
package com.tencent.tin.widget.indicator;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * 同时提供viewpager和索引的adapter，viewpager的adapter不缓存fragment实例
 */
public abstract class FragmentIndicatorAdapter implements AdapterProvider {
    private FragmentPagerAdapterBase pagerAdapter;
    /**
     * Built in the field initializer with this, so it only wraps the owner and calls back into it
     * on demand.
     */
    private IndicatorAdapter indicatorAdapter = new IndicatorAdapterImpl(this);

    public FragmentIndicatorAdapter(FragmentManager fm) {
        pagerAdapter = new ProviderPagerAdapter(this, fm);
    }

    @Override
    public PagerAdapter getPagerAdapter() {
        return pagerAdapter;
    }

    @Override
    public IndicatorAdapter getIndicatorAdapter() {
        return indicatorAdapter;
    }

    /**
     * Should return a new, unattached fragment on each call, because the pager adapter applies any
     * saved state to it and adds it in a transaction.
     */
    public abstract Fragment getItem(int position);

    public abstract int getCount();

    /**
     * Builds the indicator item for a page, with the usual convertView reuse contract.
     */
    public abstract View getView(int position, View convertView, ViewGroup parent);
}
