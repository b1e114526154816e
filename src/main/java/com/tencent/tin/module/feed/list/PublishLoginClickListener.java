/*
 * Serves as the retry action when a kind-2 reload returns nothing and the page is empty. When
 * signInForResult returns true, it opens the publish draft screen with subActionType "4";
 * otherwise it does nothing more.
 */
package com.tencent.tin.module.feed.list;

import android.os.Bundle;
import android.view.View;

import com.tencent.tin.proxy.publish.PublishProxyInterface;
import com.tencent.tin.proxy.a.SignProxyInterface;

class PublishLoginClickListener implements View.OnClickListener {
    final FeedListFragment fragment;

    PublishLoginClickListener(FeedListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (SignProxyInterface.getInstance().signInForResult(fragment.getActivity(), null,
                "\u767b\u5f55\u4e4b\u540e\u624d\u53ef\u4ee5\u53d1\u8868\u65b0\u753b\u62a5", "4", 1)) {
            Bundle extras = new Bundle();
            extras.putString("subActionType", "4");
            PublishProxyInterface.getInstance().openPublishDraft(fragment.getActivity(), extras);
        }
    }
}
