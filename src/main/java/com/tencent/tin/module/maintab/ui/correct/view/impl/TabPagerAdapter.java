/*
 * Supplies the four tab fragments to the ViewPager and keeps a position-to-fragment cache that the
 * listeners query by tab index. FragmentPagerAdapter decides whether to create a page or reuse one
 * from the FragmentManager. Both paths update the cache, and destroyItem clears the entry.
 */
package com.tencent.tin.module.maintab.ui.correct.view.impl;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.tencent.tin.module.feed.list.FeedListFragment;
import com.tencent.tin.module.explore.ui.ExploreFragment;
import com.tencent.tin.module.module_profile.profile.controller.ProfileFragment;
import com.tencent.tin.module.notification.feed.NotificationFragment;

class TabPagerAdapter extends FragmentPagerAdapter {
    final CorrectViewImpl owner;
    private SparseArray<Fragment> fragmentCache = new SparseArray<>();

    public TabPagerAdapter(CorrectViewImpl owner, FragmentManager fm) {
        super(fm);
        this.owner = owner;
    }

    @Override
    public Fragment getItem(int position) {
        // Positions outside 0 to 3 return null and also store null in the cache.
        Fragment f = null;
        switch (position) {
            case 0:
                f = new FeedListFragment();
                break;
            case 1:
                f = new ExploreFragment();
                break;
            case 2:
                f = new NotificationFragment();
                break;
            case 3:
                f = new ProfileFragment();
                break;
        }

        fragmentCache.put(position, f);
        return f;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // FragmentPagerAdapter reuses a fragment already in the FragmentManager and calls getItem
        // only when none exists, so this put also caches fragments restored without getItem.
        Fragment f = (Fragment) super.instantiateItem(container, position);
        fragmentCache.put(position, f);
        return f;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        // After this override, getCachedFragment returns null for the position until
        // instantiateItem runs for it again.
        fragmentCache.remove(position);
    }

    @Override
    public int getCount() {
        // The count must match the positions handled in getItem(int), which are 0–3.
        return 4;
    }

    public Fragment getCachedFragment(int position) {
        // SparseArray.get returns null for positions never cached or already destroyed.
        return fragmentCache.get(position);
    }
}
