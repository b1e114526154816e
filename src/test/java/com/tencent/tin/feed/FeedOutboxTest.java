/*
 * Publishes two photos on mobile data, turns down the upload, and checks the feed's first header:
 * a FeedOutBoxView with its progress view visible that, when clicked, starts TinPublishActivity
 * with subActionType "4". The order is required: the dialog must be answered and the main tabs
 * back on top before the header can be awaited.
 */
package com.tencent.tin.feed;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.tencent.tin.module.feedcomponent.FeedComponentIds;
import com.tencent.tin.module.feedcomponent.ui.widget.feedlistview.FeedOutBoxView;
import com.tencent.tin.module.maintab.ui.MainTabActivity;
import com.tencent.tin.module.module_publish.controller.TinPublishActivity;
import com.tencent.tin.publish.Publishing;
import com.tencent.tin.testing.AppDriver;
import com.tencent.tin.widget.GlobalActivityDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A story waiting to upload shows in the strip over the feed, and the strip opens the upload queue. */
@RunWith(RobolectricTestRunner.class)
public class FeedOutboxTest
{
  @Test
  public void theWaitingStoryShowsOverTheFeedAndOpensTheQueue()
  {
    // on mobile data the app asks before uploading; "later" leaves the story waiting
    AppDriver app = Publishing.signedIn(false);
    Publishing.publishTwoPhotos(app, "Ferry");
    // the app may put a new main-tab screen over the question: look for it by class, not as the top screen
    app.runUntil("the mobile-data question", 20000, () -> app.find(GlobalActivityDialog.class) != null && ShadowAlertDialog.getLatestAlertDialog() != null);
    // The negative button is the dialog's "later" answer.
    ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    app.runUntil("back on the main tabs", 10000, () -> app.current() instanceof MainTabActivity);
    // the publish queue tells the feed of the waiting story from its own thread
    app.runUntil("the waiting story over the feed", 20000, () -> FeedList.list(app).getHeaderViewsCount() > 0);

    ListView list = FeedList.list(app);
    assertTrue("the feed has a header row", list.getHeaderViewsCount() > 0);
    // Position 0 is asked of the adapter directly, which builds the header view without needing a
    // layout pass.
    View strip = list.getAdapter().getView(0, null, list);
    assertTrue(strip instanceof FeedOutBoxView);
    assertEquals(View.VISIBLE, strip.findViewById(FeedComponentIds.progress).getVisibility());
    strip.performClick();
    // Robolectric records started activities instead of launching them; this reads the intent the
    // strip's click recorded.
    Intent queue = shadowOf(app.app).getNextStartedActivity();
    assertEquals(TinPublishActivity.class.getName(), queue.getComponent().getClassName());
    assertEquals("4", queue.getStringExtra("subActionType"));
  }
}
