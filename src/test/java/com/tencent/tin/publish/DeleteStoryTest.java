/*
 * Publishes a story on Wi-Fi, deletes it through the owner menu's delete item and its
 * confirmation, then refreshes the home feed to check that the story is gone. The shared
 * Publishing helpers build the story and open the detail menu. The AppDriver advances app time
 * until each condition holds. The order matters: the server must drop the story before the
 * pull-to-refresh starts, or the refreshed list could still carry it.
 */
package com.tencent.tin.publish;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.tencent.tin.module.feed.list.FeedListFragment;
import com.tencent.tin.module.feedcomponent.FeedComponentIds;
import com.tencent.tin.module.maintab.ui.MainTabActivity;
import com.tencent.tin.testing.AppDriver;
import com.tencent.tin.widget.TinPullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;


import static org.junit.Assert.assertTrue;

/** The owner deletes a story from its detail (edit button → delete → confirm): after a refresh the feed no longer has it. */
@RunWith(RobolectricTestRunner.class)
public class DeleteStoryTest
{
  @Test
  public void deletedStoryLeavesTheFeed()
  {
    AppDriver app = Publishing.signedIn(true);
    String batchId = Publishing.publishedStory(app, "Dunes");

    Publishing.ownerMenu(app, batchId, "删除");
    app.run(300);
    // ShadowAlertDialog returns the alert shown most recently, so the short run before it gives
    // the menu tap time to raise the confirmation.
    AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
    confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    app.waitFor(MainTabActivity.class, 5000);
    // the delete goes out from the outbox on a client thread: the refresh can only drop the story once it is done
    app.runUntil("the delete on the server", 20000, () -> Publishing.serverFeed(batchId) == null);

    FeedListFragment feed = app.fragment(FeedListFragment.class);
    ((TinPullToRefreshListView) feed.getView().findViewById(FeedComponentIds.feedListView)).setRefreshing();
    // The wait ends once the first row no longer has the deleted title. The loop below then checks
    // by batch id that no row at all is the story.
    app.runUntil("the refreshed feed without the story", 20000, () -> !Publishing.feed(app).isEmpty()
        && !"Dunes".equals(Publishing.feed(app).get(0).cellBoard.boardList.get(0).name));
    for (QUALEBEX.Feed f : Publishing.feed(app))
      assertTrue(!batchId.equals(f.cellBatch.batch.batchId));
  }
}
