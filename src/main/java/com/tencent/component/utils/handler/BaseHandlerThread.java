/*
 * Adds nothing to HandlerThread; its looper exists only after start is called.
 */
package com.tencent.component.utils.handler;

import android.os.HandlerThread;

/**
 * A named looper thread, started by {@link HandlerThreadFactory}.
 */
public class BaseHandlerThread extends HandlerThread
{
  public BaseHandlerThread(String name)
  {
    super(name);
  }
}
