/*
 * Shares story b1 through two menu entries, then polls the test server's received reports until
 * one matches each target, failing after 60 seconds. A system property set before the class forces
 * the click sample rate to 1 so every statistic is sent. The property is cleared after the class
 * so it does not carry over into later test classes.
 */
package com.tencent.tin.detail;

import MELTALIO.ReportInfo;

import com.tencent.tin.testing.AppDriver;
import com.tencent.wns.client.ServerBridge;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import server.Server;

/**
 * WeChat answers a story shared to a chat or to Moments through the app's WXEntryActivity; the story counts each
 * answered share in its statistics (code 513, target "1" chat, "2" Moments), which reach the server.
 */
@RunWith(RobolectricTestRunner.class)
public class WeChatShareResultTest
{
  @Test
  public void answeredSharesAreCountedByTarget()
  {
    AppDriver app = Story.signedIn();
    Story.open(app, "b1");
    Story.menu(app, 3);
    Story.menu(app, 4);
    app.runUntil("the chat and Moments shares reported", 60000, () -> shared("1") && shared("2"));
  }

  /** The server's configuration samples every click statistic; the app reads it as it starts. */
  @BeforeClass
  public static void sampleAllClicks()
  {
    System.setProperty("tin.server.config.ReportConfig.ClickReportSampleRate", "1");
  }

  @AfterClass
  public static void forgetConfig()
  {
    System.clearProperty("tin.server.config.ReportConfig.ClickReportSampleRate");
  }

  private static boolean shared(String target)
  {
    // The bridge's registered instance is the test Server, whose reports() lists every ReportInfo
    // received so far.
    List<ReportInfo> reports = ((Server) ServerBridge.Registry.get()).reports();
    // A report matches only with "513" at key 0, the target at key 2 and "b1" at key 6; reports
    // with a null action map are skipped.
    for (ReportInfo info : reports)
      if (info.actionDataMap != null && "513".equals(info.actionDataMap.get(0)) && target.equals(info.actionDataMap.get(2))
          && "b1".equals(info.actionDataMap.get(6)))
        return true;
    return false;
  }
}
