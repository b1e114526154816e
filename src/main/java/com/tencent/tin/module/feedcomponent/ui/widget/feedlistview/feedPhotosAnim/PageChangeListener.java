/*
 * Listener the photo adapter installs on its pager. Each page selection notifies the adapter and,
 * when image loading was deferred, loads the current and neighbouring pages. It also records a
 * preference flag once the user reaches any page past the first.
 */
package com.tencent.tin.module.feedcomponent.ui.widget.feedlistview.feedPhotosAnim;

import android.content.SharedPreferences;
import android.support.v4.view.ViewPager;

import com.tencent.tin.common.AppContext;

class PageChangeListener implements ViewPager.OnPageChangeListener {

    final PhotoPagerAdapter adapter;

    PageChangeListener(PhotoPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // nothing to do
    }

    @Override
    public void onPageSelected(int position) {
        adapter.onPageChanged();
        // With skipImageLoad set, pages bound earlier may lack images, so the selected page and
        // its neighbours are loaded now from the network.
        if (adapter.skipImageLoad) {
            adapter.loadVisiblePages();
        }
        if (position > 0) {
            SharedPreferences sp = AppContext.getPreferences().getSharedPreferences();
            // The read guards the write, so the flag is committed only the first time.
            if (!sp.getBoolean("nood.tip.swithcimage", false)) {
                SharedPreferences.Editor editor = sp.edit();
                editor.putBoolean("nood.tip.swithcimage", true);
                editor.commit();
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // nothing to do
    }

}
