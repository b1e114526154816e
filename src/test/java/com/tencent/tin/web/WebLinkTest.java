/*
 * Opens the web-page link with no url parameter from the main tabs and checks, after 300 ms, that
 * the current screen is still the very same tabs instance.
 */
package com.tencent.tin.web;

import com.tencent.tin.common.AppContext;
import com.tencent.tin.module.maintab.ui.MainTabActivity;
import com.tencent.tin.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertSame;

/** A link to a web page that gives no address opens no page, and the app stays where it is. */
@RunWith(RobolectricTestRunner.class)
public class WebLinkTest
{
  @Test
  public void aWebLinkWithoutAnAddressOpensNoPage()
  {
    AppDriver app = AppDriver.start();
    MainTabActivity tabs = app.signInWithQq();
    AppContext.getIntentManager().openLink(tabs, "weget://app/openweb");
    app.run(300);
    // assertSame, so even a freshly opened main tabs screen would fail.
    assertSame(tabs, app.current());
  }
}
