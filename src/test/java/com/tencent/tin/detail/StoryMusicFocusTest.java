/*
 * Starts the music server and binds the music library's player and connection services by hand,
 * then signs in and waits for the music config. It plays b6's song from the intro button. Then it
 * takes the audio focus listener the app last requested with the AudioManager and calls it
 * directly, first with a transient loss and then with a gain. The play state must turn to paused
 * and then back to playing.
 */
package com.tencent.tin.detail;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.IBinder;

import com.tencent.miniqqmusic.basic.audio.QQPlayerService;
import com.tencent.miniqqmusic.basic.net.ConnectionService;
import com.tencent.miniqqmusic.basic.serverconfig.ConfigManager2;
import com.tencent.tin.module.detail.DetailViewIds;
import com.tencent.tin.music.service.MusicPlayerManager;
import com.tencent.tin.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import static org.robolectric.Shadows.shadowOf;

/**
 * A story's song while another app takes the sound for a while (a call): the song pauses, and plays on when the sound
 * comes back.
 */
@RunWith(RobolectricTestRunner.class)
public class StoryMusicFocusTest
{
  private static void bindService(AppDriver app, Class<? extends android.app.Service> cls)
  {
    Intent intent = new Intent(app.app, cls);
    // Creates the real service under Robolectric and registers the binder from its onBind, so a
    // later bindService for this intent connects to that binder.
    IBinder binder = Robolectric.buildService(cls, intent).create().get().onBind(intent);
    shadowOf(app.app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app.app, cls),
        binder);
  }

  private static String state()
  {
    // The waits compare this string with "playing" and "paused".
    return MusicPlayerManager.stateToString(MusicPlayerManager.getPlayState());
  }

  @Test
  public void aSongPausesWhileAnotherAppTakesTheSound()
  {
    AppDriver.startMusicServer();
    AppDriver app = AppDriver.start();
    bindService(app, QQPlayerService.class);
    bindService(app, ConnectionService.class);
    // Songs report a 30000 ms duration, so the song is still running while focus is lost and
    // regained.
    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(30000, 0));
    app.signInWithQq();
    // The manager is obtained before the config is awaited, the same order StoryMusicTest keeps.
    MusicPlayerManager.getInstance();
    app.runUntil("the music config", 10000, () -> ConfigManager2.getInstance().hasServer());
    Story.open(app, "b6");
    app.click(DetailViewIds.detail_music_intro);
    app.runUntil("the story's song playing", 10000, () -> "playing".equals(state()));

    // the system tells the app that a call takes the sound for a while, then gives it back
    AudioManager audio = (AudioManager) app.app.getSystemService(Context.AUDIO_SERVICE);
    // Only the latest focus request is read, so this must come after the song has started.
    AudioManager.OnAudioFocusChangeListener focus = shadowOf(audio).getLastAudioFocusRequest().listener;
    focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
    app.runUntil("the song paused for the call", 5000, () -> "paused".equals(state()));
    focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
    app.runUntil("the song playing after the call", 5000, () -> "playing".equals(state()));
  }
}
