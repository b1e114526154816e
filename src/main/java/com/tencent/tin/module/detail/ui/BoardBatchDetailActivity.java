/*
 * Activity shell for the batch detail screen. It only names BoardBatchDetailFragment as the
 * fragment the base activity starts with.
 */
package com.tencent.tin.module.detail.ui;

import android.os.Bundle;

import com.tencent.tin.base.ui.TinFragmentActivity;

/**
 * 画报详情
 */
public class BoardBatchDetailActivity extends TinFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected Class getInitialFragmentClass() {
        return BoardBatchDetailFragment.class;
    }

}
