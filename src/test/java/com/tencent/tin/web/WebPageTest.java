/*
 * Opens an event page through the link router and works through its bridge in order: the page
 * loads from the app's assets, the account's cookies are set for the app's web domain, a received
 * title reaches the title bar, and data and ui bridge calls set share info and a title button,
 * open a new page in place and close the page. Bridge calls are replayed as URLs through the web
 * view client by call. The share menu's entry is found by its text with text and then climbed to
 * the first ancestor that has a click listener.
 */
package com.tencent.tin.web;

import android.app.Dialog;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.ViewIds;
import com.tencent.tin.module.maintab.ui.MainTabActivity;
import com.tencent.tin.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * In-app web page opened through the app's link router: it loads the page with the signed-in account's cookies,
 * shows its title, and the page's bridge calls reach the "ui" and "data" plugins, whose answers reach the page.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest
{
  /**
   * The _wv=0 query is expected to be carried unchanged into the local asset URL.
   */
  private static final String PAGE = "http://h5.example/event.html?_wv=0";

  private static void call(WebView web, String plugin, String method, String json)
  {
    // Same shape as the page's own bridge: plugin as the host, method as the path, and the JSON as
    // the encoded p parameter.
    String url = "jsbridge://" + plugin + "/" + method + "?p=" + Uri.encode(json);
    assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url));
  }

  private static TextView text(View root, String text)
  {
    // Depth first: a node is checked before its children, and only a TextView whose text equals
    // the given string exactly matches.
    if (root instanceof TextView && text.equals(String.valueOf(((TextView) root).getText())))
      return (TextView) root;
    if (root instanceof ViewGroup)
      for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
      {
        TextView found = text(((ViewGroup) root).getChildAt(i), text);
        if (found != null)
          return found;
      }
    // null when nothing in this subtree matches, which lets the loop above go on to the next
    // sibling.
    return null;
  }

  @Test
  public void pageLoadsWithCookiesAndItsPluginCallsAreAnswered()
  {
    AppDriver app = AppDriver.start();
    MainTabActivity tabs = app.signInWithQq();
    AppContext.getIntentManager().openLink(tabs, "weget://app/openweb?url=" + Uri.encode(PAGE));
    WebViewActivity page = app.waitFor(WebViewActivity.class, 3000);
    WebView web = (WebView) page.findViewById(ViewIds.WebViewContainer);
    // The outside host is swapped for the pages asset folder with the query kept; no musicServer
    // parameter is expected here.
    assertEquals("file:///android_asset/pages/event.html?_wv=0", shadowOf(web).getLastLoadedUrl());
    // Read for the app's web domain, not for the page's own host.
    String cookie = CookieManager.getInstance().getCookie("h5.qzone.qq.com");
    assertNotNull(cookie);
    // The signed-in account's id cookie must be among them; the cookie string is the failure
    // message.
    assertTrue(cookie, cookie.contains("get_qq_id="));

    // the page's title goes to the title bar
    shadowOf(web).getWebChromeClient().onReceivedTitle(web, "Spring event");
    // The title callback is fired directly on the web chrome client, as the web view would on
    // load.
    assertEquals("Spring event", ((TextView) page.findViewById(ViewIds.bar_title)).getText().toString());

    // the page's share info, and a title button whose tap makes its callback the page's share handler
    call(web, "data", "setShareInfo", "{\"url\":\"http://h5.example/event.html\",\"imageUrl\":\"\","
        + "\"shareBodyMap\":{\"0\":{\"title\":\"Spring event\",\"desc\":\"Come along\"}}}");
    // Sets the right title button's text, with onShare as the callback its tap hands to the page.
    call(web, "ui", "setTitleButtons", "{\"right\":{\"title\":\"Tell friends\",\"callback\":\"onShare\"}}");
    // 200 ms for the bridge's change to reach the title bar.
    app.run(200);
    TextView tell = (TextView) page.findViewById(ViewIds.bar_right_button_text);
    assertEquals("Tell friends", tell.getText().toString());
    tell.performClick();
    // sharing to QQ from the share menu tells the page
    page.findViewById(ViewIds.bar_right_button_share).performClick();
    // The share button opens a dialog; the latest shown dialog is taken as the share menu.
    Dialog menu = ShadowDialog.getLatestDialog();
    assertTrue(menu.isShowing());
    View qq = text(menu.getWindow().getDecorView(), "QQ");
    // The label itself need not be clickable; the walk ends at the first ancestor that has a click
    // listener.
    while (!qq.hasOnClickListeners())
      qq = (View) qq.getParent();
    qq.performClick();
    // 500 ms for the share to finish and the answer script to run.
    app.run(500);
    // The answer to the page names onShare, the callback set by the title button earlier.
    assertTrue(shadowOf(web).getLastEvaluatedJavascript(), shadowOf(web).getLastEvaluatedJavascript().contains("\"onShare\""));

    // a page the page opens in place loads from this machine too
    call(web, "ui", "openUrl", "{\"url\":\"http://h5.example/x.html?a=1\",\"target\":0}");
    // target 0 opens in place: the same web view loads the asset copy of the new page, query kept.
    assertEquals("file:///android_asset/pages/x.html?a=1", shadowOf(web).getLastLoadedUrl());

    // popBack closes the page
    call(web, "ui", "popBack", "{}");
    // 300 ms for the screen to finish.
    app.run(300);
    // Only checks that the web screen is gone, not which screen is now current.
    assertFalse(app.current() instanceof WebViewActivity);
  }
}
