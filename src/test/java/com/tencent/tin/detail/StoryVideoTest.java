/*
 * Opens b7 on a mobile network, drags its list, and expects no active video. After a switch to
 * Wi-Fi, another drag must make the guide video active, playing and without its play button. A tap
 * then opens the full-screen player with the same URL. The test then leaves the story and goes
 * through the profile tab, settings and video settings to choose no auto-play. It reopens b7 and
 * drags on Wi-Fi, and again expects no active video.
 */
package com.tencent.tin.detail;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;

import com.syteria.player.model.VideoInfo;
import com.tencent.tin.R;
import com.tencent.tin.module.detail.ui.BoardBatchDetailActivity;
import com.tencent.tin.module.module_profile.profile.controller.ProfileFragment;
import com.tencent.tin.setting.activity.SettingActivity;
import com.tencent.tin.setting.activity.VideoSettingActivity;
import com.tencent.tin.template.widget.MediaLayout;
import com.tencent.tin.testing.AppDriver;
import com.tencent.tin.video.VideoPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A story's video page plays by itself, by the video setting (Wi-Fi only by default) and the network: when the
 * story's list comes to rest on a mobile network it stays still; on Wi-Fi it plays, and a tap on it opens it full screen;
 * with auto-play turned off it stays still on Wi-Fi too.
 */
@RunWith(RobolectricTestRunner.class)
public class StoryVideoTest
{
  private static void network(AppDriver app, int type)
  {
    ConnectivityManager cm = (ConnectivityManager) app.app.getSystemService(Context.CONNECTIVITY_SERVICE);
    // Replaces the active network with a connected one of the given type; the next drag is the
    // first thing that sees it.
    shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0,
        true, NetworkInfo.State.CONNECTED));
  }

  /** The user drags the story's list a little and lets go, so the list comes to rest. */
  private static void drag(AppDriver app, ListView list)
  {
    // Presses at mid-height and moves up 10 px every 50 ms ten times. The release comes 100 px
    // above the start at 2 s, a short, slow drag that leaves the list nearly where it was.
    long t = SystemClock.uptimeMillis();
    float x = list.getWidth() / 2f;
    float y = list.getHeight() / 2f;
    list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
    for (int i = 1; i <= 10; i++)
      list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50L * i, MotionEvent.ACTION_MOVE, x, y - 10 * i, 0));
    list.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, x, y - 100, 0));
    app.run(500);
  }

  @Test
  public void videoPagePlaysByTheSettingAndNetwork()
  {
    AppDriver app = Story.signedIn();
    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(12000, 0));
    network(app, ConnectivityManager.TYPE_MOBILE);
    Story.open(app, "b7");
    // the story lays its list out again 2 s after its answer came; the user scrolls after that
    app.run(2500);
    ListView list = (ListView) Story.findView(app, v -> v instanceof ListView);

    drag(app, list);
    // On a mobile network with the default Wi-Fi-only setting, no video is made active.
    assertNull(MediaLayout.getCurrentActivateVideo());

    network(app, ConnectivityManager.TYPE_WIFI);
    // The same list is dragged again; only the network has changed.
    drag(app, list);
    MediaLayout video = MediaLayout.getCurrentActivateVideo();
    assertTrue(video != null && video.getPath().endsWith("guide_video.mp4"));
    app.runUntil("the story's video playing", 5000, video::isVideoPlaying);
    assertTrue(video.isPlayButtonHidden());

    // tapping the playing video opens it full screen
    video.performClick();
    VideoPlayerActivity player = app.waitFor(VideoPlayerActivity.class, 3000);
    // The full-screen player gets the video's info under key_video_info, and its current URL must
    // equal the tile's path.
    VideoInfo info = player.getIntent().getParcelableExtra("key_video_info");
    assertEquals(video.getPath(), info.getCurrentUrl());

    // with auto-play turned off in the settings, the story's video stays still even on Wi-Fi
    player.finish();
    app.run(300);
    // Leaves the story and waits until its screen is gone, so the later open starts fresh.
    app.current().onBackPressed();
    app.runUntil("the story left", 5000, () -> app.find(BoardBatchDetailActivity.class) == null);
    app.click(R.id.tab_3).run(1000);
    // Tab 3 shows the profile fragment, and its settings button leads to the video settings.
    app.fragment(ProfileFragment.class).getView().findViewById(R.id.bar_left_button_setting).performClick();
    app.waitFor(SettingActivity.class, 3000);
    app.click(R.id.btn_play);
    app.waitFor(VideoSettingActivity.class, 3000);
    // Picks no auto-play, backs out of video settings, and then finishes the settings screen.
    app.click(R.id.btn_no_auto).click(R.id.bar_back_button).run(300);
    app.current().finish();
    app.run(300);
    Story.open(app, "b7");
    // Waits 2.5 s after the answer, as on the first opening, before dragging.
    app.run(2500);
    drag(app, (ListView) Story.findView(app, v -> v instanceof ListView));
    assertNull(MediaLayout.getCurrentActivateVideo());
  }
}
