/*
 * An activity that only defers onCreate to its base class and returns FeedListFragment from
 * getInitialFragmentClass.
 */
package com.tencent.tin.module.feed.ui;

import com.tencent.tin.module.feed.list.FeedListFragment;
import android.os.Bundle;

import com.tencent.tin.base.ui.TinFragmentActivity;

public class FeedActivity extends TinFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected Class getInitialFragmentClass() {
        return FeedListFragment.class;
    }

}
