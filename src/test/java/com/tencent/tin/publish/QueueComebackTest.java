/*
 * Parks an upload on mobile data and opens the queue screen. It then takes that screen through
 * pause, stop, restart and resume, as if the user left the app and came back. Afterwards the row's
 * continue item is used as in the queue test. The test succeeds only if the same screen object
 * reports isFinishing once the upload is done.
 */
package com.tencent.tin.publish;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;

import com.tencent.tin.module.feedcomponent.FeedComponentIds;
import com.tencent.tin.module.maintab.ui.MainTabActivity;
import com.tencent.tin.module.module_publish.IdRes;
import com.tencent.tin.module.module_publish.controller.TinPublishActivity;
import com.tencent.tin.testing.AppDriver;
import com.tencent.tin.widget.GlobalActivityDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/** The queue screen, left and come back to, still closes once its paused upload is continued and done. */
@RunWith(RobolectricTestRunner.class)
public class QueueComebackTest
{
  @Test
  public void queueScreenClosesWhenDoneAfterTheUserCameBack()
  {
    AppDriver app = Publishing.signedIn(false);
    Publishing.publishTwoPhotos(app, "Ferry");
    app.runUntil("the mobile-data question", 20000, () -> app.find(GlobalActivityDialog.class) != null && ShadowAlertDialog.getLatestAlertDialog() != null);
    ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    app.waitFor(MainTabActivity.class, 3000);
    app.run(2000);
    app.click(FeedComponentIds.outbox);
    TinPublishActivity queue = app.waitFor(TinPublishActivity.class, 3000);
    // the user leaves the app and comes back to the queue screen
    ActivityController<? extends Activity> screen = app.controllers.get(app.controllers.size() - 1);
    screen.pause().stop();
    screen.restart().resume();

    // The list is looked up from the queue object captured before the round trip, which must still
    // be the live screen.
    ListView list = (ListView) queue.findViewById(IdRes.publishListView);
    Publishing.layout(list);
    list.performItemClick(list.getChildAt(0), 0, 0);
    app.run(300);
    ArrayList<View> buttons = new ArrayList<>();
    ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(buttons, "继续上传", View.FIND_VIEWS_WITH_TEXT);
    buttons.get(0).performClick();
    // The wait is on the queue object captured earlier, so closing the screen when the upload is
    // done must still work after pause and restart.
    app.runUntil("the queue screen to close when done", 30000, queue::isFinishing);
  }
}
