/*
 * Passes a re-click on the current tab to that tab's fragment, if the adapter has it cached and it
 * implements MainTabCallback.
 */
package com.tencent.tin.module.maintab.ui.correct.view.impl;

import android.support.v4.app.Fragment;

import com.tencent.tin.proxy.maintab.MainTabCallback;

class ReClickCurrentListener implements com.tencent.tin.widget.indicator.ReClickListener {
    final CorrectViewImpl owner;
    final TabPagerAdapter adapter;

    ReClickCurrentListener(CorrectViewImpl owner, TabPagerAdapter adapter) {
        this.owner = owner;
        this.adapter = adapter;
    }

    @Override
    public void onReClick(int tabIndex) {
        // Null when the page is not cached, in which case the instanceof check fails and nothing
        // happens.
        Fragment fragment = adapter.getCachedFragment(tabIndex);
        // MainTabCallback.onTabSelected is the tab fragments' re-click hook (scroll to top, refresh).
        if (fragment instanceof MainTabCallback) {
            ((MainTabCallback) fragment).onTabSelected();
        }
    }
}
