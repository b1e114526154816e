/*
 * Opens outside pages through the app's link router and checks which URL each web screen actually
 * loads: the asset copy under pages, with the query kept and the music server's address appended
 * as musicServer. The music page's source is then read from the assets and checked for the script
 * pieces it relies on, and for holding none of the server's song names. Its bridge calls are
 * replayed through the web view client by call, whose URLs mirror the page's own, and the answers
 * are read from the last script the web view ran. Last, the tin.web.pages property is set empty so
 * the outside URL loads unchanged, and cleared in finally so later tests get the default.
 */
package com.tencent.tin.web;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.ViewIds;
import com.tencent.tin.module.maintab.ui.MainTabActivity;
import com.tencent.tin.testing.AppDriver;
import com.tencent.tin.web.ui.TinWebViewActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Pages on outside hosts load from this machine: both web screens load the page of that name from the app's assets
 * (tin.web.pages, on by default); the music page lists the music server's songs, and its bridge calls, as its script
 * builds them, are answered; set empty, the outside page loads as given.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalPagesTest
{
  /** The url the page's call(method, args) builds, handed to the web view's client as the web view would. */
  private static void call(WebView web, String method, JSONObject args)
  {
    // Built as the page's script builds it: music as the plugin, the method as the path, and the
    // JSON arguments percent-encoded as the single p parameter.
    String url = "jsbridge://music/" + method + "?p=" + Uri.encode(args.toString());
    // true from shouldOverrideUrlLoading means the client handled the bridge URL itself instead of
    // letting the web view navigate.
    assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url));
  }

  private static String script(WebView web)
  {
    // Only the latest script run in the web view, so each call's answer must be checked before the
    // next call replaces it.
    return shadowOf(web).getLastEvaluatedJavascript();
  }

  @Test
  public void outsidePagesLoadFromThisMachine() throws Exception
  {
    // Started before the app so its address can be appended to the local pages the screens load.
    String server = AppDriver.startMusicServer();
    AppDriver app = AppDriver.start();
    MainTabActivity tabs = app.signInWithQq();
    String outside = "http://music.example/m/mqzsearch.html?entry=huabao&_wv=2";
    // The outside address is encoded so that its own query survives as the value of the url
    // parameter.
    AppContext.getIntentManager().openLink(tabs, "weget://app/openweb?url=" + Uri.encode(outside));
    WebViewActivity music = app.waitFor(WebViewActivity.class, 3000);
    WebView web = (WebView) music.findViewById(ViewIds.WebViewContainer);
    // Host and path are dropped, the file name maps into the pages asset folder, and the original
    // query is kept with musicServer, encoded, added last.
    assertEquals("file:///android_asset/pages/mqzsearch.html?entry=huabao&_wv=2&musicServer=" + Uri.encode(server),
        shadowOf(web).getLastLoadedUrl());

    String page;
    try (InputStream in = app.app.getAssets().open("pages/mqzsearch.html"))
    {
      page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }
    // the page lists what the music server serves, and carries no copy of it
    assertTrue(page.contains("new URLSearchParams(location.search).get('musicServer')")
        && page.contains("xhr.open('GET', server.replace(/\\/$/, '') + '/songs')")
        && page.contains("songs = JSON.parse(xhr.responseText)"));
    JSONArray songs;
    try (InputStream in = new URL(server + "/songs").openStream())
    {
      songs = new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
    }
    // Every song name the server returns must be absent from the page, so the list the page shows
    // can only come from the server.
    for (int i = 0; i < songs.length(); i++)
      assertFalse(songs.getJSONObject(i).getString("name"), page.contains(songs.getJSONObject(i).getString("name")));
    // a song as the page's song(i, callback) hands it to the plugin
    JSONObject song = new JSONObject(songs.getJSONObject(songs.length() - 1).toString());
    assertTrue(page.contains("s.singerid = s.singerId;"));
    // singerid is added beside singerId, as the page's own line checked just above does.
    song.put("singerid", song.get("singerId"));

    // on load the page asks for the player's state; a song's pick button picks it
    assertTrue(page.contains("'jsbridge://music/' + method + '?p=' + encodeURIComponent(JSON.stringify(args))"));
    assertTrue(page.contains("call('musicStateChange', {isOpen: 1, callback: 'onState'})")
        && page.contains("function onState(result)"));
    // Replays the page's on-load state request; the answer must call the page's onState with a
    // state field.
    call(web, "musicStateChange", new JSONObject().put("isOpen", 1).put("callback", "onState"));
    assertTrue(script(web), script(web).contains("window[\"onState\"]") && script(web).contains("\"state\""));
    assertTrue(page.contains("call('musicSelect', song(i, 'onSelect'))") && page.contains("function onSelect("));
    // The song copy plus the onSelect callback is what the page's song helper would send for the
    // pick button.
    call(web, "musicSelect", new JSONObject(song.toString()).put("callback", "onSelect"));
    assertTrue(script(web), script(web).contains("window[\"onSelect\"]"));
    // 300 ms for the pick to finish the screen with its result.
    app.run(300);
    Intent picked = shadowOf(music).getResultIntent();
    assertEquals(Activity.RESULT_OK, shadowOf(music).getResultCode());
    assertEquals(song.getString("name"), picked.getStringExtra("MUSIC_NAME"));
    // The default 0 would only pass if the song's singerId were itself 0.
    assertEquals(song.getLong("singerId"), picked.getLongExtra("MUSIC_SINGERID", 0));
    assertEquals(song.getString("playUrl"), picked.getStringExtra("MUSIC_URL"));

    // the link router's web screen too; with the setting empty the outside page loads as given
    AppContext.getIntentManager().openLink(app.current(), "http://pages.example/docs/help_1.html?v=2");
    TinWebViewActivity help = app.waitFor(TinWebViewActivity.class, 3000);
    // The link router's own web screen maps the same way and also appends musicServer.
    assertEquals("file:///android_asset/pages/help_1.html?v=2&musicServer=" + Uri.encode(server),
        shadowOf((WebView) help.findViewById(ViewIds.GroupWebViewContainer)).getLastLoadedUrl());
    // Empty turns the local mapping off; the very next open already sees it.
    System.setProperty("tin.web.pages", "");
    try
    {
      AppContext.getIntentManager().openLink(help, "http://pages.example/docs/help_1.html?v=2");
      // Waits for a new help screen, not the one already open, since both are TinWebViewActivity.
      app.runUntil("a second help page", 3000, () -> app.current() instanceof TinWebViewActivity && app.current() != help);
      assertEquals("http://pages.example/docs/help_1.html?v=2",
          shadowOf((WebView) app.current().findViewById(ViewIds.GroupWebViewContainer)).getLastLoadedUrl());
    }
    finally
    {
      // Cleared rather than set back to a value, so the default applies again for other tests.
      System.clearProperty("tin.web.pages");
    }
  }
}
