/*
 * Starts the app with no stored account, waits for the sign-in screen, taps its browse button, and
 * checks that the main tabs open, the sign-in screen is gone and the account stays signed out.
 */
package com.tencent.tin.account;

import com.tencent.tin.account.login.logic.SignActivity;
import com.tencent.tin.module.drawable.IdRes;
import com.tencent.tin.module.maintab.ui.MainTabActivity;
import com.tencent.tin.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AnonymousBrowseTest
{
  @Test
  public void browsingWithoutAnAccountOpensTheMainTabsSignedOut()
  {
    AppDriver app = AppDriver.start();
    SignActivity sign = app.waitFor(SignActivity.class, 10000);
    // Polls until the browse button has a positive width, so the tap below goes to a view that has
    // been laid out rather than one with no size yet.
    app.runUntil("the sign-in screen is laid out", 5000, () -> sign.findViewById(IdRes.login_anony_explore_into).getWidth() > 0);
    // a tap on the button's word reaches the button
    app.tap(AppDriver.findText(sign.getWindow().getDecorView(), "Browse"));
    app.waitFor(MainTabActivity.class, 10000);
    assertNull("the sign-in screen is closed", app.find(SignActivity.class));
    assertFalse(com.tencent.tin.common.AppContext.getAccount().isLoggedIn());
  }
}
