/*
 * Signs in through the driver's QQ flow and checks that the main tabs replace the sign-in screen,
 * that a new user gets a nickname and an avatar from the server, and that the profile tab shows
 * that nickname.
 */
package com.tencent.tin.account;

import com.tencent.tin.account.login.logic.SignActivity;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.module.maintab.ui.MainTabActivity;
import com.tencent.tin.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class QqSignInTest
{
  @Test
  public void qqSignInOpensTheMainTabsWithTheServersProfile()
  {
    AppDriver app = AppDriver.start();
    MainTabActivity tabs = app.signInWithQq();
    assertNull("the sign-in screen is closed", app.find(SignActivity.class));
    assertTrue(AppContext.getAccount().isLoggedIn());

    // a new user gets the server's profile: a nickname from the uid, and an avatar
    String uid = AppContext.getAccount().getActiveAccountId();
    // The expected nickname is "user" plus the uid's last four characters: a uid of "1234567"
    // gives "user4567"; a uid shorter than four characters would throw here.
    String nickname = "user" + uid.substring(uid.length() - 4);
    assertEquals(nickname, AppContext.getAccount().getNickname());
    assertNotNull(AppContext.getAccount().getLogo());

    // the profile tab shows it
    app.click(com.tencent.tin.common.ViewIds.tab_3);
    // The nickname is computed before the wait, so the same value is used in the condition, its
    // description and the assertion below.
    app.runUntil("the profile tab showing " + nickname, 20000, () -> app.showsText(nickname));
    assertTrue("profile tab shows " + nickname, app.showsText(nickname));
  }
}
