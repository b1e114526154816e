/*
 * Holds two final references and compares them by value.
 */
package com.tencent.component.utils;

/**
 * Two values kept together.
 */
public class Pair<F, S>
{
  public final F first;
  public final S second;

  public Pair(F first, S second)
  {
    this.first = first;
    this.second = second;
  }

  @Override
  public boolean equals(Object o)
  {
    if (!(o instanceof Pair))
    {
      return false;
    }
    Pair<?, ?> other = (Pair<?, ?>) o;
    return ObjectUtils.equals(first, other.first) && ObjectUtils.equals(second, other.second);
  }

  @Override
  public int hashCode()
  {
    // Combines the part hashes as 31 times the first plus the second, with null counting as 0:
    // Pair("a", null) gives 97 * 31 = 3007; overflow wraps.
    return ObjectUtils.hashCode(first) * 31 + ObjectUtils.hashCode(second);
  }
}
