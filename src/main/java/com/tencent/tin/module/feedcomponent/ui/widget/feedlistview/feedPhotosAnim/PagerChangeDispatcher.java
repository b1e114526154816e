/*
 * Relays each pager event to the JazzyViewPager's own pageChangeListener when one is set, and
 * skips the call when it is null. On selection, the pager's handlePageSelected runs after the
 * listener, and it runs even when no listener is set.
 */
package com.tencent.tin.module.feedcomponent.ui.widget.feedlistview.feedPhotosAnim;

import android.support.v4.view.ViewPager;

class PagerChangeDispatcher implements ViewPager.OnPageChangeListener {


    final JazzyViewPager pager;

    PagerChangeDispatcher(JazzyViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (pager.pageChangeListener != null) {
            pager.pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (pager.pageChangeListener != null) {
            pager.pageChangeListener.onPageSelected(position);
        }
        pager.handlePageSelected();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (pager.pageChangeListener != null) {
            pager.pageChangeListener.onPageScrollStateChanged(state);
        }
    }

}
