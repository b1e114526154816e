/*
 * Adds nothing to BaseHandler; the looper passed in picks the thread.
 */
package com.tencent.component.utils.handler;

import android.os.Looper;

/**
 * A {@link BaseHandler} on the given looper.
 */
public class LooperHandler extends BaseHandler
{
  public LooperHandler(Looper looper)
  {
    super(looper);
  }
}
