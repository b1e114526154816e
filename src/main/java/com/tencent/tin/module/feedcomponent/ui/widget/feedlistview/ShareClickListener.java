/*
 * On each click, opens the publish proxy with the list view's context and the same bundle captured
 * at construction.
 */
package com.tencent.tin.module.feedcomponent.ui.widget.feedlistview;

import android.os.Bundle;
import android.view.View;

import com.tencent.tin.proxy.publish.PublishProxyInterface;

class ShareClickListener implements View.OnClickListener{

    final FeedListView listView;
    final Bundle bundle;

    ShareClickListener(FeedListView listView, Bundle bundle){
        this.listView = listView;
        this.bundle = bundle;
    }

    @Override
    public void onClick(View v) {
        PublishProxyInterface.getInstance().openPublish(listView.getContext(), bundle);
    }
}
