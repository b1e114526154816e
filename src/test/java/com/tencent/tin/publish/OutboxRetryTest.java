/*
 * Wraps the server bridge so that deletes get no answer twice and a refusal after that. It counts
 * both the delete attempts and the failure events for the story. The test deletes through the
 * owner menu and then checks the order of events: one attempt with no failure yet, a second
 * attempt, one failure report, and no later attempt. Every other command still goes to the bridge
 * registered before, so sign-in and feed requests keep working.
 */
package com.tencent.tin.publish;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.tencent.component.utils.event.Event;
import com.tencent.component.utils.event.EventCenter;
import com.tencent.component.utils.event.Observer;
import com.tencent.component.utils.event.ThreadMode;
import com.tencent.tin.testing.AppDriver;
import com.tencent.wns.client.ServerBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;

/**
 * A delete that fails on the way to the server waits in the outbox and is tried again a few seconds later; when the
 * server then refuses it, it is given up and reported failed on the caller's event (-1), and not tried again.
 */
@RunWith(RobolectricTestRunner.class)
public class OutboxRetryTest
{
  @Test
  public void failingDeleteIsRetriedThenReportedFailed()
  {
    AppDriver app = Publishing.signedIn(true);
    String batchId = Publishing.publishedStory(app, "Dunes");

    // Deletes get no answer twice (the network fails on the way), then the server refuses them.
    ServerBridge server = ServerBridge.Registry.get();
    AtomicInteger deletes = new AtomicInteger();
    ServerBridge.Registry.set((cmd, uin, data) -> {
      if (cmd.endsWith("DeleteBoardBatch"))
        return deletes.incrementAndGet() <= 2 ? null : new ServerBridge.Reply(0, -10005, null, "not allowed");
      return server.transfer(cmd, uin, data);
    });
    AtomicInteger failed = new AtomicInteger();
    Observer reports = new Observer()
    {
      @Override
      public void onEventPostThread(Event event)
      {
        failed.incrementAndGet();
      }

      @Override
      public void onEventMainThread(Event event)
      {
      }

      @Override
      public void onEventBackgroundThread(Event event)
      {
      }

      @Override
      public void onEventAsync(Event event)
      {
      }
    };
    // The observer is registered under the event name built from the batch id, in PostThread mode,
    // so only onEventPostThread counts reports.
    EventCenter.instance.addObserver(reports, "BoardBatchDetailFragment_COMMON_DELETE_BOARD_BATCH_" + batchId, ThreadMode.PostThread, -1);

    Publishing.ownerMenu(app, batchId, "删除");
    app.run(300);
    AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
    confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

    app.runUntil("the first try", 20000, () -> deletes.get() == 1);
    assertEquals(0, failed.get());
    app.runUntil("the retry", 20000, () -> deletes.get() == 2);
    app.runUntil("the failure report", 20000, () -> failed.get() == 1);
    // After the report, 15 more seconds of app time pass with no new attempt. deletes staying at 3
    // shows the refused delete is not queued again.
    app.run(15000);
    assertEquals(3, deletes.get());
    assertEquals(1, failed.get());
  }
}
