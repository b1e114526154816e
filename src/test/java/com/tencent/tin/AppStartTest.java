/*
 * Checks under Robolectric that the manifest's Application is TinRealApplication and has
 * registered itself with AppContext. It then launches the launcher activity and looks for a
 * SplashFragment among its fragments.
 */
package com.tencent.tin;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.tencent.tin.account.MainActivity;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.splash.SplashFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest
{
  @Test
  public void applicationStartsAndMainActivityShowsTheSplash()
  {
    Application app = RuntimeEnvironment.getApplication();
    assertTrue(app instanceof TinRealApplication);
    // onCreate hands the application to AppContext before anything else reads it.
    assertSame(app, AppContext.getApplication());

    Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    // setup drives the activity through create, start and resume, so fragments added in those
    // steps are present.
    MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    boolean splash = false;
    for (Fragment fragment : activity.getSupportFragmentManager().getFragments())
    {
      // Any one SplashFragment among the added fragments is enough to pass.
      splash |= fragment instanceof SplashFragment;
    }
    assertTrue("MainActivity shows SplashFragment", splash);
  }
}
