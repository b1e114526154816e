/*
 * Drives the app under Robolectric from sign-in through the profile tab and the settings screen
 * into the video guide, then checks that the guide starts playing and that its skip button lands
 * on the sign-in screen. The shadow media player is given a fixed clip length before the guide
 * opens. The guide's video surface is created by the test itself, firing the surface callbacks
 * before it waits for playback.
 */
package com.tencent.tin.video;

import android.content.pm.ApplicationInfo;
import android.view.SurfaceHolder;

import com.tencent.tin.R;
import com.tencent.tin.account.login.logic.SignActivity;
import com.tencent.tin.module.drawable.IdRes;
import com.tencent.tin.module.module_profile.profile.controller.ProfileFragment;
import com.tencent.tin.setting.activity.SettingActivity;
import com.tencent.tin.testing.AppDriver;
import com.tencent.tin.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;

import static org.robolectric.Shadows.shadowOf;

/**
 * Video guide from the settings screen: it plays the guide video as on a first run, and its skip button ends on the
 * sign-in screen, the guide having signed the account out to show the first run again.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoGuideTest
{
  @Test
  public void guidePlaysAndSkipEndsOnSignIn()
  {
    // a debug build
    RuntimeEnvironment.getApplication().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
    AppDriver app = AppDriver.start();
    app.signInWithQq();
    // Every data source the shadow player opens reports a 20000 ms duration and no preparation
    // delay, so the guide video can be prepared without a real file behind it.
    ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(20000, 0));
    // run(1000) lets the tab switch settle before the profile fragment is looked up on the next
    // line.
    app.click(R.id.tab_3).run(1000);
    // The settings button is looked up inside the fragment's own view and clicked directly, not
    // tapped through the window.
    app.fragment(ProfileFragment.class).getView().findViewById(R.id.bar_left_button_setting).performClick();
    app.waitFor(SettingActivity.class, 3000);
    // btn_welcome on the settings screen is the way into the guide.
    app.click(R.id.btn_welcome);
    TinVideoGuideActivity guide = app.waitFor(TinVideoGuideActivity.class, 3000);

    // the display hands the video its surface, as on a device
    VideoView video = (VideoView) guide.findViewById(IdRes.guide_video);
    ShadowSurfaceView.FakeSurfaceHolder surface = shadowOf(video).getFakeSurfaceHolder();
    // Every callback the video view registered is told the surface exists; only after this is
    // playback awaited.
    for (SurfaceHolder.Callback callback : surface.getCallbacks())
      callback.surfaceCreated(surface);
    // Fails after 3000 ms if isPlaying never turns true.
    app.runUntil("the guide playing", 3000, video::isPlaying);

    app.click(IdRes.skip_button);
    app.waitFor(SignActivity.class, 5000);
  }
}
