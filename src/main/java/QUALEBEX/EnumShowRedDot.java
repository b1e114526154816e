/*
 * Represents a two-state flag for whether a red-dot notification is shown, as fixed instances with
 * codes 0 and 1. Each constructor call records itself in __values, and convert(int) or
 * convert(String) finds it again by a linear scan.
 */
package QUALEBEX;

import java.io.Serializable;

public final class EnumShowRedDot implements Serializable {
    private static EnumShowRedDot[] __values = new EnumShowRedDot[2];

    // 不显示红点
    public static final int _NoDotNotification = 0;
    public static final EnumShowRedDot NoDotNotification = new EnumShowRedDot(0, _NoDotNotification, "NoDotNotification");

    // 显示红点
    public static final int _RedDotNotification = 1;
    public static final EnumShowRedDot RedDotNotification = new EnumShowRedDot(1, _RedDotNotification, "RedDotNotification");

    public int value() {
        return __value;
    }

    public static EnumShowRedDot convert(int val) {
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].value() == val)
                return __values[i];
        }
        assert (false);
        return null;
    }

    /**
     * Matches the exact, case-sensitive name, so "RedDotNotification" returns RedDotNotification.
     * A null or differently cased string gets no match.
     */
    public static EnumShowRedDot convert(String val) {
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].toString().equals(val)) {
                return __values[i];
            }
        }
        assert (false);
        return null;
    }

    public String toString() {
        return __T;
    }

    /**
     * Index and code are equal for both constants here, but convert(int) still scans by value
     * rather than indexing.
     */
    private EnumShowRedDot(int index, int val, String s) {
        __T = s;
        __value = val;
        __values[index] = this;
    }

    private String __T = new String();
    private int __value;
}
