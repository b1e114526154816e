/*
 * Opens the settings and waits for a cache size to show, then clears the cache and waits for the
 * button label to turn to the finished text. Finally it signs out through the confirmation dialog
 * and waits up to 10 s for the sign-in activity. The size is read only after it appears, because
 * it is filled in after the screen opens.
 */
package com.tencent.tin.setting;

import android.app.Dialog;
import android.widget.TextView;

import com.tencent.tin.R;
import com.tencent.tin.account.login.logic.SignActivity;
import com.tencent.tin.setting.activity.SettingActivity;
import com.tencent.tin.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Settings: clearing the cache, then signing out back to the sign-in screen. */
@RunWith(RobolectricTestRunner.class)
public class SignOutTest
{
  @Test
  public void clearCacheAndSignOut()
  {
    AppDriver app = AppDriver.start();
    app.signInWithQq();
    SettingActivity settings = VideoSettingTest.openSettings(app);
    // the cache's size shows, and goes once cleared
    app.runUntil("the cache size", 3000, () -> ((TextView) settings.findViewById(R.id.cache_size)).getText().length() > 0);
    app.click(R.id.btn_clear);
    app.runUntil("the cache cleared", 5000,
        () -> settings.getString(R.string.clear_cache_end).equals(((TextView) settings.findViewById(R.id.btn_clear_text)).getText().toString()));

    // Once the cache is cleared, the size field is empty rather than showing a zero size.
    assertEquals("", ((TextView) settings.findViewById(R.id.cache_size)).getText().toString());

    app.click(R.id.btn_exit);
    // The exit button only shows a confirmation; signing out starts from its positive button.
    Dialog exit = ShadowDialog.getLatestDialog();
    assertTrue(exit.isShowing());
    exit.findViewById(R.id.positiveButton).performClick();
    app.waitFor(SignActivity.class, 10000);
  }
}
