package com.tencent.tin.music;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.tencent.miniqqmusic.basic.audio.QQPlayerService;
import com.tencent.miniqqmusic.basic.net.ConnectionService;
import com.tencent.miniqqmusic.basic.serverconfig.ConfigManager2;
import com.tencent.tin.music.service.MusicPlayerManager;
import com.tencent.tin.testing.AppDriver;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A command handed to the player service with a start (here "pause", as a media control would send it) acts on the
 * song that plays, as the same command sent as a broadcast does; the play info a page asks for tells how far the song
 * has played, and the service, once ended, no longer listens for calls.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerStartCommandTest
{
  private static final String SONG = "http://ws.stream.music.example/harbour.wav";

  /** As the system would: binding one of the library's services connects the service's own binder. */
  private static <T extends android.app.Service> ServiceController<T> bindService(AppDriver app, Class<T> cls)
  {
    Intent intent = new Intent(app.app, cls);
    ServiceController<T> controller = Robolectric.buildService(cls, intent).create();
    IBinder binder = controller.get().onBind(intent);
    shadowOf(app.app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app.app, cls),
        binder);
    return controller;
  }

  private static String state()
  {
    return MusicPlayerManager.stateToString(MusicPlayerManager.getPlayState());
  }

  @Test
  public void aPauseCommandSentWithAStartPausesTheSong() throws Exception
  {
    AppDriver.startMusicServer();
    AppDriver app = AppDriver.start();
    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(30000, 0));
    ServiceController<QQPlayerService> player = bindService(app, QQPlayerService.class);
    bindService(app, ConnectionService.class);
    MusicPlayerManager manager = MusicPlayerManager.getInstance();
    app.runUntil("the music server's config", 15000, () -> ConfigManager2.getInstance().hasServer());
    manager.playMusic(SONG);
    app.runUntil("the song playing", 15000, () -> "playing".equals(state()));
    app.run(2000);

    // the system hands the service the start intent with the command
    player.withIntent(new Intent(app.app, QQPlayerService.class).putExtra("command", "pause")).startCommand(0, 1);
    app.runUntil("the song paused", 5000, () -> "paused".equals(state()));

    // a page asking what plays is told the song's length and how far it has played
    JSONObject info = manager.getPlayInfo();
    assertEquals(30000, info.getLong("total"));
    long played = info.getLong("curr");
    assertTrue("played " + played, played >= 2000 && played < 30000);

    // the system ends the service: it stops listening for calls
    TelephonyManager phone = (TelephonyManager) app.app.getSystemService(Context.TELEPHONY_SERVICE);
    assertEquals(PhoneStateListener.LISTEN_CALL_STATE, shadowOf(phone).getEventFlags());
    player.destroy();
    assertEquals(PhoneStateListener.LISTEN_NONE, shadowOf(phone).getEventFlags());
  }
}
