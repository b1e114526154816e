/*
 * Formats a millisecond time with a pattern in the default locale and time zone; a new
 * SimpleDateFormat on each call means no formatter is shared between threads. An invalid pattern
 * throws IllegalArgumentException.
 */
package com.tencent.component.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats a time in milliseconds with a date pattern.
 */
public final class DateFormatUtils
{
  private DateFormatUtils()
  {
  }

  public static String format(String pattern, long timeMillis)
  {
    return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(timeMillis));
  }
}
