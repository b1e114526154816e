/*
 * Ties sign-UI switches to the main tab: showing another UI resumes it, and showing the sign UI
 * pauses it. TinRealApplication installs it as the SignToOtherUIInterface instance in the main
 * process.
 */
package com.tencent.tin;

import android.content.Context;

import com.tencent.tin.proxy.maintab.MainTabProxyInterface;
import com.tencent.tin.proxy.a.SignToOtherUIInterface;

class ProxyLifecycleCallbacks extends SignToOtherUIInterface
{
  final TinRealApplication application;

  ProxyLifecycleCallbacks(TinRealApplication application)
  {
    this.application = application;
  }

  @Override
  public void showOtherUI(Context context)
  {
    MainTabProxyInterface.getInstance().onResume(context);
  }

  @Override
  public void showSignUI(Context context)
  {
    MainTabProxyInterface.getInstance().onPause(context);
  }
}
