/*
 * Handles draft-box clicks. It calls signInForResult first, and only when that returns true does
 * it open the external photo selector for result with request code 0 and subActionType "4" in the
 * extras.
 */
package com.tencent.tin.module.feed.list;

import android.os.Bundle;
import android.view.View;

import com.tencent.tin.proxy.photoselect.ExtPhotoSelectorProxyInterface;
import com.tencent.tin.proxy.a.SignProxyInterface;

class LoginGateOpenListener implements View.OnClickListener {
    final FeedListFragment fragment;

    LoginGateOpenListener(FeedListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (SignProxyInterface.getInstance().signInForResult(fragment.getActivity(), null,
                "\u767b\u5f55\u4e4b\u540e\u624d\u53ef\u4ee5\u67e5\u770b", "4", 1)) {
            Bundle extras = new Bundle();
            extras.putString("subActionType", "4");
            ExtPhotoSelectorProxyInterface.getInstance().openSelectorForResult(fragment.getActivity(), extras, 0);
        }
    }
}
