/*
 * Checks that, signed out, the middle tab button opens a sign-in popup instead of the publish
 * screen, that cancelling the popup keeps the user signed out, and that a QQ sign-in from it
 * dismisses the popup and lets the same button start publishing. openPopup clicks the button and
 * takes the popup fragment out of the tagged dialog, and Recorder collects the codes of the events
 * the event centre delivers on the main thread, which is how the test knows the sign-in finished.
 */
package com.tencent.tin.account;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;

import com.tencent.component.utils.event.Event;
import com.tencent.component.utils.event.EventCenter;
import com.tencent.component.utils.event.Observer;
import com.tencent.tin.account.login.logic.SignActivity;
import com.tencent.tin.account.login.ui.AuthPopupFragment;
import com.tencent.tin.account.login.ui.DialogAuthContainerFragment;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.ViewIds;
import com.tencent.tin.module.drawable.IdRes;
import com.tencent.tin.module.maintab.ui.MainTabActivity;
import com.tencent.tin.module.module_publish.controller.TinUploadActivity;
import com.tencent.tin.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SignInGateTest
{
  @Test
  public void aGatedActionSignedOutShowsTheSignInPopupWhichSignsInAndGoesOn()
  {
    AppDriver app = AppDriver.start();
    app.waitFor(SignActivity.class, 10000);
    app.click(IdRes.login_anony_explore_into);
    MainTabActivity tabs = app.waitFor(MainTabActivity.class, 10000);

    // publishing is gated: signed out, the middle button shows the popup instead
    AuthPopupFragment popup = openPopup(app, tabs);
    assertNull("no publish screen", app.find(TinUploadActivity.class));

    // cancel closes it and leaves the user signed out
    popup.getView().findViewById(IdRes.CancelButton).performClick();
    // Running 500 ms lets the dismissal go through the fragment manager; the tag lookup below
    // would otherwise still find the dialog.
    app.run(500);
    assertNull(tabs.getSupportFragmentManager().findFragmentByTag("AuthFragmentDialogFragment"));
    assertFalse(AppContext.getAccount().isLoggedIn());

    popup = openPopup(app, tabs);
    // The dialog is kept before signing in, so its state can still be checked after the popup has
    // gone away.
    DialogFragment dialog = (DialogFragment) popup.getParentFragment();

    final List<Integer> loginEvents = new ArrayList<>();
    // the event centre holds its observers weakly: the wait below keeps this one reachable
    Recorder recorder = new Recorder(loginEvents);
    // Registered under "login" with the code 6; any event delivered to it ends the wait below.
    EventCenter.instance.addUIObserver(recorder, "login", 6);
    View qq = popup.getView().findViewById(IdRes.QQAuthButton);
    // Only one of the two QQ buttons is visible; the blank variant is used when the regular one is
    // hidden.
    if (qq.getVisibility() != View.VISIBLE)
      qq = popup.getView().findViewById(IdRes.QQAuthButton_blank);
    qq.performClick();
    app.runUntil("signed in from the popup", 10000, () -> !recorder.events.isEmpty());

    assertTrue(AppContext.getAccount().isLoggedIn());
    // getDialog() can be null once the fragment is gone, so a null dialog counts as dismissed too.
    assertFalse("the popup is dismissed", dialog.getDialog() != null && dialog.getDialog().isShowing());
    // signed in, the same button now goes on to publishing
    app.click(ViewIds.tab_middle);
    // Robolectric records started activities instead of running them, so the next recorded start
    // must be the publish screen.
    Intent publish = shadowOf(app.app).getNextStartedActivity();
    assertEquals(TinUploadActivity.class.getName(), publish.getComponent().getClassName());
  }

  private static AuthPopupFragment openPopup(AppDriver app, MainTabActivity tabs)
  {
    // run(500) after the click gives the dialog time to attach before it is looked up by its tag.
    app.click(ViewIds.tab_middle).run(500);
    DialogFragment dialog = (DialogFragment) tabs.getSupportFragmentManager().findFragmentByTag("AuthFragmentDialogFragment");
    assertTrue(dialog instanceof DialogAuthContainerFragment);
    assertTrue(dialog.getDialog().isShowing());
    AuthPopupFragment popup = (AuthPopupFragment) dialog.getChildFragmentManager().findFragmentById(IdRes.auth_fragment_container);
    assertNotNull(popup);
    return popup;
  }

  /**
   * Adds event.what of each main-thread event to the list it was given; the other delivery modes
   * record nothing.
   */
  private static class Recorder implements Observer
  {
    private final List<Integer> events;

    Recorder(List<Integer> events)
    {
      this.events = events;
    }

    @Override public void onEventMainThread(Event event) { events.add(event.what); }
    @Override public void onEventAsync(Event event) {}
    @Override public void onEventPostThread(Event event) {}
    @Override public void onEventBackgroundThread(Event event) {}
  }
}
