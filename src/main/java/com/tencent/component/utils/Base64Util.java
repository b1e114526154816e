/*
 * Converts between bytes and Base64 text through android.util.Base64 with caller-given flags;
 * encode turns null input into null, while decode passes its input on unchecked.
 */
package com.tencent.component.utils;

/**
 * Base64 to and from strings, with android.util.Base64 flags.
 */
public final class Base64Util
{
  private Base64Util()
  {
  }

  public static String encode(byte[] input, int flags)
  {
    return input == null ? null : android.util.Base64.encodeToString(input, flags);
  }

  public static byte[] decode(String input, int flags)
  {
    return android.util.Base64.decode(input, flags);
  }
}
