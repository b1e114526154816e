/*
 * Signs in, then pauses and stops the top activity as when the user leaves the app. It then has
 * another user follow the signed-in user. The test checks that exactly one system notification
 * appears and that its text reads "Oskar followed you".
 */
package com.tencent.tin.notification;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.tencent.tin.common.AppContext;
import com.tencent.tin.testing.AppDriver;
import com.tencent.tin.testing.OtherUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** With the app in the background, another user's follow comes as a push (WnsPushReceiver, PushManager) and shows a system notification. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest
{
  @Test
  public void aPushWhileInTheBackgroundShowsASystemNotification()
  {
    AppDriver app = AppDriver.start();
    app.signInWithQq();
    app.run(1000);
    // the user leaves the app
    Activity top = app.current();
    // Only the top activity's controller is paused and stopped; the others are left as they are.
    for (ActivityController<? extends Activity> controller : app.controllers)
    {
      if (controller.get() == top)
        controller.pause().stop();
    }
    NotificationManager manager = (NotificationManager) app.app.getSystemService(Context.NOTIFICATION_SERVICE);
    // Starting from zero makes the count afterwards exactly the notifications the push produced.
    assertEquals(0, shadowOf(manager).size());

    OtherUser.follows(10002, AppContext.getAccount().getUid());
    app.run(500);
    List<Notification> shown = shadowOf(manager).getAllNotifications();
    // One notification only, whose content text must be the follow message.
    assertEquals(1, shown.size());
    assertEquals("Oskar followed you", String.valueOf(shadowOf(shown.get(0)).getContentText()));
  }
}
