/*
 * Tests a string prefix, giving false when either string is null.
 */
package com.tencent.component.utils;

/**
 * Null-safe string checks.
 */
public final class StringUtils
{
  private StringUtils()
  {
  }

  public static boolean startsWith(String str, String prefix)
  {
    return str != null && prefix != null && str.startsWith(prefix);
  }
}
