/*
 * Sets two server properties before starting the app, so the in-process server reports a newer
 * version with notes. Signing in then triggers the check and the upgrade dialog activity. The test
 * reads the message, taps the put-off button, then opens the settings to check that no new-version
 * mark shows and no dialog replaces them. The @After method clears both properties, so later tests
 * see no newer version.
 */
package com.tencent.tin.setting;

import android.app.Dialog;
import android.widget.TextView;

import com.tencent.tin.R;
import com.tencent.tin.setting.activity.SettingActivity;
import com.tencent.tin.testing.AppDriver;
import com.tencent.tin.widget.GlobalActivityDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * A newer version on the server: signing in checks for it (the passive AppUpgrade) and shows the upgrade dialog;
 * "later" puts it off for the server's notice interval.
 */
@RunWith(RobolectricTestRunner.class)
public class UpgradeTest
{
  @After
  public void noNewerVersion()
  {
    System.clearProperty("tin.server.latestVersion");
    System.clearProperty("tin.server.upgradeNotes");
  }

  @Test
  public void aNewerVersionShowsTheUpgradeDialog()
  {
    // Set before start, so the server already holds them when the app checks; 99.0 is picked high
    // so it is newer than the app.
    System.setProperty("tin.server.latestVersion", "99.0");
    System.setProperty("tin.server.upgradeNotes", "Faster start.");
    AppDriver app = AppDriver.start();
    app.signInWithQq();
    GlobalActivityDialog upgrade = app.waitFor(GlobalActivityDialog.class, 8000);
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing());
    // Message format: "Version ", the number, a newline, then the notes.
    assertEquals("Version 99.0\nFaster start.", ((TextView) dialog.findViewById(R.id.tipsMessage)).getText().toString());
    dialog.findViewById(R.id.holdonBtn).performClick();
    app.runUntil("the dialog gone", 3000, () -> upgrade.isFinishing());

    // put off: the settings neither mark it nor ask again within the server's notice interval
    SettingActivity settings = VideoSettingTest.openSettings(app);
    // Two seconds in which a fresh check could show the dialog again; the settings staying current
    // shows that none did.
    app.run(2000);
    assertFalse(settings.findViewById(R.id.version_new).isShown());
    assertTrue(app.current() == settings);
  }
}
