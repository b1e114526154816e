/*
 * Leaves an upload paused on mobile data, then imitates the end of the process. Every live
 * activity is paused and stopped, and the PublishService singleton field is cleared through
 * reflection. The app is relaunched on Wi-Fi with its own launcher intent. The test waits until
 * the feed shows the story, then checks that the queue is empty and both photos were uploaded.
 */
package com.tencent.tin.publish;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.tencent.tin.module.maintab.ui.MainTabActivity;
import com.tencent.tin.service.PublishService;
import com.tencent.tin.testing.AppDriver;
import com.tencent.tin.widget.GlobalActivityDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;

/**
 * An upload left paused when the app ends is kept on disk: the next start (on Wi-Fi) restores the queue and, after
 * its delay, uploads the story.
 */
@RunWith(RobolectricTestRunner.class)
public class PublishRestartTest
{
  @Test
  public void queuedUploadResumesAfterRestart() throws Exception
  {
    AppDriver app = Publishing.signedIn(false);
    Publishing.publishTwoPhotos(app, "Lighthouse");
    app.runUntil("the mobile-data question", 20000, () -> app.find(GlobalActivityDialog.class) != null && ShadowAlertDialog.getLatestAlertDialog() != null);
    AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
    ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    app.waitFor(MainTabActivity.class, 3000);
    app.run(1000);

    // The app goes to the background and its process ends: the next start begins with no publish service.
    for (ActivityController<?> controller : app.controllers)
      if (!controller.get().isDestroyed())
        controller.pause().stop();
    // Clearing the static instance field drops the service held in memory, so nothing from the
    // first run is reachable through it.
    Field instance = PublishService.class.getDeclaredField("instance");
    instance.setAccessible(true);
    instance.set(null, null);

    Publishing.network(true);
    // The launch intent comes from the package manager for the app's own package, as a tap on the
    // launcher icon would.
    app.launch(app.app.getPackageManager().getLaunchIntentForPackage(app.app.getPackageName()));
    app.waitFor(MainTabActivity.class, 10000);
    // The 40-second limit leaves room for the restored task's delay before it uploads.
    app.runUntil("the restored story in the feed", 40000, () -> !Publishing.feed(app).isEmpty()
        && "Lighthouse".equals(Publishing.feed(app).get(0).cellBoard.boardList.get(0).name));
    assertEquals(0, PublishService.getInstance().getTaskCount());
    assertEquals(2, Publishing.photoUrls(Publishing.feed(app).get(0).cellBatch.batch).size());
  }
}
