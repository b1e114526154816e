/*
 * Writes a signed-in account to the device, then starts the app and checks that the start skips
 * the sign-in screen, restores that account's id and nickname, and that the profile tab shows the
 * nickname the server sends. The account info, its ticket and the store notification are all
 * written before AppDriver.start(), so the start already finds a stored account.
 */
package com.tencent.tin.account;


import com.tencent.component.account.AccountStore;
import com.tencent.tin.account.login.logic.SignActivity;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.ViewIds;
import com.tencent.tin.module.maintab.ui.MainTabActivity;
import com.tencent.tin.testing.AppDriver;
import com.tencent.wns.data.A2Ticket;
import com.tencent.wns.data.AccountInfo;
import com.tencent.wns.data.UserId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AutoLoginTest
{
  @Test
  public void aStoredAccountSignsInByItselfOnTheNextStart()
  {
    // What an earlier QQ sign-in of the server's user 10001 (Mira) left on the device, written the way the sign-in
    // writes it.
    String uid = "10001";
    AccountInfo info = new AccountInfo(new UserId(uid, 10001L), 3, "qq-mira", "qq-mira", "token");
    info.setNickName("Mira");
    WnsLoginAgent.saveAccountInfo(uid, info);
    WnsLoginAgent.saveA2Ticket(uid, new A2Ticket("a2-returning".getBytes()));
    AccountStore.notifyLogin(new WnsLoginAgent().convertToAccount(info));

    AppDriver app = AppDriver.start();
    app.waitFor(MainTabActivity.class, 15000);
    // Every controller the driver holds is checked, not only the current one, so a sign-in screen
    // that opened and closed again during the start also fails the test.
    for (int i = 0; i < app.controllers.size(); i++)
      assertTrue("no sign-in screen", !(app.controllers.get(i).get() instanceof SignActivity));
    assertTrue(AppContext.getAccount().isLoggedIn());
    assertEquals(uid, AppContext.getAccount().getActiveAccountId());
    assertEquals("Mira", AppContext.getAccount().getNickname());
    // the profile tab shows what the server answers
    app.click(ViewIds.tab_3);
    app.runUntil("the profile tab showing Mira", 20000, () -> app.showsText("Mira"));
    // The wait above ends either when the text shows or when the 20000 ms run out; this assertion
    // is what fails the test in the second case.
    assertTrue("the profile tab shows Mira", app.showsText("Mira"));
  }
}
