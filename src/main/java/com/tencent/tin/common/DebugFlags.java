/*
 * Global debug switches fixed at class load. The static block runs before the two field
 * initializers below it, so all three flags end up true.
 */
package com.tencent.tin.common;

import com.tencent.component.debug.DebugUtils;

public class DebugFlags {
    public static boolean debugEnabled;
    static {
        DebugUtils.setDebugEnabled(false);
        debugEnabled = true;
    }
    
    public static boolean debugLogEnabled = debugEnabled;
    public static boolean traceEnabled = debugEnabled;
}
