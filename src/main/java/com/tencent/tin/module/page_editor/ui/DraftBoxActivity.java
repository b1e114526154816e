/*
 * Activity shell whose only job is to host DraftBoxFragment as its initial fragment.
 */
package com.tencent.tin.module.page_editor.ui;

import android.support.v4.app.Fragment;

import com.tencent.tin.base.ui.TinFragmentActivity;

public class DraftBoxActivity extends TinFragmentActivity {
    @Override
    protected Class<? extends Fragment> getInitialFragmentClass() {
        return DraftBoxFragment.class;
    }
}
