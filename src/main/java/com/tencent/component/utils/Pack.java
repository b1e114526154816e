/*
 * Holds values of any type under keys of type K in a HashMap, with no locking.
 */
package com.tencent.component.utils;

import java.util.HashMap;

/**
 * Named values carried along with a result.
 */
public class Pack<K>
{
  private final HashMap<K, Object> values;

  public Pack()
  {
    values = new HashMap<K, Object>();
  }

  public Pack(Pack<K> copy)
  {
    // The copy gets its own map but shares the value objects; a null source gives an empty pack.
    values = copy == null ? new HashMap<K, Object>() : new HashMap<K, Object>(copy.values);
  }

  public void put(K key, Object value)
  {
    values.put(key, value);
  }

  /**
   * A missing key and a key stored with null both give null.
   */
  public Object get(K key)
  {
    return values.get(key);
  }
}
