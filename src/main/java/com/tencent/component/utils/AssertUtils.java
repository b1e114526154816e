/*
 * Checks a condition at run time and throws an AssertionError when it is false, whether or not
 * Java assertions are enabled.
 */
package com.tencent.component.utils;

/**
 * Checks that always run: a false condition throws.
 */
public final class AssertUtils
{
  private AssertUtils()
  {
  }

  public static void assertTrue(boolean condition)
  {
    if (!condition)
    {
      throw new AssertionError();
    }
  }
}
