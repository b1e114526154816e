/*
 * Signs in, signs out through the profile tab's settings and the exit dialog, and has another user
 * follow while the app sits on the sign-in screen. The test checks that no system notification
 * appears, then signs in again and waits for the badge to read "1" from the poll.
 */
package com.tencent.tin.notification;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;

import com.tencent.tin.R;
import com.tencent.tin.account.login.logic.SignActivity;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.module.maintab.ui.MainTabActivity;
import com.tencent.tin.setting.activity.SettingActivity;
import com.tencent.tin.module.module_profile.profile.controller.ProfileFragment;
import com.tencent.tin.testing.AppDriver;
import com.tencent.tin.testing.OtherUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * What others did while the user was signed out comes with no push (signing out stops it); the red-dot poll
 * (GetUndealCountNotify) started at the next sign-in puts the badge on the notifications tab.
 */
@RunWith(RobolectricTestRunner.class)
public class RedDotPollTest
{
  @Test
  public void thePollAtSignInShowsWhatCameWhileSignedOut()
  {
    AppDriver app = AppDriver.start();
    app.signInWithQq();
    long me = AppContext.getAccount().getUid();
    app.click(R.id.tab_3).run(1000);
    // The settings button sits on the profile fragment's own view, so it is clicked there rather
    // than through the activity.
    app.fragment(ProfileFragment.class).getView().findViewById(R.id.bar_left_button_setting).performClick();
    app.waitFor(SettingActivity.class, 3000);
    app.click(R.id.btn_exit);
    Dialog exit = ShadowDialog.getLatestDialog();
    // Confirming the exit dialog is what signs out and returns to SignActivity.
    exit.findViewById(R.id.positiveButton).performClick();
    app.waitFor(SignActivity.class, 10000);

    OtherUser.follows(10002, me);
    app.run(500);
    NotificationManager manager = (NotificationManager) app.app.getSystemService(Context.NOTIFICATION_SERVICE);
    assertEquals("no push once signed out", 0, shadowOf(manager).size());

    MainTabActivity tabs = app.signInWithQq();
    // One follow while signed out gives the badge "1".
    app.runUntil("the badge from the poll", 5000, () -> "1".equals(NotificationTabTest.badge(tabs)));
  }
}
