/*
 * After a QQ sign-in, likes b4 with its button and checks the row changes at once, then waits
 * until the server's data shows the like. It unlikes b4 the same way. Finally it double-taps b1's
 * photo pager and waits for b1's count to reach 3. Server state is read from Feed items through
 * FeedList.feeds, with FeedList.refreshUntil waiting on each condition.
 */
package com.tencent.tin.feed;

import QUALEBEX.Feed;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.tencent.tin.module.feedcomponent.FeedComponentIds;
import com.tencent.tin.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FeedLikeTest
{
  @Test
  public void likeUnlikeAndDoubleTapReachTheServer()
  {
    AppDriver app = AppDriver.start();
    app.signInWithQq();
    FeedList.waitForStories(app);

    // b4 has no likes on the server: the like button likes it at once
    View like = FeedList.row(app, "b4").findViewById(FeedComponentIds.feed_item_like);
    like.performClick();
    // The button and count change before the server answers; the server's state is checked next.
    assertTrue(like.isSelected());
    assertEquals("1 赞", ((TextView) FeedList.row(app, "b4").findViewById(FeedComponentIds.feed_item_like_count)).getText().toString());
    FeedList.refreshUntil(app, "b4 liked", () -> feed(app, "b4").cellBatch.batch.likeNum == 1);
    assertEquals(1, feed(app, "b4").cellBatch.batch.hasLike);

    // tapping it again unlikes
    FeedList.row(app, "b4").findViewById(FeedComponentIds.feed_item_like).performClick();
    FeedList.refreshUntil(app, "b4 unliked", () -> feed(app, "b4").cellBatch.batch.likeNum == 0);
    assertEquals(0, feed(app, "b4").cellBatch.batch.hasLike);
    assertFalse(FeedList.row(app, "b4").findViewById(FeedComponentIds.feed_item_like).isSelected());

    // a double tap on the photos likes b1 (liked by two others already)
    View pager = FeedList.row(app, "b1").findViewById(FeedComponentIds.feed_item_viewpager);
    doubleTap(pager);
    // The two existing likes plus this one give 3, and hasLike turns to 1.
    FeedList.refreshUntil(app, "b1 liked", () -> feed(app, "b1").cellBatch.batch.likeNum == 3);
    assertEquals(1, feed(app, "b1").cellBatch.batch.hasLike);
  }

  /**
   * Searches the feed by batch id; a missing story fails with the ids present.
   */
  private static Feed feed(AppDriver app, String batchId)
  {
    for (Feed feed : FeedList.feeds(app))
      if (batchId.equals(feed.cellBatch.batch.batchId))
        return feed;
    throw new AssertionError("no " + batchId + " in " + FeedList.batchIds(app));
  }

  /**
   * Sends down, up, down and up at 0, 40, 120 and 160 ms after t at the view's centre. The two
   * taps are close enough in time to count as a double tap, and each event is recycled after
   * dispatch.
   */
  private static void doubleTap(View view)
  {
    long t = SystemClock.uptimeMillis();
    float x = view.getWidth() / 2f;
    float y = view.getHeight() / 2f;
    int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP };
    long[] times = { 0, 40, 120, 160 };
    for (int i = 0; i < actions.length; i++)
    {
      MotionEvent event = MotionEvent.obtain(t, t + times[i], actions[i], x, y, 0);
      view.dispatchTouchEvent(event);
      event.recycle();
    }
  }
}
