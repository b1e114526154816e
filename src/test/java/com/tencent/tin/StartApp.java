/*
 * Runs the app for a set span instead of asserting anything. It launches the launcher intent, then
 * advances the main looper in 100 ms steps, and after each step it launches every activity the app
 * has asked to start. A lifecycle callback prints each activity as it is created and registers a
 * fragment callback on it, so the output lists the screens in the order they appeared.
 */
package com.tencent.tin;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.tencent.tin.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in its host, Robolectric (README: mvn test -Dtest=StartApp): the music server replacement is started
 * and the setting tin.music.server points the app at it (unless given), the manifest's Application is created,
 * the launcher activity is launched through the real classes, the main looper runs on as a device's clock would for
 * some seconds of its clock (-Dstart.seconds, default 20), and each activity and fragment that comes up is printed. Activities
 * the app starts are launched in turn.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp
{
  @Test
  public void run()
  {
    // An empty or absent tin.music.server means no server was given, so AppDriver starts one.
    if (System.getProperty("tin.music.server", "").isEmpty())
      AppDriver.startMusicServer();
    Application app = RuntimeEnvironment.getApplication();
    System.out.println("application: " + app.getClass().getName());
    app.registerActivityLifecycleCallbacks(new Printer());
    Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    launch(launch);
    long seconds = Long.getLong("start.seconds", 20);
    // With the default of 20 seconds, this is 200 steps of 100 ms of looper time.
    for (int tick = 0; tick < seconds * 10; tick++)
    {
      ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
      Intent next;
      // Started intents are drained after every step, so activities opened by other launched
      // activities are also picked up.
      while ((next = shadowOf(app).getNextStartedActivity()) != null)
      {
        launch(next);
      }
    }
  }

  private static void launch(Intent intent)
  {
    // Failures are printed, not thrown, so one activity that cannot be built does not end the run;
    // an intent with no component fails here too.
    try
    {
      Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
      Robolectric.buildActivity(cls, intent).setup();
    }
    catch (Exception e)
    {
      System.out.println("could not launch " + intent + ": " + e);
    }
  }

  private static class Printer implements Application.ActivityLifecycleCallbacks
  {
    @Override
    public void onActivityCreated(Activity activity, Bundle bundle)
    {
      System.out.println("activity: " + activity.getClass().getName());
      // The true argument registers recursively, so fragments nested inside other fragments are
      // reported as well.
      if (activity instanceof FragmentActivity)
      {
        ((FragmentActivity) activity).getSupportFragmentManager().registerFragmentLifecycleCallbacks(
            new FragmentManager.FragmentLifecycleCallbacks()
            {
              @Override
              public void onFragmentCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState)
              {
                System.out.println("fragment: " + f.getClass().getName() + " in " + activity.getClass().getSimpleName());
              }
            }, true);
      }
    }

    /**
     * Only creation is printed; the other lifecycle steps are ignored.
     */
    @Override public void onActivityStarted(Activity activity) {}
    @Override public void onActivityResumed(Activity activity) {}
    @Override public void onActivityPaused(Activity activity) {}
    @Override public void onActivityStopped(Activity activity) {}
    @Override public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}
    @Override public void onActivityDestroyed(Activity activity) {}
  }
}
