/*
 * When the outbox header is tapped, opens the publish screen using the page's root view context
 * and the bundle given at construction.
 */
package com.tencent.tin.module.feedcomponent.feed.item;

import android.os.Bundle;
import android.view.View;

import com.tencent.tin.proxy.publish.PublishProxyInterface;

class FeedOutboxClickListener implements View.OnClickListener {
    final FeedListPage host;
    final Bundle bundle;

    FeedOutboxClickListener(FeedListPage host, Bundle bundle) {
        this.host = host;
        this.bundle = bundle;
    }

    @Override
    public void onClick(View view) {
        PublishProxyInterface.getInstance().openPublish(host.rootView.getContext(), bundle);
    }
}
