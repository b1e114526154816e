/*
 * Pager side of FragmentIndicatorAdapter. The count and the fragments come from the owner, while
 * FragmentPagerAdapterBase handles adding and removing fragments and keeping their saved state.
 */
package com.tencent.tin.widget.indicator;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/**
 * 提供adapter的私有类
 */
class ProviderPagerAdapter extends FragmentPagerAdapterBase {
    final FragmentIndicatorAdapter owner;

    ProviderPagerAdapter(FragmentIndicatorAdapter owner, FragmentManager fm) {
        super(fm);
        this.owner = owner;
    }

    @Override
    public int getCount() {
        return owner.getCount();
    }

    @Override
    public Fragment getItem(int position) {
        // The base adapter drops instances on destroy and calls this again later, so a fresh
        // fragment is expected each time.
        return owner.getItem(position);
    }
}
