/*
 * Sets up the music services the same way as the focus test, opens b6, and follows its song
 * through one session. The intro button starts the song, and the playing and not-playing buttons
 * pause and resume it. The thumbnails screen (menu item 10) pauses it until that screen closes.
 * Pressing back leaves the story and stops the song, and a second opening plays it at once. Each
 * step polls the manager's play state as a string, and some steps also check which music button is
 * visible.
 */
package com.tencent.tin.detail;

import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.view.View;

import com.tencent.miniqqmusic.basic.audio.QQPlayerService;
import com.tencent.miniqqmusic.basic.net.ConnectionService;
import com.tencent.miniqqmusic.basic.serverconfig.ConfigManager2;
import com.tencent.tin.module.detail.DetailViewIds;
import com.tencent.tin.module.detail.ui.BoardBatchDetailActivity;
import com.tencent.tin.module.detail.ui.BoardBatchPhotoActivity;
import com.tencent.tin.music.service.MusicPlayerManager;
import com.tencent.tin.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A story whose board carries a song: the first time, the song's intro starts it; the story's music button pauses and
 * resumes it, and so do a screen opened over the story and the way back; leaving the story stops it, and the next story
 * with the song plays it when opened.
 */
@RunWith(RobolectricTestRunner.class)
public class StoryMusicTest
{
  /** As the system would: binding one of the music library's services connects the service's own binder. */
  private static void bindService(AppDriver app, Class<? extends android.app.Service> cls)
  {
    Intent intent = new Intent(app.app, cls);
    IBinder binder = Robolectric.buildService(cls, intent).create().get().onBind(intent);
    shadowOf(app.app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app.app, cls),
        binder);
  }

  private static MusicPlayerManager music()
  {
    return MusicPlayerManager.getInstance();
  }

  private static String state()
  {
    return MusicPlayerManager.stateToString(MusicPlayerManager.getPlayState());
  }

  private static boolean shown(AppDriver app, int id)
  {
    // A missing id in the current screen throws a NullPointerException rather than giving false.
    return app.current().findViewById(id).getVisibility() == View.VISIBLE;
  }

  @Test
  public void storySongPlaysPausesAndStopsWhenLeft()
  {
    AppDriver.startMusicServer();
    AppDriver app = AppDriver.start();
    bindService(app, QQPlayerService.class);
    bindService(app, ConnectionService.class);
    // Songs report a 30000 ms duration, so the song keeps going through every step.
    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(30000, 0));
    app.signInWithQq();
    // the music library takes its config from the music server once its services are bound
    music();
    app.runUntil("the music config", 10000, () -> ConfigManager2.getInstance().hasServer());

    Story.open(app, "b6");
    // Before any tap, the intro button shows and nothing plays.
    assertTrue(shown(app, DetailViewIds.detail_music_intro));
    assertFalse(music().isMusicPlaying());
    app.click(DetailViewIds.detail_music_intro);
    app.runUntil("the story's song playing", 10000, () -> "playing".equals(state()));
    // The song now playing is the one this story carries.
    assertEquals("http://ws.stream.music.example/harbour.wav", MusicPlayerManager.getCurrentSong().path);

    app.click(DetailViewIds.detail_music_playing);
    app.runUntil("the song paused", 5000, () -> "paused".equals(state()));
    // Once paused, the not-playing button shows, and tapping it resumes.
    assertTrue(shown(app, DetailViewIds.detail_music_not_play));
    app.click(DetailViewIds.detail_music_not_play);
    app.runUntil("the song playing again", 5000, () -> "playing".equals(state()));

    // a screen opened over the story pauses its song; back in the story, it plays on
    Story.menu(app, 10);
    BoardBatchPhotoActivity photos = app.waitFor(BoardBatchPhotoActivity.class, 3000);
    app.runUntil("the song paused under the thumbnails", 5000, () -> "paused".equals(state()));
    photos.finish();
    app.runUntil("the song playing back in the story", 5000, () -> "playing".equals(state()));

    // leaving the story stops its song; opened again, the story plays it at once
    app.current().onBackPressed();
    app.runUntil("the story left", 5000, () -> app.find(BoardBatchDetailActivity.class) == null);
    // Stopped means neither playing nor paused, so a mere pause would not pass this wait.
    app.runUntil("the song stopped", 5000, () -> !music().isMusicPlaying() && !"paused".equals(state()));
    Story.open(app, "b6");
    app.runUntil("the song playing on opening", 10000, () -> "playing".equals(state()));
    // The second opening needs no intro tap, and the playing button shows.
    assertTrue(shown(app, DetailViewIds.detail_music_playing));
  }
}
