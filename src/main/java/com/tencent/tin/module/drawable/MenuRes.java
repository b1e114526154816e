/*
 * Four menu identifier constants; debug_sign and sign are set at class initialization, not compile
 * time.
 */
package com.tencent.tin.module.drawable;

public final class MenuRes {
    public static final int debug_sign;
    public static final int sign;
    public static final int tin_support = 2131689475;
    public static final int webviewmenu = 2131689476;

    static {
        debug_sign = 2131689472;
        sign = 2131689474;
    }
}
