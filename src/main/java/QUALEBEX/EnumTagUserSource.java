/*
 * Represents two fixed entry sources with codes 0 and 1. Constructing each one stores it in
 * __values at its index, and convert looks instances up by code or name.
 */
package QUALEBEX;

import java.io.Serializable;

public final class EnumTagUserSource implements Serializable {
    private static EnumTagUserSource[] __values = new EnumTagUserSource[2];

    // 标签广场进入
    public static final int _FromExploreTag = 0;
    public static final EnumTagUserSource FromExploreTag = new EnumTagUserSource(0, _FromExploreTag, "FromExploreTag");

    // 活动标签进入
    public static final int _FromActivityTag = 1;
    public static final EnumTagUserSource FromActivityTag = new EnumTagUserSource(1, _FromActivityTag,
            "FromActivityTag");

    public int value() {
        return __value;
    }

    /**
     * For val 1 the loop checks slot 0 (code 0), then slot 1, and returns FromActivityTag. Any
     * other value returns null unless assertions are on.
     */
    public static EnumTagUserSource convert(int val) {
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].value() == val)
                return __values[i];
        }
        assert (false);
        return null;
    }

    public static EnumTagUserSource convert(String val) {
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
     * index selects the __values slot and must be below the array length of 2, or class
     * initialization fails with ArrayIndexOutOfBoundsException.
     */
    private EnumTagUserSource(int index, int val, String s) {
        __T = s;
        __value = val;
        __values[index] = this;
    }

    private String __T = new String();
    private int __value;
}
