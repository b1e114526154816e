/*
 * Maps each key to a list of values, backed by a hash map. get returns the stored list itself, or
 * null when the key is absent.
 */
package com.tencent.tin.module.photo_selector.services;

import java.util.ArrayList;
import java.util.HashMap;

public class MultiValueMap<K, V>
{
    private HashMap<K, ArrayList<V>> map;

    public MultiValueMap()
    {
        this(16);
    }

    public MultiValueMap(int size)
    {
        if (size < 8) size = 8;
        this.map = new HashMap<K, ArrayList<V>>(size);
    }

    public ArrayList<V> get(K k)
    {
        return this.map.get(k);
    }
}
