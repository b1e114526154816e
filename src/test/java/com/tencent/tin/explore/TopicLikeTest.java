/*
 * Drives the signed-in app to check that liking a story on a topic page reaches the same story in
 * the home feed. It waits for story b4 in the feed with no likes, then opens the topic behind the
 * first explore banner. It likes b4 there and polls the feed until hasLike is 1 and likeNum is 1,
 * then taps again and expects both back at 0. The feed helper rescans the feed adapter on each
 * poll, so every check reads the adapter's current items.
 */
package com.tencent.tin.explore;

import QUALEBEX.Feed;
import QUALEBEX.TopicBoardBatch;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.tencent.tin.module.explore.ExploreIds;
import com.tencent.tin.module.explore.ui.OperateRecommendTopicActivity;
import com.tencent.tin.module.explore.ui.widget.RecommendView;
import com.tencent.tin.module.feed.list.FeedListFragment;
import com.tencent.tin.module.feedcomponent.FeedComponentIds;
import com.tencent.tin.module.maintab.ui.MainTabActivity;
import com.tencent.tin.testing.AppDriver;
import com.tencent.tin.widget.TinPullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TopicLikeTest
{
  @Test
  public void aLikeOnATopicsStoryReachesTheFeedWithItsCount()
  {
    AppDriver app = AppDriver.start();
    MainTabActivity tabs = app.signInWithQq();
    ListView feedList = ((TinPullToRefreshListView) app.fragment(FeedListFragment.class).getView()
        .findViewById(FeedComponentIds.feedListView)).getRefreshableView();
    // Waits for b4 to reach the feed so that the next line can read its count without a null.
    app.runUntil("b4 in the feed", 5000, () -> feed(feedList, "b4") != null);
    assertEquals(0, feed(feedList, "b4").cellBatch.batch.likeNum);

    AdapterView<?> gallery = (AdapterView<?>) ((RecommendView) tabs.findViewById(ExploreIds.exploreBannerView)).getBannerGallery();
    // Clicking needs a child view, so this waits until the gallery holds at least one before
    // clicking position 0.
    app.runUntil("explore's banners", 20000, () -> gallery.getChildCount() > 0);
    gallery.performItemClick(gallery.getChildAt(0), 0, 0);
    OperateRecommendTopicActivity topic = app.waitFor(OperateRecommendTopicActivity.class, 3000);
    ListView list = ((TinPullToRefreshListView) topic.findViewById(ExploreIds.exploreTagPullToRefrashListView)).getRefreshableView();
    // The first position after the header views holds the first story. Waiting for a
    // TopicBoardBatch there keeps the cast below from failing on an item of another type.
    app.runUntil("the topic's stories", 5000, () -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount()
        && list.getAdapter().getItem(list.getHeaderViewsCount()) instanceof TopicBoardBatch);
    // the topic's first story is b4, which nobody likes yet
    assertEquals("b4", ((TopicBoardBatch) list.getAdapter().getItem(list.getHeaderViewsCount())).boardBatch.batchId);
    // getView with a null convertView builds a row for b4, and both like taps below go through
    // this same view.
    View b4 = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);

    // liking it there shows in the feed as liked once, when the server has it
    b4.findViewById(ExploreIds.like_area).performClick();
    // Polls on hasLike and then asserts likeNum separately, so a flag that flips while the count
    // stays at 0 still fails.
    app.runUntil("b4 liked in the feed", 20000, () -> feed(feedList, "b4").cellBatch.batch.hasLike == 1);
    assertEquals(1, feed(feedList, "b4").cellBatch.batch.likeNum);

    // a second tap, after the like's animation, takes the like back
    app.run(1000);
    b4.findViewById(ExploreIds.like_area).performClick();
    app.runUntil("b4 unliked in the feed", 20000, () -> feed(feedList, "b4").cellBatch.batch.hasLike == 0);
    assertEquals(0, feed(feedList, "b4").cellBatch.batch.likeNum);
  }

  /**
   * Returns null when the adapter is missing or holds no Feed with that batch id. Items of other
   * types are skipped by the instanceof check.
   */
  private static Feed feed(ListView feedList, String batchId)
  {
    ListAdapter adapter = feedList.getAdapter();
    for (int i = 0; adapter != null && i < adapter.getCount(); i++)
      if (adapter.getItem(i) instanceof Feed && batchId.equals(((Feed) adapter.getItem(i)).cellBatch.batch.batchId))
        return (Feed) adapter.getItem(i);
    return null;
  }
}
