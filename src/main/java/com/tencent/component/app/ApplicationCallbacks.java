/*
 * Listener interface registered with BaseApplication, called once per transition rather than once
 * per activity.
 */
package com.tencent.component.app;

import android.app.Application;

/**
 * Told when the whole app moves between foreground (some activity started) and background (no
 * activity started).
 */
public interface ApplicationCallbacks
{
  void onApplicationEnterForeground(Application application);

  void onApplicationEnterBackground(Application application);
}
