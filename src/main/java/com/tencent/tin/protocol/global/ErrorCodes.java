/*
 * Flags return codes -7, 700 and 1700 as retryable upload failures.
 */
package com.tencent.tin.protocol.global;

public class ErrorCodes
{
  public static boolean isRetryableError(int code)
  {
    return (code == -7) || (code == 700) || (code == 1700);
  }
}
