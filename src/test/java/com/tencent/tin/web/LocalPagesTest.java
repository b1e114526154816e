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
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Pages on outside hosts load from this machine: both web screens load the page of that name from the app's assets
 * (tin.web.pages, on by default), and the music page's bridge calls, as its script builds them, are answered; set
 * empty, the outside page loads as given.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalPagesTest
{
  /** The url the page's call(method, args) builds, handed to the web view's client as the web view would. */
  private static void call(WebView web, String method, JSONObject args)
  {
    String url = "jsbridge://music/" + method + "?p=" + Uri.encode(args.toString());
    assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url));
  }

  private static String script(WebView web)
  {
    return shadowOf(web).getLastEvaluatedJavascript();
  }

  @Test
  public void outsidePagesLoadFromThisMachine() throws Exception
  {
    AppDriver app = AppDriver.start();
    MainTabActivity tabs = app.signInWithQq();
    String outside = "http://music.example/m/mqzsearch.html?entry=huabao&_wv=2";
    AppContext.getIntentManager().openLink(tabs, "weget://app/openweb?url=" + Uri.encode(outside));
    WebViewActivity music = app.waitFor(WebViewActivity.class, 3000);
    WebView web = (WebView) music.findViewById(ViewIds.WebViewContainer);
    assertEquals("file:///android_asset/pages/mqzsearch.html?entry=huabao&_wv=2", shadowOf(web).getLastLoadedUrl());

    String page;
    try (InputStream in = app.app.getAssets().open("pages/mqzsearch.html"))
    {
      page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }
    JSONObject song = new JSONArray(page.substring(page.indexOf("id=\"songs\">") + 11,
        page.indexOf("</script>"))).getJSONObject(0);

    // on load the page asks for the player's state; a song's pick button picks it
    assertTrue(page.contains("'jsbridge://music/' + method + '?p=' + encodeURIComponent(JSON.stringify(args))"));
    assertTrue(page.contains("call('musicStateChange', {isOpen: 1, callback: 'onState'})")
        && page.contains("function onState(result)"));
    call(web, "musicStateChange", new JSONObject().put("isOpen", 1).put("callback", "onState"));
    assertTrue(script(web), script(web).contains("window[\"onState\"]") && script(web).contains("\"state\""));
    assertTrue(page.contains("call('musicSelect', song(i, 'onSelect'))") && page.contains("function onSelect("));
    call(web, "musicSelect", new JSONObject(song.toString()).put("callback", "onSelect"));
    assertTrue(script(web), script(web).contains("window[\"onSelect\"]"));
    app.run(300);
    Intent picked = shadowOf(music).getResultIntent();
    assertEquals(Activity.RESULT_OK, shadowOf(music).getResultCode());
    assertEquals(song.getString("name"), picked.getStringExtra("MUSIC_NAME"));
    assertEquals(song.getLong("singerId"), picked.getLongExtra("MUSIC_SINGERID", 0));
    assertEquals(song.getString("playUrl"), picked.getStringExtra("MUSIC_URL"));

    // the link router's web screen too; with the setting empty the outside page loads as given
    AppContext.getIntentManager().openLink(app.current(), "http://pages.example/docs/help_1.html?v=2");
    TinWebViewActivity help = app.waitFor(TinWebViewActivity.class, 3000);
    assertEquals("file:///android_asset/pages/help_1.html?v=2",
        shadowOf((WebView) help.findViewById(ViewIds.GroupWebViewContainer)).getLastLoadedUrl());
    System.setProperty("tin.web.pages", "");
    try
    {
      AppContext.getIntentManager().openLink(help, "http://pages.example/docs/help_1.html?v=2");
      app.runUntil("a second help page", 3000, () -> app.current() instanceof TinWebViewActivity && app.current() != help);
      assertEquals("http://pages.example/docs/help_1.html?v=2",
          shadowOf((WebView) app.current().findViewById(ViewIds.GroupWebViewContainer)).getLastLoadedUrl());
    }
    finally
    {
      System.clearProperty("tin.web.pages");
    }
  }
}
