/*
 * Publishes a story, opens the edit item from the owner menu, changes the title in the story maker
 * and saves. It checks the new title twice: first in the server's home feed, then in the app's
 * refreshed feed. Publishing.ownerMenu returns the detail screen, which the test finishes itself
 * so that the main tabs come back to the front. Each wait polls a condition through the AppDriver
 * instead of sleeping for a fixed time.
 */
package com.tencent.tin.publish;

import android.widget.EditText;

import com.tencent.tin.module.detail.ui.BoardBatchDetailActivity;
import com.tencent.tin.module.feed.list.FeedListFragment;
import com.tencent.tin.module.feedcomponent.FeedComponentIds;
import com.tencent.tin.module.maintab.ui.MainTabActivity;
import com.tencent.tin.module.page_editor.PageEditorIds;
import com.tencent.tin.module.page_editor.ui.StoryMakerActivity;
import com.tencent.tin.testing.AppDriver;
import com.tencent.tin.widget.TinPullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import static org.junit.Assert.assertEquals;

/** The owner edits a story's title from its detail (edit button → edit → story maker → save): the server has the new title. */
@RunWith(RobolectricTestRunner.class)
public class EditStoryTest
{
  @Test
  public void editedTitleReachesTheServer()
  {
    AppDriver app = Publishing.signedIn(true);
    String batchId = Publishing.publishedStory(app, "Harbour");

    BoardBatchDetailActivity detail = Publishing.ownerMenu(app, batchId, "编辑");
    StoryMakerActivity maker = app.waitFor(StoryMakerActivity.class, 5000);
    // The test waits until the title field exists and holds the old title, so the new text goes
    // into the loaded story rather than an editor still filling in.
    app.runUntil("the story in the story maker", 20000, () -> maker.findViewById(PageEditorIds.titleEditText) != null
        && "Harbour".equals(((EditText) maker.findViewById(PageEditorIds.titleEditText)).getText().toString()));
    ((EditText) maker.findViewById(PageEditorIds.titleEditText)).setText("Harbour at dusk");
    app.click(PageEditorIds.bar_right_button_confirm);
    // the edit goes out from the upload queue's thread: the refresh can only show the new title once it is done
    app.runUntil("the new title on the server", 20000, () -> Publishing.serverFeed(batchId) != null
        && "Harbour at dusk".equals(Publishing.serverFeed(batchId).cellBoard.boardList.get(0).name));
    // Finishing the detail screen by hand brings back MainTabActivity, whose feed fragment the
    // refresh below needs.
    detail.finish();
    app.waitFor(MainTabActivity.class, 5000);

    FeedListFragment feed = app.fragment(FeedListFragment.class);
    ((TinPullToRefreshListView) feed.getView().findViewById(FeedComponentIds.feedListView)).setRefreshing();
    app.runUntil("the new title in the refreshed feed", 20000, () -> !Publishing.feed(app).isEmpty()
        && "Harbour at dusk".equals(Publishing.feed(app).get(0).cellBoard.boardList.get(0).name));
    // The first row must still carry the original batch id, which shows the edit changed the story
    // in place rather than adding a new one.
    assertEquals(batchId, Publishing.feed(app).get(0).cellBatch.batch.batchId);
  }
}
