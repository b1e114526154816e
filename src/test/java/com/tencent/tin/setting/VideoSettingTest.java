/*
 * Holds openSettings, which the other settings tests share. The test picks all networks on the
 * video screen, goes back and checks the summary text in the settings, then leaves the settings
 * with Back. Finally it launches a fresh VideoSettingActivity to show that the choice was stored,
 * not merely held by the old screen.
 */
package com.tencent.tin.setting;

import android.content.Intent;
import android.widget.TextView;

import com.tencent.tin.R;
import com.tencent.tin.module.maintab.ui.MainTabActivity;
import com.tencent.tin.module.module_profile.profile.controller.ProfileFragment;
import com.tencent.tin.setting.activity.SettingActivity;
import com.tencent.tin.setting.activity.VideoSettingActivity;
import com.tencent.tin.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Video auto-play, chosen in the settings opened from the own profile, is kept for later screens. */
@RunWith(RobolectricTestRunner.class)
public class VideoSettingTest
{
  /** Opens the settings from the own profile tab of the main tabs. */
  static SettingActivity openSettings(AppDriver app)
  {
    // tab_3 is the own-profile tab; run(1000) lets ProfileFragment attach before app.fragment
    // looks it up.
    app.click(R.id.tab_3).run(1000);
    app.fragment(ProfileFragment.class).getView().findViewById(R.id.bar_left_button_setting).performClick();
    // Waits up to 3 s for the settings activity to become current and returns it.
    return app.waitFor(SettingActivity.class, 3000);
  }

  @Test
  public void autoPlayChoiceIsKept()
  {
    AppDriver app = AppDriver.start();
    app.signInWithQq();
    SettingActivity settings = openSettings(app);
    String allNetworks = settings.getString(R.string.all_net_text);
    app.click(R.id.btn_play);
    VideoSettingActivity video = app.waitFor(VideoSettingActivity.class, 3000);
    app.click(R.id.btn_all).run(300);
    // arrow_all marks the chosen option.
    assertTrue(video.findViewById(R.id.arrow_all).isShown());
    app.click(R.id.bar_back_button).run(300);
    // Back on the settings, play_text shows the label of the chosen option.
    assertEquals(allNetworks, ((TextView) settings.findViewById(R.id.play_text)).getText().toString());
    // settings is left with its Back, tapped through the window
    app.tap(settings.findViewById(R.id.bar_back_button)).run(300);
    assertTrue(settings.isFinishing());
    // With the settings finished, the main tabs are current again.
    assertTrue(app.current() instanceof MainTabActivity);

    // a new screen reads the kept choice
    VideoSettingActivity again = (VideoSettingActivity) app.launch(new Intent(app.app, VideoSettingActivity.class));
    assertTrue(again.findViewById(R.id.arrow_all).isShown());
    // Only one arrow shows: the wifi option is not marked.
    assertTrue(!again.findViewById(R.id.arrow_wifi).isShown());
  }
}
