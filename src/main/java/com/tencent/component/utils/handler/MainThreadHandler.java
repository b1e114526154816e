/*
 * The looper passed in picks the thread; the class doesn't force the main looper.
 */
package com.tencent.component.utils.handler;

import android.os.Looper;

/**
 * A {@link BaseHandler} on the given looper.
 */
public class MainThreadHandler extends BaseHandler
{
  public MainThreadHandler(Looper looper)
  {
    super(looper);
  }
}
