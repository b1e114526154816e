/*
 * Process-wide map from a long type key to a byte flag; a second setFlag for the same key replaces
 * the first.
 */
package com.tencent.tin.flags;

import java.util.HashMap;

public class FlagStore {

    public static final HashMap<Long, Byte> flags = new HashMap<Long, Byte>();

    public static boolean hasFlag(long type){
        return flags.containsKey(type);
    }

    public static byte getFlag(long type){
        if(hasFlag(type)){
            return flags.get(type);
        }else {
            // Absent keys read as 0; use hasFlag to tell them apart from a stored 0, as after
            // setFlag(5, (byte) 0), where hasFlag(5) is true.
            return 0;
        }
    }

    public static void setFlag(long type, byte flag){
        flags.put(type, flag);
    }

}
