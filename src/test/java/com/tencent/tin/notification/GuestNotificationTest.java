/*
 * Enters as a guest from the sign-in screen and opens the third tab. There it finds a shown Button
 * in the blank view and checks that no notification items are shown. Clicking the button must open
 * the DialogAuthContainerFragment sign-in dialog. The view-tree walkers come from
 * NotificationTabTest.
 */
package com.tencent.tin.notification;

import android.view.View;
import android.widget.Button;

import com.tencent.tin.R;
import com.tencent.tin.account.login.logic.SignActivity;
import com.tencent.tin.account.login.ui.DialogAuthContainerFragment;
import com.tencent.tin.module.drawable.IdRes;
import com.tencent.tin.module.maintab.ui.MainTabActivity;
import com.tencent.tin.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** A guest's notifications tab asks it to sign in: its login button opens the sign-in dialog. */
@RunWith(RobolectricTestRunner.class)
public class GuestNotificationTest
{
  @Test
  public void aGuestGetsALoginButtonThatOpensSignIn()
  {
    AppDriver app = AppDriver.start();
    app.waitFor(SignActivity.class, 10000);
    app.click(IdRes.login_anony_explore_into);
    MainTabActivity tabs = app.waitFor(MainTabActivity.class, 10000);
    app.click(R.id.tab_2).run(500);

    Button login = null;
    // all walks the blank view's whole tree; if several buttons are shown, the last one found is
    // kept.
    for (View v : NotificationTabTest.all(tabs.findViewById(R.id.notification_blankView)))
    {
      if (v instanceof Button && v.isShown())
        login = (Button) v;
    }
    assertNotNull("a login button on the blank notifications tab", login);
    // A guest's list shows no notification rows.
    assertEquals(0, NotificationTabTest.items(tabs).size());
    login.performClick();
    app.runUntil("the sign-in dialog", 3000, () -> app.fragment(DialogAuthContainerFragment.class) != null);
  }
}
