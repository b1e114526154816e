/*
 * Activity shell that hosts TagSelectFragment and defines intent extra keys for a tag list, a
 * maximum tag count and a template set id.
 */
package com.tencent.tin.module.page_editor.ui;

import android.support.v4.app.Fragment;

import com.tencent.tin.base.ui.TinFragmentActivity;

public class TagActivity extends TinFragmentActivity {
    private static final String TAG = TagActivity.class.getSimpleName();
    /**
     * Each key is the class's simple name plus a suffix, for example "TagActivity.tagList".
     */
    public static final String EXTRA_TAG_LIST = TAG + ".tagList";
    public static final String EXTRA_MAX_TAG_COUNT = TAG + ".max_tag_cnt";
    public static final String EXTRA_TEMPLATE_SET_ID = TAG + ".templateSetID";

    @Override
    protected Class<? extends Fragment> getInitialFragmentClass() {
        return TagSelectFragment.class;
    }
}
