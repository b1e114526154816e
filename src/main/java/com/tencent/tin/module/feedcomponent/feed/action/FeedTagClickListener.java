/*
 * Tag callback that reports the tapped tag to TagProxy, passing the host activity, the tag at
 * tagPosition in the feed's batch tag list, and the TagFromFeed source.
 */
package com.tencent.tin.module.feedcomponent.feed.action;

import QUALEBEX.EnumTagDetailSource;
import QUALEBEX.Feed;

import com.tencent.tin.module.feedcomponent.feed.callback.FeedListView;
import com.tencent.tin.module.feedcomponent.feed.callback.FeedTagCallback;
import com.tencent.tin.proxy.tag.TagProxy;

class FeedTagClickListener implements FeedTagCallback<Feed> {
    final FeedListPresenter adapter;

    FeedTagClickListener(FeedListPresenter feedPresenter) {
        this.adapter = feedPresenter;
    }

    @Override
    public void onTagAction(int position, int tagPosition, FeedListView<Feed> sender, Feed data) {
        // tagPosition must be a valid index into the batch's tagList, or get throws.
        TagProxy.getInstance().reportTag(this.adapter.host.getHostActivity(), data.cellBatch.batch.tagList.get(tagPosition), EnumTagDetailSource.TagFromFeed, "4");
    }
}
