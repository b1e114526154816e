/*
 * Starts with no stored account and checks that the splash leads to the sign-in screen with its
 * cover fragment, still signed out, and that the splash has written two decodable pictures to the
 * cache's splash folder.
 */
package com.tencent.tin.account;

import android.graphics.BitmapFactory;

import com.tencent.tin.account.login.logic.SignActivity;
import com.tencent.tin.account.login.ui.CoverAuthFragment;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class SignedOutStartTest
{
  @Test
  public void withoutAStoredAccountTheSplashLeadsToTheSignInScreen()
  {
    AppDriver app = AppDriver.start();
    app.waitFor(SignActivity.class, 10000);
    assertNotNull(app.fragment(CoverAuthFragment.class));
    assertFalse(AppContext.getAccount().isLoggedIn());

    // the splash asked the server for its pictures and keeps them for the next start: its own and the sign-in cover's
    File splash = new File(new File(app.app.getCacheDir(), "splash"), "splash_photo");
    File cover = new File(new File(app.app.getCacheDir(), "splash"), "login_photo");
    // length() is 0 both for a file not written yet and for an empty one, so the wait covers both;
    // the decode checks below then require real image data.
    app.runUntil("the splash pictures are stored", 5000, () -> splash.length() > 0 && cover.length() > 0);
    assertNotNull(BitmapFactory.decodeFile(splash.getPath()));
    assertNotNull(BitmapFactory.decodeFile(cover.getPath()));
  }
}
