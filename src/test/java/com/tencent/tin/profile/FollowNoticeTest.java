/*
 * Drives the app through two QQ sign-ins in one run to check that a follow shows up as a notice
 * for the followed account. The QQ_ACCOUNT system property is set before each sign-in, so it picks
 * which account signs in, and it is cleared after the test. The first account's uid carries over
 * to the second sign-in, which opens that profile and follows it. signOut goes from the profile
 * tab through settings to the exit confirmation, then waits for the sign-in screen, so each later
 * sign-in starts from SignActivity.
 */
package com.tencent.tin.profile;

import android.os.Bundle;

import com.tencent.tin.R;
import com.tencent.tin.account.login.logic.SignActivity;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.module.maintab.ui.MainTabActivity;
import com.tencent.tin.module.module_profile.profile.controller.ProfileActivity;
import com.tencent.tin.module.module_profile.profile.controller.ProfileFragment;
import com.tencent.tin.proxy.profile.ProfileProxyInterface;
import com.tencent.tin.setting.activity.SettingActivity;
import com.tencent.tin.testing.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertNotEquals;

/**
 * A follow reaches the followed user: one QQ account follows another from its profile; signed in as the other
 * account, the notifications tab shows who followed.
 */
@RunWith(RobolectricTestRunner.class)
public class FollowNoticeTest
{
  /**
   * Name of the system property set before each sign-in; the property is JVM-wide and outlives the
   * test unless it is cleared.
   */
  private static final String QQ_ACCOUNT = "tin.qq.account";

  @After
  public void defaultAccount()
  {
    System.clearProperty(QQ_ACCOUNT);
  }

  @Test
  public void theFollowedUserSeesTheFollowInNotifications()
  {
    System.setProperty(QQ_ACCOUNT, "qq-harbour");
    AppDriver app = AppDriver.start();
    app.signInWithQq();
    // The first account's uid is kept so the second account can open exactly that profile.
    long harbour = AppContext.getAccount().getUid();
    signOut(app);

    System.setProperty(QQ_ACCOUNT, "qq-test-user");
    MainTabActivity tabs = app.signInWithQq();
    String fan = AppContext.getAccount().getNickname();
    // Guards against both sign-ins landing on the same account, which would turn the follow into a
    // self-follow.
    assertNotEquals(harbour, AppContext.getAccount().getUid());
    Bundle other = new Bundle();
    other.putLong("KEY_PROFILE_OWNER_UID", harbour);
    ProfileProxyInterface.getInstance().openProfileActivity(tabs, other);
    ProfileActivity profile = app.waitFor(ProfileActivity.class, 3000);
    // Waiting for "0" makes sure the profile has loaded before the follow button is clicked, so
    // the later "1" is the follow's doing.
    app.runUntil("the profile", 20000, () -> "0".equals(Views.text(profile, R.id.fansText)));
    app.click(R.id.followBtn).runUntil("the follow", 20000, () -> "1".equals(Views.text(profile, R.id.fansText)));
    app.click(R.id.bar_back_button).run(500);
    signOut(app);

    System.setProperty(QQ_ACCOUNT, "qq-harbour");
    MainTabActivity mine = app.signInWithQq();
    app.click(R.id.tab_2);
    // The notice is matched by its full text, the follower's nickname then " followed you",
    // anywhere under the main tab window.
    app.runUntil("the follow in the notifications", 20000, () -> AppDriver.findText(mine.getWindow().getDecorView(), fan + " followed you") != null);
  }

  private static void signOut(AppDriver app)
  {
    // tab_3 holds the profile fragment, whose settings button leads to the exit.
    app.click(R.id.tab_3).run(1000);
    app.fragment(ProfileFragment.class).getView().findViewById(R.id.bar_left_button_setting).performClick();
    app.waitFor(SettingActivity.class, 3000);
    app.click(R.id.btn_exit);
    // The exit asks for confirmation in a dialog; its positive button completes the sign-out.
    ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
    app.waitFor(SignActivity.class, 10000);
  }
}
