/*
 * Drives the music search page through its JavaScript bridge without running any script. call
 * hands jsbridge urls to the web view's client, and assertions read the JavaScript the app
 * evaluates back into the page. bindPlayerService must run before the story maker starts, so that
 * binding QQPlayerService connects to a real service binder. The test plays a song from the page,
 * selects it back into the story maker, and then pauses and resumes it through the maker's song
 * menu via menu.
 */
package com.tencent.tin.story;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.webkit.WebView;

import com.tencent.miniqqmusic.basic.audio.QQPlayerService;
import com.tencent.tin.common.ViewIds;
import com.tencent.tin.module.page_editor.PageEditorIds;
import com.tencent.tin.module.page_editor.ui.StoryMakerActivity;
import com.tencent.tin.music.service.MusicPlayerManager;
import com.tencent.tin.testing.AppDriver;
import com.tencent.tin.web.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Music page: the story maker opens the music search page; the page's bridge calls reach the "music" plugin, its
 * answers reach the page, and the song picked there comes back to the story maker, which plays it.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicPickTest
{
  /**
   * The callback field names the JavaScript function the app answers; musicSelect reuses this song
   * with cb2 so its answer can be told apart from the earlier one.
   */
  private static final String SONG = "{\"songId\":\"101\",\"name\":\"Harbour Song\",\"singer\":\"Gulls\","
      + "\"singerId\":\"7\",\"singerid\":\"7\",\"type\":\"0\",\"playUrl\":\"file:///android_asset/none.mp3\",\"callback\":\"cb1\"}";

  /** The page calls the bridge the way its script would: the web view hands the url to the app's client. */
  private static void call(WebView web, String method, String json)
  {
    // The method becomes the path after the music host, and the JSON is passed encoded in the p
    // query parameter.
    String url = "jsbridge://music/" + method + "?p=" + Uri.encode(json);
    // A true result means the app's client took the url as a bridge call instead of letting the
    // web view load it.
    assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url));
  }

  /** As the system would: binding the app's player service connects the service's own binder. */
  static void bindPlayerService(AppDriver app)
  {
    Intent intent = new Intent(app.app, QQPlayerService.class);
    // Builds and creates the real service and takes the binder its onBind returns for this intent.
    IBinder binder = Robolectric.buildService(QQPlayerService.class, intent).create().get().onBind(intent);
    // Every media source reports a 30000 ms duration and no preparation delay, so the shadow
    // player can start playing.
    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(30000, 0));
    // Registers the binder so that a later bindService for this intent connects to it, as the
    // system would.
    shadowOf(app.app).setComponentNameAndServiceForBindServiceForIntent(intent,
        new ComponentName(app.app, QQPlayerService.class), binder);
  }

  @Test
  public void songPickedOnMusicPagePlaysInStoryMaker()
  {
    AppDriver app = Stories.start();
    // Bound before the story maker starts, so the music manager's connection finds the service.
    bindPlayerService(app);
    app.signInWithQq();
    StoryMakerActivity maker = Stories.newStory(app);
    app.click(PageEditorIds.music_add);
    WebViewActivity page = app.waitFor(WebViewActivity.class, 3000);
    WebView web = (WebView) page.findViewById(ViewIds.WebViewContainer);
    // The loaded url shows the story maker opened the search page rather than some other web page.
    assertTrue(shadowOf(web).getLastLoadedUrl().contains("mqzsearch.html"));

    // the page listens to the player's state, plays the song and hears it start
    call(web, "musicStateChange", "{\"isOpen\":1,\"callback\":\"onState\"}");
    call(web, "musicPlay", SONG);
    // The page's musicPlay call was answered through its cb1 callback.
    assertTrue(shadowOf(web).getLastEvaluatedJavascript().contains("\"cb1\""));
    // Playback starts later, so the test waits until the state listener onState has been told the
    // state is playing.
    Stories.await(app, "the page told the song plays",
        () -> shadowOf(web).getLastEvaluatedJavascript().contains("\"onState\"")
            && shadowOf(web).getLastEvaluatedJavascript().contains("\"playing\""));

    call(web, "musicSelect", SONG.replace("cb1", "cb2"));
    // The select call is answered through cb2 before the page closes.
    assertTrue(shadowOf(web).getLastEvaluatedJavascript().contains("\"cb2\""));
    app.run(500);
    // Selecting a song leaves the web page and returns to the same story maker.
    assertEquals(maker, app.current());
    assertEquals("Harbour Song", String.valueOf(((android.widget.TextView) maker.findViewById(
        PageEditorIds.text_music_info)).getText()));
    Stories.await(app, "the song playing", () -> MusicPlayerManager.getInstance().isMusicPlaying());

    // the song's menu in the story maker pauses it, and plays it again
    menu(app, maker, "\u6682\u505c\u97f3\u4e50");
    Stories.await(app, "the song paused", () -> !MusicPlayerManager.getInstance().isMusicPlaying());
    // Besides isMusicPlaying turning false, the manager's play state must read as paused, not
    // stopped.
    assertEquals("paused", MusicPlayerManager.stateToString(MusicPlayerManager.getPlayState()));
    menu(app, maker, "\u64ad\u653e\u97f3\u4e50");
    Stories.await(app, "the song playing again", () -> MusicPlayerManager.getInstance().isMusicPlaying());
  }

  /** Taps the song row of the story maker and the menu item with this text. */
  private static void menu(AppDriver app, StoryMakerActivity maker, String item)
  {
    // Tapping the song row opens a dialog menu; 200 ms lets it appear before ShadowDialog reads
    // the latest dialog.
    maker.findViewById(PageEditorIds.music_info).performClick();
    app.run(200);
    android.app.Dialog dialog = ShadowDialog.getLatestDialog();
    android.widget.TextView button = Stories.text(dialog.getWindow().getDecorView(), item);
    // The item text is the failure message, so a missing menu entry is named in the report.
    assertTrue(item, button != null);
    ((android.view.View) button).performClick();
    app.run(300);
  }
}
