/*
 * Distinguishes normal and activity tags as two fixed instances with codes 0 and 1. The private
 * constructor registers them into __values during class initialization, and the linear-scan
 * convert methods find them again.
 */
package QUALEBEX;

import java.io.Serializable;

public final class EnumTagType implements Serializable {
    private static EnumTagType[] __values = new EnumTagType[2];

    // 普通标签
    public static final int _EnumTagTypeNormal = 0;
    public static final EnumTagType EnumTagTypeNormal = new EnumTagType(0, _EnumTagTypeNormal, "EnumTagTypeNormal");

    // 活动标签
    public static final int _EnumTagTypeActivity = 1;
    public static final EnumTagType EnumTagTypeActivity = new EnumTagType(1, _EnumTagTypeActivity,
            "EnumTagTypeActivity");

    public int value() {
        return __value;
    }

    public static EnumTagType convert(int val) {
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].value() == val)
                return __values[i];
        }
        // Reached only when no stored code matches. AssertionError is thrown only under -ea;
        // otherwise callers receive null and must check for it.
        assert (false);
        return null;
    }

    public static EnumTagType convert(String val) {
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

    private EnumTagType(int index, int val, String s) {
        __T = s;
        __value = val;
        __values[index] = this;
    }

    /**
     * The empty default is replaced in the constructor body, because instance initializers run
     * before it.
     */
    private String __T = new String();
    private int __value;
}
