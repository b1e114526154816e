/*
 * Publishes on mobile data and answers the mobile-data question with its negative button, which
 * leaves the upload paused. It then opens the queue screen from the feed's outbox button and
 * cancels the one task through its row's action sheet, checking that the screen finishes and the
 * publish service holds no task. Next it switches to Wi-Fi and lets twelve seconds pass, so a task
 * that survived the cancel would have had time to upload. Only then is the feed refreshed and
 * searched for the title.
 */
package com.tencent.tin.publish;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;

import com.tencent.tin.module.feed.list.FeedListFragment;
import com.tencent.tin.module.feedcomponent.FeedComponentIds;
import com.tencent.tin.module.maintab.ui.MainTabActivity;
import com.tencent.tin.module.module_publish.IdRes;
import com.tencent.tin.module.module_publish.controller.TinPublishActivity;
import com.tencent.tin.service.PublishService;
import com.tencent.tin.testing.AppDriver;
import com.tencent.tin.widget.GlobalActivityDialog;
import com.tencent.tin.widget.TinPullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;

/** "Cancel task" in the upload queue drops a paused upload: the queue screen closes and the story never reaches the feed. */
@RunWith(RobolectricTestRunner.class)
public class PublishCancelTest
{
  @Test
  public void cancelledUploadNeverPublishes()
  {
    AppDriver app = Publishing.signedIn(false);
    Publishing.publishTwoPhotos(app, "Kites");
    // Both a GlobalActivityDialog activity and an alert must exist before the negative button is
    // pressed.
    app.runUntil("the mobile-data question", 20000, () -> app.find(GlobalActivityDialog.class) != null && ShadowAlertDialog.getLatestAlertDialog() != null);
    ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    app.waitFor(MainTabActivity.class, 3000);
    app.run(1000);

    app.click(FeedComponentIds.outbox);
    TinPublishActivity queue = app.waitFor(TinPublishActivity.class, 3000);
    ListView list = (ListView) queue.findViewById(IdRes.publishListView);
    // The list is measured and laid out by hand so that getChildAt(0) returns a row view to click.
    Publishing.layout(list);
    list.performItemClick(list.getChildAt(0), 0, 0);
    app.run(300);
    Dialog sheet = ShadowDialog.getLatestDialog();
    ArrayList<View> cancel = new ArrayList<>();
    sheet.getWindow().getDecorView().findViewsWithText(cancel, "取消任务", View.FIND_VIEWS_WITH_TEXT);
    cancel.get(0).performClick();
    app.runUntil("the queue screen to close", 5000, queue::isFinishing);
    assertEquals(0, PublishService.getInstance().getTaskCount());

    Publishing.network(true);
    app.run(12000);
    FeedListFragment feed = app.fragment(FeedListFragment.class);
    ((TinPullToRefreshListView) feed.getView().findViewById(FeedComponentIds.feedListView)).setRefreshing();
    app.runUntil("the refreshed feed", 20000, () -> !Publishing.feed(app).isEmpty());
    // An extra second after the first non-empty list lets the refresh finish filling its rows
    // before they are all checked for the title.
    app.run(1000);
    for (QUALEBEX.Feed f : Publishing.feed(app))
      assertEquals(false, "Kites".equals(f.cellBoard.boardList.get(0).name));
  }
}
