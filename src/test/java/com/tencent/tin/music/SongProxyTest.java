/*
 * Takes all the proxy's usual loopback ports, then plays a song and checks that the media player
 * received a loopback proxy URL whose target parameter carries the song, and that reading it
 * yields the file's bytes, in full and from an offset. bindService wires the library's services as
 * the system would, the media info provider records the URL the player is given, and playerReads
 * reads that URL the way the player would. Ports held by the test are closed whatever the outcome.
 */
package com.tencent.tin.music;

import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;

import com.tencent.miniqqmusic.basic.audio.QQPlayerService;
import com.tencent.miniqqmusic.basic.net.ConnectionService;
import com.tencent.miniqqmusic.basic.serverconfig.ConfigManager2;
import com.tencent.tin.music.service.MusicPlayerManager;
import com.tencent.tin.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Background music: the library takes its config from the music server (the replacement on this machine) when its
 * connection service binds; a song played on the music host reaches the player through the app's local media proxy,
 * which fetches the bytes (and a range of them) from the music server, even when its usual ports are taken.
 */
@RunWith(RobolectricTestRunner.class)
public class SongProxyTest
{
  /**
   * The proxy URL handed to the player must carry this URL-encoded in its target parameter.
   */
  private static final String SONG = "http://ws.stream.music.example/harbour.wav";

  /** As the system would: binding one of the library's services connects the service's own binder. */
  private static void bindService(AppDriver app, Class<? extends android.app.Service> cls)
  {
    Intent intent = new Intent(app.app, cls);
    // The service is built and created, its onBind binder is taken, and Robolectric is told to
    // hand that binder to any later bind with this intent.
    IBinder binder = Robolectric.buildService(cls, intent).create().get().onBind(intent);
    shadowOf(app.app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app.app, cls),
        binder);
  }

  /** What the media player does with the url it was given: reads it, from a byte offset when from > 0. */
  private static byte[] playerReads(String url, int from, int expectStatus) throws Exception
  {
    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
    connection.setReadTimeout(10000);
    // A Range from an offset asks for the rest of the file; the caller passes 206 as the expected
    // status then, and 200 for the whole file.
    if (from > 0)
      connection.setRequestProperty("Range", "bytes=" + from + "-");
    assertEquals(expectStatus, connection.getResponseCode());
    try (InputStream in = connection.getInputStream())
    {
      // Reads until the stream ends, so the whole body comes back as one array.
      return in.readAllBytes();
    }
  }

  /** Takes the loopback port unless something else holds it already; either way the app can't have it. */
  private static void occupy(List<ServerSocket> held, int port)
  {
    try
    {
      ServerSocket socket = new ServerSocket();
      socket.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port));
      // Sockets kept in held stay open until the test's finally closes them.
      held.add(socket);
    }
    catch (IOException taken)
    {
      // held by another process
    }
  }

  @Test
  public void songComesThroughTheProxyFromTheMusicServer() throws Exception
  {
    // the proxy's usual ports are all taken (other apps, other test JVMs): it starts on another one
    List<ServerSocket> held = new ArrayList<>();
    for (int port : new int[] {10999, 11999, 22999, 8180, 32999})
      occupy(held, port);
    try
    {
      play();
    }
    finally
    {
      // Closed in finally, so the ports are freed even when play fails.
      for (ServerSocket socket : held)
        socket.close();
    }
  }

  private static void play() throws Exception
  {
    // The music server is running before the app starts, so the config fetch when the connection
    // service binds can reach it.
    AppDriver.startMusicServer();
    AppDriver app = AppDriver.start();
    AtomicReference<String> given = new AtomicReference<>();
    // The provider records the data source the app gave Robolectric's media player and reports
    // media of 30000 ms with no preparation delay, so playback can start.
    ShadowMediaPlayer.setMediaInfoProvider(source -> {
      given.set(ReflectionHelpers.getField(source, "dataSource"));
      return new ShadowMediaPlayer.MediaInfo(30000, 0);
    });
    bindService(app, QQPlayerService.class);
    bindService(app, ConnectionService.class);
    MusicPlayerManager manager = MusicPlayerManager.getInstance();
    // hasServer turns true once the music server's config has arrived.
    app.runUntil("the music server's config", 15000, () -> ConfigManager2.getInstance().hasServer());

    manager.playMusic(SONG);
    app.runUntil("the song playing", 15000, manager::isMusicPlaying);
    String url = given.get();
    assertTrue(url, url.startsWith("http://127.0.0.1:") && url.contains("target=" + java.net.URLEncoder.encode(SONG,
        "UTF-8")));

    byte[] held;
    // This resource must hold the same bytes as the file the music server serves for the song.
    try (InputStream in = SongProxyTest.class.getResourceAsStream("/musicserver/harbour.wav"))
    {
      held = in.readAllBytes();
    }
    assertArrayEquals(held, playerReads(url, 0, 200));
    // From offset 1000 the proxy must answer 206 with bytes 1000 to the end, matching the copied
    // range.
    assertArrayEquals(Arrays.copyOfRange(held, 1000, held.length), playerReads(url, 1000, 206));
  }
}
