/*
 * Follows one upload on mobile data from the app's question, through the paused state, to a
 * finished story. After the negative answer it opens the queue screen and checks that the single
 * row shows the pause text with its error area visible. It then waits three more seconds to see
 * the row is still there. Tapping the row opens an action sheet whose continue item resumes the
 * upload. The screen then finishes itself, and the feed shows the story with both photos.
 */
package com.tencent.tin.publish;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.tin.common.ResourceStrings;
import com.tencent.tin.module.feedcomponent.FeedComponentIds;
import com.tencent.tin.module.maintab.ui.MainTabActivity;
import com.tencent.tin.module.module_publish.IdRes;
import com.tencent.tin.module.module_publish.controller.TinPublishActivity;
import com.tencent.tin.testing.AppDriver;
import com.tencent.tin.widget.GlobalActivityDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * On mobile data a new story waits: the app asks first, "later" pauses the upload, the queue screen (the feed's outbox
 * button) shows it paused, and "continue" there finishes it.
 */
@RunWith(RobolectricTestRunner.class)
public class PublishQueueTest
{
  @Test
  public void pausedUploadResumesFromTheQueue()
  {
    AppDriver app = Publishing.signedIn(false);
    Publishing.publishTwoPhotos(app, "Ferry");
    app.runUntil("the mobile-data question", 20000, () -> app.find(GlobalActivityDialog.class) != null && ShadowAlertDialog.getLatestAlertDialog() != null);
    AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
    ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    app.waitFor(MainTabActivity.class, 3000);
    app.run(2000);

    app.click(FeedComponentIds.outbox);
    TinPublishActivity queue = app.waitFor(TinPublishActivity.class, 3000);
    ListView list = (ListView) queue.findViewById(IdRes.publishListView);
    Publishing.layout(list);
    assertEquals(1, list.getAdapter().getCount());
    View row = list.getChildAt(0);
    // The expected text is read from the app's upload_pause string, so the assertion follows its
    // current wording.
    String paused = queue.getString(ResourceStrings.upload_pause);
    assertEquals(paused, ((TextView) row.findViewById(IdRes.errorMsg)).getText().toString());
    assertEquals(View.VISIBLE, row.findViewById(IdRes.errorContainer).getVisibility());
    // A paused task must not finish on its own: after three more seconds on mobile data the row
    // count is still one.
    app.run(3000);
    assertEquals(1, list.getAdapter().getCount());

    list.performItemClick(row, 0, 0);
    app.run(300);
    Dialog sheet = ShadowDialog.getLatestDialog();
    ArrayList<View> buttons = new ArrayList<>();
    sheet.getWindow().getDecorView().findViewsWithText(buttons, "继续上传", View.FIND_VIEWS_WITH_TEXT);
    // Exactly one view in the sheet carries the continue label, so the click below cannot hit a
    // different item.
    assertEquals(1, buttons.size());
    buttons.get(0).performClick();

    app.runUntil("the queue screen to close when done", 30000, queue::isFinishing);
    app.runUntil("the story in the feed", 20000, () -> !Publishing.feed(app).isEmpty()
        && "Ferry".equals(Publishing.feed(app).get(0).cellBoard.boardList.get(0).name));
    // photoUrls counts the image components on photo pages, so 2 means both picked photos made it
    // into the published story.
    assertEquals(2, Publishing.photoUrls(Publishing.feed(app).get(0).cellBatch.batch).size());
  }
}
