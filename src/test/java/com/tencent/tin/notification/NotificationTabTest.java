/*
 * Signs in, waits out the first red-dot poll, then has two other users follow and reply so that
 * two pushes set the tab badge to "2". Opening the tab clears the badge and lists both. The reply
 * row opens story b1 at its comments, and following back is confirmed on the server before the
 * profile is checked. The static helpers pollAnswered, badge, items and all also serve the other
 * notification tests.
 */
package com.tencent.tin.notification;

import QUALEBEX.GetProfileReq;
import QUALEBEX.GetProfileRsp;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.tin.R;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.module.maintab.ui.MainTabActivity;
import com.tencent.tin.module.module_profile.profile.controller.ProfileActivity;
import com.tencent.tin.module.notification.ui.view.NotificationItemView;
import com.tencent.tin.testing.AppDriver;
import com.tencent.tin.testing.OtherUser;
import com.tencent.tin.widget.badgeView.jgilfelt.BadgeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Other users follow and reply to the signed-in user: their pushes put a badge on the notifications tab; the
 * tab lists both, a reply opens the story at its comments, and a follow is followed back.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationTabTest
{
  @Test
  public void anotherUsersFollowAndReplyShowOnTheTabAndInTheList()
  {
    AppDriver app = AppDriver.start();
    MainTabActivity tabs = app.signInWithQq();
    // the red-dot poll the sign-in starts would take the badge off again if its answer came after the pushes
    app.runUntil("the red-dot poll's answer", 20000, NotificationTabTest::pollAnswered);
    long me = AppContext.getAccount().getUid();
    // OtherUser acts as other accounts against the server; these two actions make the two pushes
    // the badge counts.
    OtherUser.follows(10002, me);
    OtherUser.replies(10001, "b1", me, "Come along next time.");
    app.runUntil("the badge on the notifications tab", 3000, () -> "2".equals(badge(tabs)));

    // reading the list takes the badge off
    app.click(R.id.tab_2);
    app.runUntil("both in the list", 5000, () -> items(tabs).size() == 2);
    app.runUntil("the badge gone", 3000, () -> badge(tabs) == null);

    // the newest first: Mira's reply opens her story at its comments
    NotificationItemView reply = items(tabs).get(0);
    assertTrue(AppDriver.findText(reply, "Mira") != null);
    assertTrue(AppDriver.findText(reply, "Come along next time.") != null);
    reply.findViewById(R.id.feedContentView).performClick();
    app.run(500);
    Activity story = app.current();
    // The story screen receives the batch id and a flag to open at its comments in its intent
    // extras.
    assertEquals("b1", story.getIntent().getExtras().getString("BATCHID"));
    assertTrue(story.getIntent().getExtras().getBoolean("TO_COMMENT"));
    // Finishing the story and running the app returns to the tabs, so items(tabs) sees the list
    // again.
    story.finish();
    app.run(500);

    // Oskar's follow: following back reaches the server, as his profile shows
    NotificationItemView follow = items(tabs).get(1);
    assertTrue(AppDriver.findText(follow, "Oskar followed you") != null);
    View followBack = follow.findViewById(R.id.feedFollowBtn);
    assertTrue(followBack.isShown());
    followBack.performClick();
    // his profile is read from the server once, so the follow must be there first
    app.runUntil("the follow-back on the server", 20000,
        () -> OtherUser.<GetProfileRsp>send(me, "GetProfile", new GetProfileReq(null, me, 0)).profile.followUserNum == 1);
    assertTrue(followBack.isSelected());
    follow.findViewById(R.id.avatarImageView).performClick();
    ProfileActivity profile = app.waitFor(ProfileActivity.class, 3000);
    assertEquals(10002, profile.getIntent().getExtras().getLong("KEY_PROFILE_OWNER_UID"));
    app.runUntil("Oskar followed back", 5000, () -> profile.findViewById(R.id.followBtn).isSelected());
  }

  /** Whether the app's last red-dot poll was answered: it then schedules the next one a minute or more later. */
  static boolean pollAnswered()
  {
    // Only the last matching log line is kept, so just the newest poll decides.
    String last = null;
    for (ShadowLog.LogItem log : ShadowLog.getLogsForTag("NotificationCenter"))
    {
      if (log.msg.startsWith("getRedDot mEnable: true, interval: "))
        last = log.msg;
    }
    // An interval ending in ": 0" counts as unanswered and any other as answered; a line ending
    // "interval: 60" gives true.
    return last != null && !last.endsWith(": 0");
  }

  /** The text of the badge on the notifications tab, or null while it is hidden. */
  static String badge(MainTabActivity tabs)
  {
    // Searches the tab image's parent, where the badge sits beside the image.
    for (View v : all((View) tabs.findViewById(R.id.tab_2_img).getParent()))
    {
      if (v instanceof BadgeView && v.isShown())
        return String.valueOf(((BadgeView) v).getText());
    }
    return null;
  }

  /**
   * Only shown rows count, so rows hidden in the view tree are left out.
   */
  static List<NotificationItemView> items(MainTabActivity tabs)
  {
    List<NotificationItemView> out = new ArrayList<>();
    for (View v : all(tabs.findViewById(R.id.notificationList)))
    {
      if (v instanceof NotificationItemView && v.isShown())
        out.add((NotificationItemView) v);
    }
    return out;
  }

  /**
   * Pre-order walk: the root first, then each child's whole subtree in order; a view that is not a
   * ViewGroup returns just itself.
   */
  static List<View> all(View root)
  {
    List<View> out = new ArrayList<>();
    out.add(root);
    if (root instanceof ViewGroup)
    {
      for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
        out.addAll(all(((ViewGroup) root).getChildAt(i)));
    }
    return out;
  }
}
