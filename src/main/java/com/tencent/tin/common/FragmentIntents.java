/*
 * Builds an Intent for TinContainerActivity that carries the given fragment class's fully
 * qualified name under EXTRA_FRAGMENT_NAME.
 */
package com.tencent.tin.common;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.tencent.tin.base.ui.TinContainerActivity;

public final class FragmentIntents {
    public static Intent createContainerIntent(Context context, Class<? extends Fragment> klass) {
        Intent intent = new Intent(context, TinContainerActivity.class);
        intent.putExtra(TinContainerActivity.EXTRA_FRAGMENT_NAME, klass.getName());
        return intent;
    }
}
