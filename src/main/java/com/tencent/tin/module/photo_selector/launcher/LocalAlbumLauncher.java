/*
 * Opens the local album screen for a result, from either an activity or a redirect fragment. Both
 * paths build an explicit intent for LocalAlbumActivity and copy the caller's bundle into its
 * extras when one is given, so a null bundle starts it with no extras. Each then starts it with
 * the caller's request code, so the returned result can be matched to this call. The fragment path
 * takes the intent's context from the fragment's activity but starts through the fragment itself.
 */
package com.tencent.tin.module.photo_selector.launcher;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.tin.base.ui.TinRedirectFragment;
import com.tencent.tin.module.photo_selector.controller.LocalAlbumActivity;
import com.tencent.tin.proxy.photo_selector.PhotoSelectorProxyInterface;

public class LocalAlbumLauncher extends PhotoSelectorProxyInterface {
    @Override
    public void openSelector(Activity activity, Bundle bundle, int requestCode) {
        Intent intent = new Intent(activity, LocalAlbumActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void openSelectorFromPage(TinRedirectFragment tinRedirectFragment, Bundle bundle, int requestCode) {
        Intent intent = new Intent(tinRedirectFragment.getActivity(), LocalAlbumActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        tinRedirectFragment.startActivityForResult(intent, requestCode);
    }
}
