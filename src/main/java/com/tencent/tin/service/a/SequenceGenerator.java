/*
 * Hands out increasing ints starting at 1, incrementing under a lock on the class.
 */
package com.tencent.tin.service.a;

public class SequenceGenerator
{
  public static int sequence = 0;

  public static int next()
  {
    synchronized (SequenceGenerator.class)
    {
      sequence += 1;
      return sequence;
    }
  }
}
