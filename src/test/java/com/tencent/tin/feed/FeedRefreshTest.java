/*
 * Follows b5's author from the feed, then checks that after pull-to-refresh the feed holds only
 * that author's stories, b5 and b2, with the follow button gone and the date shown. refreshUntil
 * retries because the follow may reach the server after the first refresh.
 */
package com.tencent.tin.feed;

import android.view.View;

import com.tencent.tin.module.feedcomponent.FeedComponentIds;
import com.tencent.tin.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class FeedRefreshTest
{
  @Test
  public void followingAnAuthorFromTheFeedNarrowsItAfterPullToRefresh()
  {
    AppDriver app = AppDriver.start();
    app.signInWithQq();
    FeedList.waitForStories(app);
    // a new user follows nobody: every story on the server is recommended, newest first
    assertEquals(Arrays.asList("b5", "b4", "b3", "b2", "b1"), FeedList.batchIds(app));
    View row = FeedList.row(app, "b5");
    View follow = row.findViewById(FeedComponentIds.feed_follow);
    assertEquals(View.VISIBLE, follow.getVisibility());

    follow.performClick();
    // The wait is only for two stories; the exact assertion below then reports a wrong order or
    // wrong stories plainly.
    FeedList.refreshUntil(app, "only the followed author's stories", () -> FeedList.batchIds(app).size() == 2);
    // now only the followed author's stories, no longer as recommendations
    assertEquals(Arrays.asList("b5", "b2"), FeedList.batchIds(app));
    row = FeedList.row(app, "b2");
    assertEquals(View.GONE, row.findViewById(FeedComponentIds.feed_follow).getVisibility());
    // Followed stories show the date where recommendations showed the follow button.
    assertEquals(View.VISIBLE, row.findViewById(FeedComponentIds.feed_item_date).getVisibility());
  }
}
