/*
 * Bridges the indicator side of FragmentIndicatorAdapter. Each call forwards to the owner, so the
 * indicator shows one item per pager page.
 */
package com.tencent.tin.widget.indicator;

import android.view.View;
import android.view.ViewGroup;

/**
 * 索引adapter私有类
 */
class IndicatorAdapterImpl extends IndicatorAdapter {
    /**
     * The owning adapter that answers each call.
     */
    final FragmentIndicatorAdapter owner;

    IndicatorAdapterImpl(FragmentIndicatorAdapter owner) {
        this.owner = owner;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return owner.getView(position, convertView, parent);
    }

    @Override
    public int getCount() {
        return owner.getCount();
    }
}
