/*
 * Relays tab switches to the cached tab fragments through MainTabLifecycleListener and drives the
 * stay timing in CorrectViewImpl.
 */
package com.tencent.tin.module.maintab.ui.correct.view.impl;

import android.support.v4.app.Fragment;

import com.tencent.tin.proxy.maintab.MainTabLifecycleListener;

class SwitchTabListener implements com.tencent.tin.widget.indicator.TabSwitchListener {
    final CorrectViewImpl owner;
    final TabPagerAdapter adapter;

    SwitchTabListener(CorrectViewImpl owner, TabPagerAdapter adapter) {
        this.owner = owner;
        this.adapter = adapter;
    }

    @Override
    public void onTabUnselected(int tabIndex) {
        Fragment fragment = adapter.getCachedFragment(tabIndex);
        // The tab fragments' lifecycle listener: onEnterForeground is their leave hook.
        if (fragment instanceof MainTabLifecycleListener) {
            ((MainTabLifecycleListener) fragment).onEnterForeground();
        }

        // Timing runs even when no fragment is cached; reportTabStay ignores tabs other than 0 and
        // 1.
        owner.reportTabStay(tabIndex);
    }

    @Override
    public void onTabSelected(int tabIndex) {
        Fragment fragment = adapter.getCachedFragment(tabIndex);
        // onLeaveForeground is their enter hook (loads the tab's data when needed).
        if (fragment instanceof MainTabLifecycleListener) {
            ((MainTabLifecycleListener) fragment).onLeaveForeground();
        }

        // Restarts tabEnterTime for tabs 0 and 1; the value is shared, so each selection
        // overwrites the last.
        owner.recordTabEnter(tabIndex);
    }
}
