/*
 * Drives a signed-in app through the profile tab, the settings and the video setting, and ends on
 * the tap on the all-networks choice that should produce a report. It then moves the main looper
 * clock forward and polls the in-process server's received reports until that click appears. The
 * system property is set before the class's tests and cleared after them, so every test here runs
 * with full sampling. The order start, sign in, clicks, idle, poll matters: the batch leaves only
 * once the looper clock has passed the agent's delay.
 */
package com.tencent.tin.report;

import MELTALIO.ReportInfo;

import com.tencent.tin.R;
import com.tencent.tin.module.module_profile.profile.controller.ProfileFragment;
import com.tencent.tin.setting.activity.SettingActivity;
import com.tencent.tin.setting.activity.VideoSettingActivity;
import com.tencent.tin.testing.AppDriver;
import com.tencent.wns.client.ServerBridge;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import server.Server;

/**
 * With the server's configuration sampling every client (ReportConfig/ClickReportSampleRate 1, handed over when the
 * WNS client connects), a user's click is batched and reaches the server's kept statistics (AppReport).
 */
@RunWith(RobolectricTestRunner.class)
public class ClickStatisticTest
{
  /**
   * Key of the system property from which the server side reads its sample rate; defaultRate
   * clears it so later test classes in the same JVM see the default again.
   */
  private static final String RATE = "tin.server.config.ReportConfig.ClickReportSampleRate";

  /** The server's configuration goes to the app when its WNS client connects, as the app starts. */
  @BeforeClass
  public static void sampleEveryClient()
  {
    System.setProperty(RATE, "1");
  }

  @AfterClass
  public static void defaultRate()
  {
    System.clearProperty(RATE);
  }

  @Test
  public void aClickReachesTheServerStatistics()
  {
    AppDriver app = AppDriver.start();
    app.signInWithQq();
    // run(1000) gives the tab switch a second of simulated time, so ProfileFragment exists before
    // app.fragment looks it up.
    app.click(R.id.tab_3).run(1000);
    // Same steps as VideoSettingTest.openSettings, written out here.
    app.fragment(ProfileFragment.class).getView().findViewById(R.id.bar_left_button_setting).performClick();
    app.waitFor(SettingActivity.class, 3000);
    app.click(R.id.btn_play);
    app.waitFor(VideoSettingActivity.class, 3000);
    // This is the click whose report the poll below looks for.
    app.click(R.id.btn_all);

    // The registry returns the in-process server the client talks to; the cast expects it to be a
    // Server.
    Server server = (Server) ServerBridge.Registry.get();
    // the agent sends its first batch 30 s after its first entry, later ones 60 s after
    ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
    // Polls for up to 60000 ms of driver time; a report matches only when its event is 1 and its
    // action map holds "105" at key 1 and "1" at key 2.
    app.runUntil("the click in the server's statistics", 60000, () -> {
      for (ReportInfo info : server.reports())
        if (info.event == 1 && "105".equals(info.actionDataMap.get(1)) && "1".equals(info.actionDataMap.get(2)))
          return true;
      return false;
    });
  }
}
