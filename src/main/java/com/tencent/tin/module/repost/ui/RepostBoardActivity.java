/*
 * Hosts the repost screen; the activity adds no behavior of its own beyond naming
 * RepostBoardFragment as the fragment it starts with.
 */
package com.tencent.tin.module.repost.ui;

import android.os.Bundle;

import com.tencent.tin.base.ui.TinFragmentActivity;

public class RepostBoardActivity extends TinFragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected Class getInitialFragmentClass() {
        return RepostBoardFragment.class;
    }
}
