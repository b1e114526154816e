/*
 * Activity shell that hosts MetroClipFragment and defines intent extra keys for a path, a clip
 * rectangle, a clip width and a clip height.
 */
package com.tencent.tin.module.page_editor.ui;

import android.support.v4.app.Fragment;

import com.tencent.tin.base.ui.TinFragmentActivity;

public class MetroClipActivity extends TinFragmentActivity {

    private static final String TAG = MetroClipActivity.class.getSimpleName();

    /**
     * Each key is the class's simple name plus a suffix, for example "MetroClipActivity.path".
     */
    public static final String EXTRA_PATH = TAG + ".path";
    public static final String EXTRA_CLIP_RECT = TAG + ".clip_rect";
    public static final String EXTRA_CLIP_WIDTH = TAG + ".clip_width";
    public static final String EXTRA_CLIP_HEIGHT = TAG + ".clip_height";


    @Override
    protected Class<? extends Fragment> getInitialFragmentClass() {
        return MetroClipFragment.class;
    }

}
