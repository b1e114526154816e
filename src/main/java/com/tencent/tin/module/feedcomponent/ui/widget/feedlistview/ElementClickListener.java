/*
 * Handles clicks on single elements of a feed inside a FeedListView by writing an info log line.
 */
package com.tencent.tin.module.feedcomponent.ui.widget.feedlistview;

import android.view.View;

import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.module.feedcomponent.ui.widget.feedlistview.feedview.FeedElement;
import com.tencent.tin.module.feedcomponent.ui.widget.feedlistview.feedview.FeedElementClickListener;

class ElementClickListener implements FeedElementClickListener{

    final FeedListView listView;

    ElementClickListener(FeedListView listView){
        this.listView = listView;
    }

    @Override
    public void onElementClick(View view, FeedElement element, int position, Object userObject) {
        // The log entry is the whole response; no navigation or state change follows an element
        // click.
        Logger.info("FeedListView", "OnFeedElementClickListener, ");
    }
}
