package com.tencent.tin.common.util;

public class HalfWidthConverter
{
  // Converts full-width characters (and the ideographic space) to their half-width forms.
  public static String toHalfWidth(String text)
  {
    if (text == null)
      return null;
    char[] chars = text.toCharArray();
    for (int i = 0; i < chars.length; i++)
    {
      if (chars[i] == '　')
      {
        chars[i] = ' ';
      }
      else if ((chars[i] > 65280) && (chars[i] < 65375))
      {
        chars[i] = (char)(chars[i] - 65248);
      }
    }
    return new String(chars);
  }
}
