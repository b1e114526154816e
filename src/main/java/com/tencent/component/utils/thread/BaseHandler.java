/*
 * Adds no behaviour. Unlike its parent, it has no no-argument constructor, so a looper must always
 * be given.
 */
package com.tencent.component.utils.thread;

import android.os.Handler;
import android.os.Looper;

/**
 * Same as {@link com.tencent.component.utils.handler.BaseHandler}, under the name some callers
 * use.
 */
public class BaseHandler extends com.tencent.component.utils.handler.BaseHandler
{
  public BaseHandler(Looper looper)
  {
    super(looper);
  }

  public BaseHandler(Looper looper, Handler.Callback callback)
  {
    super(looper, callback);
  }
}
