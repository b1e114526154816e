/*
 * Checks the request path in four steps that run in order from one test method. A
 * FollowUserRequest's packet must decode back to its fields, and unreadable answer bytes must fail
 * with retcode -62. A GetFeedListRequest sent through TinListService must be posted as event 2
 * under its event name with the server's stories. A FollowUser transfer error must reach onError
 * exactly once. Only the last step starts and signs in the app, and it swaps the server bridge for
 * one that fails FollowUser before putting the old one back.
 */
package com.tencent.tin.protocol;

import QUALEBEX.FollowUserReq;
import QUALEBEX.GetFeedListRsp;

import android.os.Looper;

import com.tencent.component.utils.event.Event;
import com.tencent.component.utils.event.EventCenter;
import com.tencent.component.utils.event.Observer;
import com.tencent.component.utils.event.ThreadMode;
import com.tencent.tin.module.feed.protocol.request.GetFeedListRequest;
import com.tencent.tin.module.module_profile.profile.request.FollowUserRequest;
import com.tencent.tin.protocol.global.ProtocolCallback;
import com.tencent.tin.protocol.global.ProtocolResult;
import com.tencent.tin.service.TinListService;
import com.tencent.tin.service.BusinessData;
import com.tencent.tin.testing.AppDriver;
import com.tencent.tin.wns.NetworkEngine;
import com.tencent.wns.client.ServerBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The request path: a request's body as the app encodes it, an answer the app can't read, and a list request
 * sent through TinListService to the server and back to its event.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestPathTest
{
  @Test
  public void requestsTravelThePath() throws Exception
  {
    // The first three steps run before the fourth starts and signs in the app.
    encodedRequestDecodesBackToTheSameReq();
    unreadableAnswerFailsWithMinus62();
    listRequestIsAnsweredUnderItsEventName();
    transferErrorFailsTheRequestOnce();
  }

  private void encodedRequestDecodesBackToTheSameReq()
  {
    byte[] packet = new FollowUserRequest(10002L, true).encodeRequest();
    com.qq.jce.wup.c map = new com.qq.jce.wup.c();
    map.a(packet);
    FollowUserReq req = (FollowUserReq) map.c("FollowUser");
    assertEquals(10002L, req.uid);
    // The true passed to the constructor is encoded as isFollow 1.
    assertEquals(1, req.isFollow);
    assertTrue(map.b("hostuin"));
  }

  private void unreadableAnswerFailsWithMinus62()
  {
    FollowUserRequest request = new FollowUserRequest(10002L, false);
    ProtocolResult[] got = new ProtocolResult[1];
    request.setCallback(new ProtocolCallback()
    {
      @Override
      public void onResponse(ProtocolResult result)
      {
        got[0] = result;
      }

      @Override
      public void onError(int errorCode, String errorMsg)
      {
      }
    });
    // Three bytes that do not decode as an answer must give -62, the same code TinListService sets
    // on a decode failure.
    request.onResponse(false, false, new byte[] {1, 2, 3}, 0);
    assertEquals(-62, got[0].getRetCode());
    assertFalse(got[0].isSuccess());
  }

  private void listRequestIsAnsweredUnderItsEventName() throws Exception
  {
    LinkedBlockingQueue<Event> events = new LinkedBlockingQueue<>();
    // EventCenter holds observers weakly: this one is kept until the answer is in.
    Collector collector = new Collector(events);
    // Listens for 0, 2 and 3 so that a failure is caught as well as a page. 1, the database copy,
    // is never posted under EnumGetNetworkOnly, because that policy skips ListLoadTask.
    EventCenter.instance.addObserver(collector, "RequestPathTest", ThreadMode.PostThread, 0, 2, 3);
    TinListService.getInstance().sendRequest(new GetFeedListRequest(0), TinListService.ERefreshPolicy.EnumGetNetworkOnly, "RequestPathTest");
    Event event = null;
    // Each round idles the main looper 50 ms and then polls 50 ms. At most 100 rounds gives about
    // 5 to 10 s before the null check fails.
    for (int i = 0; i < 100 && event == null; i++)
    {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
      event = events.poll(50, TimeUnit.MILLISECONDS);
    }
    EventCenter.instance.removeObserver(collector);
    assertNotNull("the feed answer is posted", event);
    assertEquals("first page from the network", 2, event.what);
    @SuppressWarnings("unchecked")
    ArrayList<BusinessData> list = (ArrayList<BusinessData>) event.params;
    // The first item's payload must be the whole GetFeedListRsp, which is what TinListService's
    // wrap sets for a command without a decoder.
    GetFeedListRsp rsp = (GetFeedListRsp) list.get(0).payload;
    assertFalse("the server's stories come back", rsp.feedList.isEmpty());
  }

  private void transferErrorFailsTheRequestOnce()
  {
    AppDriver app = AppDriver.start();
    app.signInWithQq();
    ServerBridge server = ServerBridge.Registry.get();
    // Only commands ending in FollowUser get the 524 reply, while every other command still goes
    // to the original bridge.
    ServerBridge.Registry.set((cmd, uin, data) ->
        cmd.endsWith("FollowUser") ? new ServerBridge.Reply(524, 0, null, null) : server.transfer(cmd, uin, data));
    FollowUserRequest request = new FollowUserRequest(10002L, true);
    ArrayList<Integer> errors = new ArrayList<>();
    request.setCallback(new ProtocolCallback()
    {
      @Override
      public void onResponse(ProtocolResult result)
      {
      }

      @Override
      public void onError(int errorCode, String errorMsg)
      {
        // The list is locked on each add and each read, since the callback and the test's polling
        // need not run on one thread.
        synchronized (errors)
        {
          errors.add(errorCode);
        }
      }
    });
    NetworkEngine.getInstance().send(request);
    app.runUntil("the transfer error", 20000, () -> { synchronized (errors) { return !errors.isEmpty(); } });
    // Past the request's 10 s timeout, when cached requests are failed.
    app.run(15000);
    synchronized (errors)
    {
      // One call gives "[524]". A second failure from the timeout would show as "[524, 524]".
      assertEquals("[524]", errors.toString());
    }
    ServerBridge.Registry.set(server);
  }

  /**
   * Each of the four delivery methods adds to the queue, so the event is caught whatever thread
   * mode delivers it.
   */
  private static class Collector implements Observer
  {
    private final LinkedBlockingQueue<Event> events;

    Collector(LinkedBlockingQueue<Event> events)
    {
      this.events = events;
    }

    @Override public void onEventPostThread(Event event) { events.add(event); }
    @Override public void onEventMainThread(Event event) { events.add(event); }
    @Override public void onEventBackgroundThread(Event event) { events.add(event); }
    @Override public void onEventAsync(Event event) { events.add(event); }
  }
}
