/*
 * Taps the WeChat button on the sign-in screen and checks that the reply came through
 * WXEntryActivity, that both it and the sign-in screen are closed afterwards, and that the account
 * is signed in with the server's derived nickname.
 */
package com.tencent.tin.account;

import com.tencent.tin.account.login.logic.SignActivity;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.module.drawable.IdRes;
import com.tencent.tin.module.maintab.ui.MainTabActivity;
import com.tencent.tin.testing.AppDriver;
import com.tencent.tin.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WechatSignInTest
{
  @Test
  public void wechatSignInOpensTheMainTabsWithTheServersProfile()
  {
    AppDriver app = AppDriver.start();
    app.waitFor(SignActivity.class, 10000);
    app.click(IdRes.WeiXinAuthButton);
    app.waitFor(MainTabActivity.class, 20000);

    // All the driver's controllers are searched, since WXEntryActivity has already closed by now
    // and find() no longer returns it, as asserted below.
    boolean answered = false;
    for (int i = 0; i < app.controllers.size(); i++)
      answered |= app.controllers.get(i).get() instanceof WXEntryActivity;
    assertTrue("WeChat answered through WXEntryActivity", answered);
    assertNull(app.find(WXEntryActivity.class));
    assertNull(app.find(SignActivity.class));
    assertTrue(AppContext.getAccount().isLoggedIn());
    String uid = AppContext.getAccount().getActiveAccountId();
    // Same rule as for QQ: "user" plus the last four characters of the uid.
    assertEquals("user" + uid.substring(uid.length() - 4), AppContext.getAccount().getNickname());
  }
}
