/*
 * Tracks whether the app is visible by counting started activities through a lifecycle callback
 * registered in onCreate. The count's step from 0 to 1 fires the foreground notice to every
 * registered ApplicationCallbacks, and its step from 1 to 0 fires the background notice.
 * Registration is guarded by the list's lock. Notifications iterate a copy, so a callback may
 * register or unregister others while it is being called.
 */
package com.tencent.component.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Application that counts started activities and tells its {@link ApplicationCallbacks} when the
 * count leaves or returns to zero.
 */
public class BaseApplication extends Application
{
  /**
   * Guarded by its own monitor. Holds each callbacks object at most once, since register skips
   * duplicates and null.
   */
  private final List<ApplicationCallbacks> applicationCallbacks = new ArrayList<ApplicationCallbacks>();
  /**
   * Number of activities between onStart and onStop. It is changed only by the lifecycle callbacks
   * below.
   */
  private int startedActivities;

  @Override
  public void onCreate()
  {
    super.onCreate();
    registerActivityLifecycleCallbacks(new ActivityCounter());
  }

  public void registerApplicationCallbacks(ApplicationCallbacks callbacks)
  {
    if (callbacks == null)
    {
      return;
    }
    synchronized (applicationCallbacks)
    {
      if (!applicationCallbacks.contains(callbacks))
      {
        applicationCallbacks.add(callbacks);
      }
    }
  }

  public void unregisterApplicationCallbacks(ApplicationCallbacks callbacks)
  {
    synchronized (applicationCallbacks)
    {
      applicationCallbacks.remove(callbacks);
    }
  }

  /**
   * True while at least one activity of this process is started.
   */
  public boolean isForeground()
  {
    return startedActivities > 0;
  }

  private ApplicationCallbacks[] copyCallbacks()
  {
    synchronized (applicationCallbacks)
    {
      return applicationCallbacks.toArray(new ApplicationCallbacks[applicationCallbacks.size()]);
    }
  }

  private final class ActivityCounter implements ActivityLifecycleCallbacks
  {
    @Override
    public void onActivityStarted(Activity activity)
    {
      // The post-increment compares the old value, so only the first started activity (0 to 1)
      // fires the foreground notice.
      if (startedActivities++ == 0)
      {
        for (ApplicationCallbacks callbacks : copyCallbacks())
        {
          callbacks.onApplicationEnterForeground(BaseApplication.this);
        }
      }
    }

    @Override
    public void onActivityStopped(Activity activity)
    {
      // The guard keeps the count from going below zero when a stop arrives without a matching
      // start. Only the step from 1 to 0 fires the background notice.
      if (startedActivities > 0 && --startedActivities == 0)
      {
        for (ApplicationCallbacks callbacks : copyCallbacks())
        {
          callbacks.onApplicationEnterBackground(BaseApplication.this);
        }
      }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState)
    {
    }

    @Override
    public void onActivityResumed(Activity activity)
    {
    }

    @Override
    public void onActivityPaused(Activity activity)
    {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState)
    {
    }

    @Override
    public void onActivityDestroyed(Activity activity)
    {
    }
  }
}
