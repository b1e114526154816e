/*
 * Shows CorrectPresenter as its first fragment. When the activity is started again while it is on
 * top, it passes the tab index from the new intent to that fragment.
 */
package com.tencent.tin.module.maintab.ui;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.tencent.tin.base.ui.TinFragmentActivity;
import com.tencent.tin.module.maintab.ui.correct.CorrectPresenter;
import com.tencent.tin.proxy.maintab.MainTabNames;

/**
 * The main screen: hosts CorrectPresenter, the four-tab pager. The tab to show comes in the
 * intent extra MainTabNames.className (0 feed, 1 explore, 2 notifications, 3 profile).
 */
public class MainTabActivity extends TinFragmentActivity {
    @Override
    protected Class<? extends Fragment> getInitialFragmentClass() {
        return CorrectPresenter.class;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this intent rather than the one that first
        // created the activity.
        setIntent(intent);
        // The activity is reused (single top): the tab asked for by the new intent is selected.
        Fragment fragment = getSupportFragmentManager().findFragmentById(android.R.id.content);
        // If the content fragment is missing or is not a CorrectPresenter, the requested tab is
        // ignored; a missing extra selects tab 0.
        if (fragment instanceof CorrectPresenter) {
            ((CorrectPresenter) fragment).selectTab(intent.getIntExtra(MainTabNames.className, 0));
        }
    }
}
