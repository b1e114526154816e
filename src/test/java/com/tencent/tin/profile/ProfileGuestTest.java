/*
 * Runs the app under Robolectric through AppDriver, entering it anonymously so no account is
 * signed in. The test then switches to the tab hosting ProfileFragment and checks that fragment's
 * view. Waits use runUntil, which polls a condition up to a time limit, because the prompt, the
 * dialog and the sign-in all appear only after the app has run for a while.
 */
package com.tencent.tin.profile;

import android.support.v4.app.DialogFragment;
import android.view.View;

import com.tencent.tin.account.login.ui.AuthPopupFragment;

import com.tencent.tin.R;
import com.tencent.tin.account.login.logic.SignActivity;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.module.drawable.IdRes;
import com.tencent.tin.module.maintab.ui.MainTabActivity;
import com.tencent.tin.module.module_profile.profile.controller.ProfileFragment;
import com.tencent.tin.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/**
 * Signed out, the profile tab shows the sign-in prompt instead of a profile, without settings or share; its sign-in
 * button signs in (the QQ popup) and the tab then shows the own profile.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileGuestTest
{
  @Test
  public void signedOutTheProfileTabAsksToSignInAndThenShowsTheOwnProfile()
  {
    AppDriver app = AppDriver.start();
    app.waitFor(SignActivity.class, 10000);
    // The anonymous explore button leaves the sign-in screen with no account, which is what makes
    // the profile tab show its prompt.
    app.click(IdRes.login_anony_explore_into);
    MainTabActivity tabs = app.waitFor(MainTabActivity.class, 10000);
    app.click(R.id.tab_3).run(1000);
    View tab = app.fragment(ProfileFragment.class).getView();
    String prompt = tab.getResources().getString(R.string.profile_no_content_no_sign);
    // Polled for up to 20000 ms instead of asserted at once, since the prompt text appears only
    // after the tab has loaded.
    app.runUntil("the sign-in prompt", 20000, () -> Views.withText(tab, prompt) != null);
    assertEquals(View.GONE, tab.findViewById(R.id.bar_left_button_setting).getVisibility());
    assertEquals(View.GONE, tab.findViewById(R.id.bar_right_button_share).getVisibility());

    Views.withText(tab, "登录").performClick();
    app.run(500);
    DialogFragment dialog = (DialogFragment) tabs.getSupportFragmentManager().findFragmentByTag("AuthFragmentDialogFragment");
    // The popup is a child of the dialog fragment, so it is looked up in the dialog's child
    // fragment manager, not the activity's.
    AuthPopupFragment popup = (AuthPopupFragment) dialog.getChildFragmentManager().findFragmentById(IdRes.auth_fragment_container);
    View qq = popup.getView().findViewById(IdRes.QQAuthButton);
    // Only one of the two QQ buttons is expected to be visible, so the blank variant is used when
    // the first is not.
    if (qq.getVisibility() != View.VISIBLE)
      qq = popup.getView().findViewById(IdRes.QQAuthButton_blank);
    qq.performClick();
    // Both conditions must hold: the account reports signed in, and the title bar, re-read on each
    // poll, shows its nickname.
    app.runUntil("the own profile after signing in", 20000, () -> AppContext.getAccount().isLoggedIn()
        && AppContext.getAccount().getNickname().equals(Views.text(app.fragment(ProfileFragment.class).getView(), R.id.bar_title)));
    assertEquals(View.VISIBLE, app.fragment(ProfileFragment.class).getView().findViewById(R.id.bar_left_button_setting).getVisibility());
  }
}
