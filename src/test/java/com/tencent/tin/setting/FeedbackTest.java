/*
 * From the settings, opens the support screen and submits whitespace, checking the refusal toast
 * and that the screen is still current. It then submits real text and a contact and waits for
 * three results in order: the success toast, a return to the settings, and exactly one file under
 * files/reports. Toasts are read through Robolectric's latest-toast shadow, so each check sees
 * only the last toast shown.
 */
package com.tencent.tin.setting;

import android.widget.EditText;

import com.tencent.tin.R;
import com.tencent.tin.setting.activity.SettingActivity;
import com.tencent.tin.support.ui.SupportActivity;
import com.tencent.tin.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Feedback from the settings: an empty text is refused on the spot; a text goes to the server (AddFeedback), whose
 * answer the screen shows, and the logs go to the reporter.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest
{
  @Test
  public void feedbackReachesTheServerAndAnEmptyOneIsRefused()
  {
    AppDriver app = AppDriver.start();
    app.signInWithQq();
    SettingActivity settings = VideoSettingTest.openSettings(app);
    app.click(R.id.btn_report);
    SupportActivity support = app.waitFor(SupportActivity.class, 3000);

    ((EditText) support.findViewById(R.id.support_content_edit)).setText("   ");
    // Whitespace-only text counts as empty; the second of run time lets the refusal toast appear.
    app.click(R.id.bar_right_button_save).run(1000);
    assertEquals(support.getString(R.string.please_input_feedback_content), ShadowToast.getTextOfLatestToast());
    // Identity check: the app has not left the support screen.
    assertTrue(app.current() == support);

    ((EditText) support.findViewById(R.id.support_content_edit)).setText("The map does not load.");
    ((EditText) support.findViewById(R.id.support_contact_edit)).setText("me@example.org");
    app.click(R.id.bar_right_button_save);
    app.runUntil("the server's answer", 5000, () -> support.getString(R.string.feedback_succeed).equals(ShadowToast.getTextOfLatestToast()));
    // The support screen closes itself after the answer, leaving the same settings instance
    // current.
    app.runUntil("back on the settings", 3000, () -> app.current() == settings);
    File reports = new File(app.app.getFilesDir(), "reports");
    // listFiles returns null while the directory does not exist, hence the null check; exactly one
    // file is expected within 10 s.
    app.runUntil("the logs went to the reporter", 10000, () -> reports.listFiles() != null && reports.listFiles().length == 1);
  }
}
