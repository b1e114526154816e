/*
 * Starts a loopback HTTP server whose one path answers 404 with no body, points a TextureVideoView
 * at it, and checks that reading through the view's player fails with an IOException other than a
 * socket timeout. The server runs only for the test body and is stopped in finally whatever the
 * result.
 */
package com.tencent.tin.video;

import com.sun.net.httpserver.HttpServer;
import com.tencent.tin.template.widget.TextureVideoView;
import com.tencent.tin.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

/**
 * Video cache proxy: when the video's source answers 404, the proxy ends the player's request at once instead of
 * leaving it waiting for its own timeout.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoSourceMissingTest
{
  @Test
  public void missingSourceEndsThePlayersRequest() throws Exception
  {
    // Port 0 takes any free port; the address is read back below to build the data source URL.
    HttpServer source = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    source.createContext("/gone.mp4", exchange -> {
      // A length of -1 means the 404 carries no response body.
      exchange.sendResponseHeaders(404, -1);
      exchange.close();
    });
    source.start();
    try
    {
      AppDriver app = AppDriver.start();
      ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(5000, 0));
      TextureVideoView view = new TextureVideoView(app.current());
      view.setDataSource("http://" + source.getAddress().getHostString() + ":" + source.getAddress().getPort()
          + "/gone.mp4");
      // VideoCacheTest.playerReads does the player's read; it must throw, and the exception is
      // kept for the next check.
      IOException answer = assertThrows(IOException.class, () -> VideoCacheTest.playerReads(view.getPlayer()));
      // A timeout here would mean the request sat until its own limit instead of being ended by
      // the 404.
      assertFalse(answer.toString(), answer instanceof SocketTimeoutException);
    }
    finally
    {
      // Delay 0 closes the server at once, even after a failed assertion.
      source.stop(0);
    }
  }
}
