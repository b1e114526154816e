/*
 * Every constructor passes an explicit looper, so building one on a thread that has no looper
 * doesn't fail.
 */
package com.tencent.component.utils.handler;

import android.os.Handler;
import android.os.Looper;

/**
 * Handler of the library; without a looper it runs on the main thread.
 */
public class BaseHandler extends Handler
{
  public BaseHandler()
  {
    super(Looper.getMainLooper());
  }

  public BaseHandler(Looper looper)
  {
    super(looper);
  }

  public BaseHandler(Looper looper, Handler.Callback callback)
  {
    super(looper, callback);
  }
}
