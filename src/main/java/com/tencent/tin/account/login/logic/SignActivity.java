/*
 * Full-screen activity hosting login, whose starting fragment is CoverAuthFragment. It applies
 * fade animations on entry and on finish, hides the status bar, and turns the back key into an app
 * exit through ExitHelper rather than a return to an earlier screen.
 */
package com.tencent.tin.account.login.logic;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.tencent.tin.account.login.ui.CoverAuthFragment;
import com.tencent.tin.base.ui.TinFragmentActivity;
import com.tencent.tin.common.ExitHelper;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.module.drawable.AnimRes;

public class SignActivity extends TinFragmentActivity
{
  private static final String TAG = SignActivity.class.getSimpleName();
  public static final String FADE_IN_TAG = TAG + "._fade_in";
  public static final String EXTRA_FROM_GUIDE = TAG + "._from_guide";

  @Override
  protected void onCreate(Bundle bundle) {
    overridePendingTransition(AnimRes.activity_fade_in, AnimRes.activity_fade_out);
    // Null is passed instead of bundle, so the superclass gets no saved state to restore; bundle
    // is only inspected for the log below.
    super.onCreate(null);

    if (bundle == null)
      Logger.d(TAG, "SignActivity onCreate savedInstanceState null");
    else {
      Logger.d(TAG, "SignActivity onCreate savedInstanceState not null");
    }

    // FLAG_FULLSCREEN hides the status bar over the login cover.
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
  }

  @Override
  protected Class<? extends Fragment> getInitialFragmentClass()
  {
    return CoverAuthFragment.class;
  }

  @Override
  protected void onResume() {
    super.onResume();
    Logger.d(TAG, "SignActivity onResume");
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Key code 4 is KEYCODE_BACK; returning true marks the key event as consumed.
    if (keyCode == 4) {
      ExitHelper.exit(this);
      return true;
    }
    // Other keys are handed to the superclass's onKeyUp handler.
    return super.onKeyUp(keyCode, event);
  }

  @Override
  public void finish()
  {
    super.finish();
    // Called right after super.finish so the fade animations replace the default exit transition.
    overridePendingTransition(AnimRes.activity_fade_in, AnimRes.activity_fade_out);
  }
}
