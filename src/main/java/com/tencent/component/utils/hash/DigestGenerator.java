/*
 * The input is encoded as UTF-8, so equal strings always give equal 32-character lowercase hex
 * names. A null input throws NullPointerException.
 */
package com.tencent.component.utils.hash;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Turns a string into the hex of its MD5 digest, for use as a file name.
 */
public class DigestGenerator
{
  public String digest(String input) throws NoSuchAlgorithmException
  {
    MessageDigest md = MessageDigest.getInstance("MD5");
    byte[] bytes = md.digest(input.getBytes(StandardCharsets.UTF_8));
    StringBuilder sb = new StringBuilder(bytes.length * 2);
    for (byte b : bytes)
    {
      // Masking undoes sign extension; for example, byte 0xA3 (−93) gives nibbles a and 3.
      sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
    }
    return sb.toString();
  }
}
