package com.tencent.component.utils.d;

import android.os.Handler;
import android.os.Looper;

/**
 * Handler on a given looper that passes its messages to a callback.
 */
public class a_2 extends Handler
{
  public a_2(Looper looper, Handler.Callback callback)
  {
    super(looper, callback);
  }
}
