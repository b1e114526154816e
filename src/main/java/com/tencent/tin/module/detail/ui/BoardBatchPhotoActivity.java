/*
 * Activity shell whose only job is to name BoardBatchPhotoFragment as the fragment the base
 * activity starts with.
 */
package com.tencent.tin.module.detail.ui;

import android.os.Bundle;

import com.tencent.tin.base.ui.TinFragmentActivity;

public class BoardBatchPhotoActivity extends TinFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected Class getInitialFragmentClass() {
        return BoardBatchPhotoFragment.class;
    }

}
