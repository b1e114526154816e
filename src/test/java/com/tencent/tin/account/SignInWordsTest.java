package com.tencent.tin.account;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import com.tencent.tin.account.login.logic.SignActivity;
import com.tencent.tin.module.drawable.IdRes;
import com.tencent.tin.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SignInWordsTest
{
  @Test
  public void theSignInButtonsShowTheirWords()
  {
    AppDriver app = AppDriver.start();
    Activity sign = app.waitFor(SignActivity.class, 10000);
    View qq = sign.findViewById(IdRes.QQAuthButton);
    app.runUntil("the sign-in screen is laid out", 5000, () -> qq.getWidth() > 0);
    assertWordOn(sign, "QQ", qq);
    assertWordOn(sign, "WeChat", sign.findViewById(IdRes.WeiXinAuthButton));
    assertWordOn(sign, "Browse", sign.findViewById(IdRes.login_anony_explore_into));
  }

  /** The word shows, readable in size, on the button: it covers the button's own area. */
  private static void assertWordOn(Activity activity, String word, View button)
  {
    TextView shown = AppDriver.findText(activity.getWindow().getDecorView(), word);
    assertNotNull("the sign-in screen shows " + word, shown);
    assertEquals(word, button.getContentDescription());
    Rect wordArea = area(shown);
    assertTrue(word + " has a size: " + wordArea, wordArea.width() > shown.getPaint().measureText(word) && wordArea.height() > 0);
    assertEquals(word + " lies on its button", area(button), wordArea);
  }

  private static Rect area(View view)
  {
    int[] at = new int[2];
    view.getLocationInWindow(at);
    return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
  }
}
