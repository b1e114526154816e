/*
 * Makes the tiled template set (id 2) known to the app by opening the template picker, then opens
 * story b8 and inspects its MetroLayout. The test walks the layout's ordered children. It collects
 * the file name of each image tile and keeps the one other MetroMediaLayout as the video, then
 * checks that the story's text is on screen. Last, it drags the story's list slowly on Wi-Fi and
 * expects that same video tile to become the active video and play. The template set is awaited
 * before the story opens.
 */
package com.tencent.tin.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.tin.module.module_publish.controller.TinSelectTemplateActivity;
import com.tencent.tin.template.gear.TemplateManager;
import com.tencent.tin.template.widget.MetroLayout;
import com.tencent.tin.template.widget.MetroMediaLayout;
import com.tencent.tin.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A story whose board uses a tiled (metro) template set opens laid out as tiles: its photos and its video in one
 * tiled block with the story's text; when the list comes to rest on Wi-Fi the video tile plays.
 */
@RunWith(RobolectricTestRunner.class)
public class MetroStoryTest
{
  @Test
  public void tiledStoryShowsItsPhotosAndPlaysItsVideo()
  {
    AppDriver app = Story.signedIn();
    // Every source the shadow media player prepares reports a 12000 ms duration and no preparation
    // delay, so the video tile can prepare and play under Robolectric.
    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(12000, 0));
    ConnectivityManager cm = (ConnectivityManager) app.app.getSystemService(Context.CONNECTIVITY_SERVICE);
    // Wi-Fi is made the active, connected network before anything opens, because the video tile is
    // expected to play only on Wi-Fi.
    shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    // the app learns the server's template sets when the user looks at them
    Activity from = app.current();
    from.startActivity(new Intent(from, TinSelectTemplateActivity.class));
    app.waitFor(TinSelectTemplateActivity.class, 3000);
    // Polls for up to 15 s until the template manager holds set 2 under its own id.
    app.runUntil("the tiled template set", 15000, () -> TemplateManager.getInstance().getTemplateSetById(2).templateSetId == 2);
    app.current().finish();
    app.run(300);

    Story.open(app, "b8");
    // Waits 2.5 s so the scroll comes after the story's list is laid out again, which happens
    // about 2 s after the answer.
    app.run(2500);
    MetroLayout tiles = (MetroLayout) Story.findView(app, v -> v instanceof MetroLayout);
    assertTrue(tiles != null);
    List<String> photos = new ArrayList<>();
    MetroMediaLayout video = null;
    // A media type of 0 marks an image tile. Any other MetroMediaLayout counts as the video, so
    // with several the last one wins. Each path keeps only its file name, so
    // ".../roofs_640x480.png" becomes "roofs_640x480.png".
    for (View v : tiles.getOrderList())
      if (v instanceof MetroMediaLayout && ((MetroMediaLayout) v).getComponent().imageComp.mediaType == 0)
        photos.add(((MetroMediaLayout) v).getPath().replaceAll(".*/", ""));
      else if (v instanceof MetroMediaLayout)
        video = (MetroMediaLayout) v;
    // List equality, so the photos must also come in tile order.
    assertEquals(List.of("roofs_640x480.png", "steps_480x640.png", "doors_640x480.png"), photos);
    assertTrue(Story.findView(app, v -> v instanceof TextView && "Old town squares.".equals(((TextView) v).getText().toString())) != null);

    // the user drags the story a little and lets go: on Wi-Fi the video tile plays
    ListView list = (ListView) Story.findView(app, v -> v instanceof ListView);
    // Presses at 70% of the list's height and moves up 25 px every 50 ms ten times. The release
    // comes 250 px higher at 2 s, long after the last move, so it carries little speed and the
    // list comes to rest.
    long t = SystemClock.uptimeMillis();
    float x = list.getWidth() / 2f;
    float y = list.getHeight() * 0.7f;
    list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
    for (int i = 1; i <= 10; i++)
      list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50L * i, MotionEvent.ACTION_MOVE, x, y - 25 * i, 0));
    list.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, x, y - 250, 0));
    app.run(500);
    // The tile found in the walk must be the very instance MetroMediaLayout reports as its current
    // active video.
    assertTrue(video != null && video == MetroMediaLayout.getCurrentActivateVideo());
    app.runUntil("the story's video tile playing", 5000, video::isPlaying);
  }
}
