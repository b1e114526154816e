/*
 * Adds nothing; every instance is also an instance of the handler package's class of the same
 * name.
 */
package com.tencent.component.utils.thread;

/**
 * Same as {@link com.tencent.component.utils.handler.BaseHandlerThread}, under the name some
 * callers use.
 */
public class BaseHandlerThread extends com.tencent.component.utils.handler.BaseHandlerThread
{
  public BaseHandlerThread(String name)
  {
    super(name);
  }
}
