/*
 * Hosts the marked-list screen by returning MarkListFragment as the initial fragment for the base
 * activity to show.
 */
package com.tencent.tin.module.mark.ui;

import android.os.Bundle;

import com.tencent.tin.base.ui.TinFragmentActivity;

public class MarkListActivity extends TinFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected Class getInitialFragmentClass() {
        return MarkListFragment.class;
    }
}
