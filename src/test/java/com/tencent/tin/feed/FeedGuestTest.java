/*
 * Starts the app signed out and enters as a guest from the sign-in screen. It checks the feed has
 * no stories but offers a login button inside its blank view. Pressing that button shows the login
 * popup fragment, and pressing the popup's QQ button signs in. The test then waits for the main
 * screen and a non-empty feed whose first story is b5.
 */
package com.tencent.tin.feed;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.tencent.tin.account.login.logic.SignActivity;
import com.tencent.tin.account.login.ui.DialogAuthContainerFragment;
import com.tencent.tin.module.drawable.IdRes;
import com.tencent.tin.module.maintab.ui.MainTabActivity;
import com.tencent.tin.testing.AppDriver;
import com.tencent.tin.widget.blankView.BlankView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FeedGuestTest
{
  @Test
  public void aGuestGetsTheLoginEntryAndSigningInThereShowsTheFeed()
  {
    AppDriver app = AppDriver.start();
    app.waitFor(SignActivity.class, 10000);
    app.click(IdRes.login_anony_explore_into);
    MainTabActivity tabs = app.waitFor(MainTabActivity.class, 10000);
    app.run(1000);

    // no stories for a guest, only the way to sign in
    assertTrue(FeedList.feeds(app).isEmpty());
    Button login = visibleButton(FeedList.refreshView(app));
    assertNotNull("the feed shows a login button", login);
    login.performClick();
    app.run(500);
    // Half a second after the click, the popup must be a shown fragment; its buttons live in the
    // fragment's dialog.
    DialogAuthContainerFragment popup = app.fragment(DialogAuthContainerFragment.class);
    assertNotNull("the login popup shows", popup);
    View qq = popup.getDialog().findViewById(IdRes.QQAuthButton);
    qq.performClick();
    // Both the main screen and a non-empty feed are required, or the wait fails after ten seconds.
    app.runUntil("the feed after signing in", 10000, () -> app.find(MainTabActivity.class) != null && !FeedList.feeds(app).isEmpty());
    assertEquals("b5", FeedList.batchIds(app).get(0));
  }

  /**
   * Searches the view tree depth-first for the first visible Button whose direct parent is a
   * visible BlankView. It returns null when there is none, which the assert above reports.
   */
  private static Button visibleButton(View view)
  {
    if (view instanceof Button && view.getVisibility() == View.VISIBLE && view.getParent() instanceof BlankView
        && ((View) view.getParent()).getVisibility() == View.VISIBLE)
      return (Button) view;
    if (view instanceof ViewGroup)
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
      {
        Button b = visibleButton(((ViewGroup) view).getChildAt(i));
        if (b != null)
          return b;
      }
    return null;
  }
}
