/*
 * Holds two menu-named int constants, compile-time values that callers compile in.
 */
package com.tencent.tin.common;

public final class MenuIds 
{
        public static final int tin_support = 0x7f0f0003;
        public static final int webviewmenu = 0x7f0f0004;
}
