/*
 * Copies the entries of a map into an object fetched from com.tencent.wns.a.a_2.a().b(). Each key
 * is translated through keyMap, entries whose key has no translation are dropped, and the object
 * is passed back once per call. NetworkEngine creates an instance and returns it from
 * getDataHandler.
 */
package com.tencent.tin.wns;

import android.util.SparseArray;

import com.tencent.wns.a.f;

import java.util.HashMap;
import java.util.Map;

public class WnsAttributeHandler extends WnsDataHandler {
    // 外部属性键到WNS属性键的映射
    private static final SparseArray<Integer> keyMap = new SparseArray<>();

    private static WnsAttributeHandler instance = null;

    static {
        // Every key maps to itself except 16, which maps to 5; 5 itself and any key outside 0 to
        // 18 are absent.
        keyMap.put(0, 0);
        keyMap.put(2, 2);
        keyMap.put(4, 4);
        keyMap.put(10, 10);
        keyMap.put(17, 17);
        keyMap.put(6, 6);
        keyMap.put(7, 7);
        keyMap.put(16, 5);
        keyMap.put(3, 3);
        keyMap.put(13, 13);
        keyMap.put(14, 14);
        keyMap.put(11, 11);
        keyMap.put(18, 18);
        keyMap.put(15, 15);
        keyMap.put(8, 8);
        keyMap.put(12, 12);
        keyMap.put(1, 1);
        keyMap.put(9, 9);
    }

    @Override
    public void handle(HashMap<Integer, Object> data) {
        // A null map is ignored, so nothing is fetched or passed back.
        if (data != null) {
            f attrs = com.tencent.wns.a.a_2.a().b();
            for (Map.Entry<Integer, Object> entry : data.entrySet()) {
                // Example: an entry under 16 is written under 5, and an entry under 5 or 19 is
                // dropped.
                Integer key = keyMap.get(entry.getKey());
                if (key != null) {
                    attrs.a(key, entry.getValue());
                }
            }
            //更新属性
            com.tencent.wns.a.a_2.a().a(attrs);
        }
    }
}
