/*
 * Serves a random 300 KiB clip from a local HTTP server that counts its requests. The clip is
 * given to two video views in turn, and the test reads whatever url each view handed its media
 * player. Both reads must return the clip byte for byte while the source counts a single fetch, so
 * the second play never reached it. playerReads checks that the url is on the loopback address,
 * then reads it whole as a player would.
 */
package com.tencent.tin.video;

import android.media.MediaPlayer;

import com.sun.net.httpserver.HttpServer;
import com.tencent.tin.template.widget.TextureVideoView;
import com.tencent.tin.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Video cache proxy (set up at the app's start): a page's video plays through the loopback proxy, which fetches the
 * source once and serves a second play from its disk cache.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoCacheTest
{
  /** What the media player does with the url it was given: reads it whole. */
  static byte[] playerReads(MediaPlayer player) throws Exception
  {
    // The shadow keeps the data source the view set; its url field is read by reflection.
    String url = ReflectionHelpers.getField(shadowOf(player).getDataSource(), "dataSource");
    // The url must point at the loopback address with a port, where the proxy serves.
    assertTrue(url, url.startsWith("http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":"));
    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
    // A 10 s read timeout keeps a stalled proxy from hanging the test.
    connection.setReadTimeout(10000);
    try (InputStream in = connection.getInputStream())
    {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      byte[] buffer = new byte[8192];
      // Reads until the end of the stream, in 8 KiB chunks.
      for (int n; (n = in.read(buffer)) != -1; )
        out.write(buffer, 0, n);
      return out.toByteArray();
    }
  }

  @Test
  public void secondPlayIsServedFromTheCache() throws Exception
  {
    byte[] clip = new byte[300 * 1024];
    // A fixed seed gives the same bytes every run, and random bytes make a partial or shifted copy
    // fail the comparison.
    new Random(7).nextBytes(clip);
    AtomicInteger fetches = new AtomicInteger();
    // Port 0 picks a free port, and a backlog of 0 uses the system default.
    HttpServer source = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    source.createContext("/clip.mp4", exchange -> {
      fetches.incrementAndGet();
      exchange.getResponseHeaders().add("Content-Type", "video/mp4");
      // Sends the exact length, so the body's end is known to the proxy.
      exchange.sendResponseHeaders(200, clip.length);
      try (OutputStream out = exchange.getResponseBody())
      {
        out.write(clip);
      }
    });
    source.start();
    try
    {
      AppDriver app = AppDriver.start();
      // Gives every data source media info (5000 ms, no preparing delay), which the shadow player
      // needs before it accepts a url.
      ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(5000, 0));
      String video = "http://" + source.getAddress().getHostString() + ":" + source.getAddress().getPort() + "/clip.mp4";

      TextureVideoView first = new TextureVideoView(app.current());
      first.setDataSource(video);
      assertArrayEquals(clip, playerReads(first.getPlayer()));
      // One fetch after the first read: the proxy went to the source once.
      assertEquals(1, fetches.get());

      TextureVideoView second = new TextureVideoView(app.current());
      second.setDataSource(video);
      assertArrayEquals(clip, playerReads(second.getPlayer()));
      // Still one fetch, so the second play was served by the proxy without the source.
      assertEquals(1, fetches.get());
    }
    finally
    {
      // Stops the source at once, even when an assertion failed.
      source.stop(0);
    }
  }
}
