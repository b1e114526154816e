/*
 * Activity for the search screen. It logs its creation and names SearchFragment as the initial
 * fragment class for its fragment-activity base; everything else on the screen lives in that
 * fragment.
 */
package com.tencent.tin.search;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.tencent.tin.base.ui.TinFragmentActivity;
import com.tencent.tin.common.util.log.Logger;

public class SearchActivity extends TinFragmentActivity {
    private static final String TAG = SearchActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Logger.info(TAG, "oncreate");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected Class<? extends Fragment> getInitialFragmentClass() {
        return SearchFragment.class;
    }
}
