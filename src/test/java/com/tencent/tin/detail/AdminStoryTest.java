/*
 * Signs in as an account the server treats as an admin, opens story b1, picks a menu entry and
 * confirms it, then reopens the story until its detail load fails. failed() reads the detail
 * fragment's private detailFailed flag by reflection. The system properties set at the start are
 * cleared after each test, so later tests sign in with the default account.
 */
package com.tencent.tin.detail;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.tencent.tin.module.detail.ui.BoardBatchDetailActivity;
import com.tencent.tin.module.detail.ui.BoardBatchDetailFragment;
import com.tencent.tin.module.maintab.ui.MainTabActivity;
import com.tencent.tin.proxy.detail.DetailProxyInterface;
import com.tencent.tin.testing.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** An admin makes another user's story visible to its owner only: it can no longer be opened by others. */
@RunWith(RobolectricTestRunner.class)
public class AdminStoryTest
{
  @Test
  public void onlyMeHidesTheStoryFromOthers()
  {
    // the QQ account "story-admin" signs in as uin 856176640 (the WNS stand-in derives it), which the server takes as an admin
    System.setProperty("tin.qq.account", "story-admin");
    System.setProperty("tin.server.admins", "856176640");
    AppDriver app = Story.signedIn();
    // b1 opens with two photos first, so a later failure comes from the menu action and not from a
    // story that never loaded.
    assertEquals(2, Story.open(app, "b1").photoNum);
    Story.menu(app, 12);
    AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
    confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

    boolean hidden = false;
    // Up to 10 rounds, each closing the detail screen and opening b1 again from the main tabs,
    // because one reopen may come before the server has applied the change.
    for (int i = 0; i < 10 && !hidden; i++)
    {
      app.run(500);
      app.find(BoardBatchDetailActivity.class).finish();
      app.run(300);
      // The mark is taken before opening, so Story.answered only counts answers that came after
      // it.
      int mark = Story.logMark();
      Bundle bundle = new Bundle();
      bundle.putString("BATCHID", "b1");
      DetailProxyInterface.getInstance().openDetail(app.find(MainTabActivity.class), bundle);
      // the server's answer, not the copy of the story the device kept, which shows first
      app.runUntil("the story's answer", 30000, () -> failed(app) || Story.batch(app) != null && Story.batch(app).pageList != null && Story.answered(mark));
      hidden = failed(app);
    }
    assertTrue(hidden);
  }

  @After
  public void forgetAccount()
  {
    System.clearProperty("tin.qq.account");
    System.clearProperty("tin.server.admins");
  }

  private static boolean failed(AppDriver app)
  {
    BoardBatchDetailFragment fragment = app.fragment(BoardBatchDetailFragment.class);
    // No fragment yet means no detail has loaded, which counts as not failed.
    if (fragment == null)
      return false;
    try
    {
      Field f = BoardBatchDetailFragment.class.getDeclaredField("detailFailed");
      f.setAccessible(true);
      return f.getBoolean(fragment);
    }
    catch (ReflectiveOperationException e)
    {
      // A missing field fails the test as an error instead of returning false, which would read as
      // a story that is not hidden.
      throw new AssertionError(e);
    }
  }
}
