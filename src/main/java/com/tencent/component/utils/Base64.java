/*
 * Decodes Base64 bytes by passing input and flags straight to android.util.Base64.decode, which
 * throws IllegalArgumentException on malformed input.
 */
package com.tencent.component.utils;

/**
 * Base64 decoding with android.util.Base64 flags.
 */
public final class Base64
{
  private Base64()
  {
  }

  public static byte[] decode(byte[] input, int flags)
  {
    return android.util.Base64.decode(input, flags);
  }
}
