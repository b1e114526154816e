/*
 * Makes a fan account follow the signed-in user and first checks that the fan's feed lacks the
 * repost. The test then reposts b1 from the story menu (item 7) with a reason. The repost screen
 * must finish with RESULT_OK and a true REPOST_BOARD extra. The fan's home feed, fetched straight
 * from the server as that user, is polled until it shows the repost.
 */
package com.tencent.tin.detail;

import android.app.Activity;
import android.widget.EditText;

import QUALEBEX.Feed;
import QUALEBEX.GetFeedListReq;
import QUALEBEX.GetFeedListRsp;

import com.tencent.tin.common.AppContext;
import com.tencent.tin.module.detail.DetailViewIds;
import com.tencent.tin.module.repost.ui.RepostBoardActivity;
import com.tencent.tin.testing.AppDriver;
import com.tencent.tin.testing.OtherUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A story reposted with a reason from its menu reaches the feeds of the reposter's fans with that reason. */
@RunWith(RobolectricTestRunner.class)
public class RepostStoryTest
{
  /**
   * Uid of the fan, used both for the check before the repost and for the poll after it.
   */
  private static final long FAN = 10003;

  @Test
  public void aRepostWithAReasonShowsInTheFansFeed()
  {
    AppDriver app = Story.signedIn();
    // a seed user of another device follows the signed-in user
    OtherUser.follows(FAN, AppContext.getAccount().getUid());
    assertFalse(reposts(FAN));

    Story.open(app, "b1");
    Story.menu(app, 7);
    RepostBoardActivity repost = app.waitFor(RepostBoardActivity.class, 3000);
    EditText reason = (EditText) repost.findViewById(DetailViewIds.replyInput);
    reason.setText("Worth the early start");
    app.click(DetailViewIds.keyboard_bar_right_button);
    app.runUntil("the repost screen closing", 3000, repost::isFinishing);
    assertEquals(Activity.RESULT_OK, shadowOf(repost).getResultCode());
    assertTrue(shadowOf(repost).getResultIntent().getBooleanExtra("REPOST_BOARD", false));

    // Gives the repost up to 30 s, since the write reaches the server and the fan's feed on other
    // threads.
    app.runUntil("the repost in the fan's feed", 30000, () -> reposts(FAN));
  }

  /** Whether the user's home feed, as the server sends it, holds b1 reposted with the reason. */
  private static boolean reposts(long uid)
  {
    GetFeedListRsp rsp = OtherUser.send(uid, "GetFeedList", new GetFeedListReq());
    // A feed matches only if its batch is b1 and its summary ends with the reposted text and this
    // exact reason; any other feed leaves the result false.
    for (Feed feed : rsp.feedList)
      if ("b1".equals(feed.cellBatch.batch.batchId) && feed.cellSummary.text.endsWith(" reposted: Worth the early start"))
        return true;
    return false;
  }
}
