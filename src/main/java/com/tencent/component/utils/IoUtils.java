/*
 * Closes a stream that may be null and swallows any Exception from close, so cleanup in a finally
 * block never throws over an earlier result or error.
 */
package com.tencent.component.utils;

import java.io.Closeable;

/**
 * Closes streams without throwing.
 */
public final class IoUtils
{
  private IoUtils()
  {
  }

  public static void closeSilently(Closeable closeable)
  {
    if (closeable != null)
    {
      try
      {
        closeable.close();
      }
      catch (Exception ignored)
      {
      }
    }
  }
}
