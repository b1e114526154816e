/*
 * Opens the board batch detail screen from either a Context or a fragment. Any given extras are
 * copied into the Intent, and a slide-in-from-right transition is played. The fragment route
 * starts the screen for a result, so the caller gets the outcome back under requestCode.
 */
package com.tencent.tin.module.detail.launcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.tin.base.ui.TinRedirectFragment;
import com.tencent.tin.module.detail.AnimRes;
import com.tencent.tin.module.detail.ui.BoardBatchDetailActivity;
import com.tencent.tin.proxy.detail.DetailProxyInterface;

public class BoardBatchDetailLauncher extends DetailProxyInterface {

    @Override
    public void openDetail(Context context, Bundle bundle) {
        Intent intent = new Intent(context, BoardBatchDetailActivity.class);
        // A null bundle simply opens the screen with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // The Context must be an Activity for the cast below. overridePendingTransition has to
        // follow startActivity so that it applies to this launch.
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(
                AnimRes.tin_comm_slide_in_from_right,
                AnimRes.tin_comm_slide_out_to_left
        );
    }

    @Override
    public void openDetailWithPosition(TinRedirectFragment fragment, Bundle bundle, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), BoardBatchDetailActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Starting through the fragment rather than its activity routes the result back to the
        // fragment's onActivityResult.
        fragment.startActivityForResult(intent, requestCode);
        fragment.getActivity().overridePendingTransition(
                AnimRes.tin_comm_slide_in_from_right,
                AnimRes.tin_comm_slide_out_to_left
        );
    }
}
