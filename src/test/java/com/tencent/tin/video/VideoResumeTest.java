/*
 * Plays a local clip in the player screen, takes the screen through two pause, stop, restart and
 * resume cycles with its activity controller, and checks that a pause made before the second cycle
 * keeps the 30000 ms position. The first cycle happens while playing and only requires the video
 * to play again afterwards, restarted by hand if the screen left it paused. The second cycle is
 * the one asserted on.
 */
package com.tencent.tin.video;

import android.app.Activity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.tencent.tin.common.ViewIds;
import com.tencent.tin.template.gear.ComponentHelper;
import com.tencent.tin.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Leaving the player screen and coming back: a video the user paused before leaving stays where it was paused.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoResumeTest
{
  @Test
  public void aVideoPausedBeforeLeavingStaysWhereItWasPaused() throws Exception
  {
    AppDriver app = AppDriver.start();
    app.signInWithQq();
    ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(60000, 0));
    File clip = new File(app.app.getFilesDir(), "clip.mp4");
    try (FileOutputStream out = new FileOutputStream(clip))
    {
      out.write(new byte[4096]);
    }
    ComponentHelper.playVideo(app.current(), clip.getAbsolutePath());
    VideoPlayerActivity player = app.waitFor(VideoPlayerActivity.class, 3000);
    // Taken as the newest of the driver's controllers, which the test treats as the player screen
    // just waited for; lifecycle calls below go through it.
    ActivityController<? extends Activity> screen = app.controllers.get(app.controllers.size() - 1);
    TinVideoView view = (TinVideoView) player.findViewById(ViewIds.qzone_video_view);
    ShadowSurfaceView.FakeSurfaceHolder surface = shadowOf((SurfaceView) view.getChildAt(0)).getFakeSurfaceHolder();
    for (SurfaceHolder.Callback callback : surface.getCallbacks())
      callback.surfaceCreated(surface);
    app.runUntil("the video playing", 5000, view::isPlaying);
    // Two seconds of play so the first leave happens mid-clip rather than at position 0.
    app.run(2000);

    // the user leaves while it plays and comes back, plays on to a later place, pauses, leaves and comes back again
    screen.pause().stop();
    app.run(500);
    screen.restart().resume();
    app.run(500);
    // Either outcome of the first return is accepted; the video is only restarted by hand when the
    // screen left it paused.
    if (!view.isPlaying())
      view.togglePlayPause();
    app.runUntil("the video playing on return", 3000, view::isPlaying);
    view.seekTo(30000);
    app.runUntil("the position after the seek", 3000, () -> view.getCurrentPosition() >= 30000);
    // This pause comes before the second leave, whose return must keep its position.
    view.togglePlayPause();
    app.runUntil("the video paused", 3000, () -> !view.isPlaying());
    screen.pause().stop();
    app.run(500);
    screen.restart().resume();
    app.run(1000);
    // At least 30000 ms, so a return that starts the clip over fails; the position is the message.
    assertTrue(String.valueOf(view.getCurrentPosition()), view.getCurrentPosition() >= 30000);
  }
}
