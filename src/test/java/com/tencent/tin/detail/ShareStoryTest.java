/*
 * Opens b1 and works through the share items of its menu. QQ (item 2) is tried first without the
 * QQ package, which gives a toast, and again after that package is installed. QQ and Qzone (item
 * 1) count as done when the detail fragment logs their success messages. WeChat chat (3) and
 * Moments (4) count as done once the fragment's private share-id fields are set. Weibo (8) opens a
 * compose screen whose text must be filled in, and posting it must finish that screen with
 * RESULT_OK.
 */
package com.tencent.tin.detail;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.widget.EditText;

import com.tencent.tin.module.detail.ui.BoardBatchDetailFragment;
import com.tencent.tin.module.drawable.IdRes;
import com.tencent.tin.share.ui.ShareSinaActivity;
import com.tencent.tin.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShareStoryTest
{
  @Test
  public void sharesToQqQzoneWeChatMomentsAndWeibo()
  {
    AppDriver app = Story.signedIn();
    Story.open(app, "b1");

    Story.menu(app, 2);
    assertEquals("你还没有安装QQ哦", ShadowToast.getTextOfLatestToast());

    PackageInfo qq = new PackageInfo();
    qq.packageName = "com.tencent.mobileqq";
    shadowOf(app.app.getPackageManager()).installPackage(qq);
    // Counts the toasts before the second tap, so the check proves that no new toast appears once
    // the package is present.
    int toasts = ShadowToast.shownToastCount();
    Story.menu(app, 2);
    assertEquals(toasts, ShadowToast.shownToastCount());
    // the QQ stand-in answers success, and the story's own listener takes it
    assertTrue(logged("share qq suc"));
    Story.menu(app, 1);
    assertTrue(logged("share qzone suc"));

    // WeChat takes the message with the story's picture, for a chat or for Moments
    Story.menu(app, 3);
    app.runUntil("the WeChat share", 10000, () -> shareId(app, "wxSessionShareId") != null);
    Story.menu(app, 4);
    app.runUntil("the Moments share", 10000, () -> shareId(app, "wxTimelineShareId") != null);

    Story.menu(app, 8);
    ShareSinaActivity sina = app.waitFor(ShareSinaActivity.class, 3000);
    assertTrue(((EditText) sina.findViewById(IdRes.edit_text)).getText().length() > 0);
    app.click(IdRes.bar_right_button_confirm);
    app.runUntil("the weibo post", 30000, sina::isFinishing);
    assertEquals(Activity.RESULT_OK, shadowOf(sina).getResultCode());
  }

  /**
   * Looks for an exact message among all log lines under the fragment's tag.
   */
  private static boolean logged(String message)
  {
    return ShadowLog.getLogsForTag("BoardBatchDetailFragment").stream().anyMatch(l -> message.equals(l.msg));
  }

  private static String shareId(AppDriver app, String field)
  {
    try
    {
      Field f = BoardBatchDetailFragment.class.getDeclaredField(field);
      f.setAccessible(true);
      // Reads the fragment's private field by reflection; the waits treat null as not shared yet.
      // A missing field fails the test.
      return (String) f.get(app.fragment(BoardBatchDetailFragment.class));
    }
    catch (ReflectiveOperationException e)
    {
      throw new AssertionError(e);
    }
  }
}
