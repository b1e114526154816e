/*
 * Performs ordered, literal text replacements.
 */
package com.tencent.component.utils;

/**
 * String helpers.
 */
public final class StringUtil
{
  private StringUtil()
  {
  }

  /**
   * Replaces each token with the value after it: replaceTokens(s, "$a", x, "$b", y).
   */
  public static String replaceTokens(String str, String... tokensAndValues)
  {
    if (str == null || tokensAndValues == null)
    {
      return str;
    }
    // Pairs are applied in order, each on the result of the one before, so a value can be replaced
    // again by a later token: replaceTokens("$a-$b", "$a", "$b", "$b", "x") gives "x-x". A
    // trailing token with no value is ignored, a null token is skipped, and a null value removes
    // the token.
    for (int i = 0; i + 1 < tokensAndValues.length; i += 2)
    {
      String token = tokensAndValues[i];
      String value = tokensAndValues[i + 1];
      if (token != null)
      {
        str = str.replace(token, value == null ? "" : value);
      }
    }
    return str;
  }
}
