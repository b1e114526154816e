/*
 * Compares and hashes objects that may be null: two nulls are equal, a null hashes to 0, and
 * isEqual is equals under another name.
 */
package com.tencent.component.utils;

/**
 * Null-safe equality and hash.
 */
public final class ObjectUtils
{
  private ObjectUtils()
  {
  }

  public static boolean equals(Object a, Object b)
  {
    // The a == b test also covers both being null; otherwise a's own equals decides.
    return a == b || (a != null && a.equals(b));
  }

  public static boolean isEqual(Object a, Object b)
  {
    return equals(a, b);
  }

  public static int hashCode(Object o)
  {
    return o == null ? 0 : o.hashCode();
  }
}
