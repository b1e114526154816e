/*
 * Opens a local clip in the full-screen player and works through its controls in a fixed order:
 * pause, seek, resume, lock, unlock and full screen. The clip is a 4096-byte file of zeros in the
 * app's files folder, while the shadow media player reports it as 60000 ms long, so only its path
 * matters. Control-bar taps go through the tap helper, which finds a button by its text and gives
 * the app 200 ms to act. Direct calls such as togglePlayPause and seekTo are followed by runUntil
 * polls, since their effect is not seen at once.
 */
package com.tencent.tin.video;

import android.content.pm.ActivityInfo;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.tencent.tin.common.ViewIds;
import com.tencent.tin.template.gear.ComponentHelper;
import com.tencent.tin.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Full-screen video: a story's video opens the player screen, which plays it; its controls pause, resume and seek;
 * locked, its bar ignores taps until unlocked; full screen turns it to landscape.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerTest
{
  /** A finger's tap through the window on the control bar's button showing this word. */
  private static void tap(AppDriver app, TinVideoView view, String word)
  {
    // The search starts at the controller view, not the whole screen, so the same word elsewhere
    // on screen is not picked.
    View button = AppDriver.findText(view.controllerView, word);
    // A missing button fails here with the word as the message, instead of as a null inside
    // app.tap.
    assertTrue(word, button != null);
    // Unlike performClick, the touch takes the window's path, so the lock state decides whether
    // the button reacts.
    app.tap(button);
    app.run(200);
  }

  @Test
  public void videoPlaysPausesAndSeeksFullScreen() throws Exception
  {
    AppDriver app = AppDriver.start();
    app.signInWithQq();
    ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(60000, 0));
    File clip = new File(app.app.getFilesDir(), "clip.mp4");
    try (FileOutputStream out = new FileOutputStream(clip))
    {
      // Only the file's existence and path are used; the shadow player's length comes from the
      // provider set above.
      out.write(new byte[4096]);
    }

    // Starts the player from whatever screen the driver reports as current.
    ComponentHelper.playVideo(app.current(), clip.getAbsolutePath());
    VideoPlayerActivity player = app.waitFor(VideoPlayerActivity.class, 3000);
    TinVideoView view = (TinVideoView) player.findViewById(ViewIds.qzone_video_view);
    // the display hands the player its surface, as on a device
    ShadowSurfaceView.FakeSurfaceHolder surface = shadowOf((SurfaceView) view.getChildAt(0)).getFakeSurfaceHolder();
    for (SurfaceHolder.Callback callback : surface.getCallbacks())
      callback.surfaceCreated(surface);
    app.runUntil("the video playing", 5000, view::isPlaying);

    // the player's pause and its position are run on the player's worker threads
    view.togglePlayPause();
    app.runUntil("the video paused", 3000, () -> !view.isPlaying());
    assertFalse(view.isPlaying());
    // 30000 ms is half of the 60000 ms the provider reports, so the seek stays inside the clip.
    view.seekTo(30000);
    app.runUntil("the position after the seek", 3000, () -> view.getCurrentPosition() >= 30000);
    // The position is the failure message, so a failure shows where the seek landed.
    assertTrue(String.valueOf(view.getCurrentPosition()), view.getCurrentPosition() >= 30000);
    view.togglePlayPause();
    app.runUntil("the video playing again", 3000, view::isPlaying);

    // locked in portrait, the bar's pause is ignored; unlocked, it pauses again
    view.showController(0);
    // Each tap matches the button by its exact text, "Lock" here and "||" for pause next.
    tap(app, view, "Lock");
    tap(app, view, "||");
    // An extra 500 ms lets a pause that should have been ignored take effect before the check.
    app.run(500);
    assertTrue(view.isPlaying());
    tap(app, view, "Unlock");
    tap(app, view, "||");
    // Once unlocked, the very same tap must pause the video within 3000 ms.
    app.runUntil("the video paused by its bar", 3000, () -> !view.isPlaying());

    // full screen turns the player to landscape
    tap(app, view, "Full");
    // Both the view's own flag and the activity's requested orientation must change; the exact
    // value SCREEN_ORIENTATION_LANDSCAPE is expected.
    assertTrue(view.isFullscreen());
    assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, player.getRequestedOrientation());
  }
}
