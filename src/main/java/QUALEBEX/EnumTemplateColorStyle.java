/*
 * Represents light and dark template color styles as two fixed instances with codes 0 and 1. The
 * constructor registers each one in __values during class initialization, and the convert methods
 * map a code or name back to it.
 */
package QUALEBEX;

import java.io.Serializable;

public final class EnumTemplateColorStyle implements Serializable {
    private static EnumTemplateColorStyle[] __values = new EnumTemplateColorStyle[2];
    public static final EnumTemplateColorStyle EnumTemplateColorStyleLight = new EnumTemplateColorStyle(0, 0,
            "EnumTemplateColorStyleLight");
    public static final EnumTemplateColorStyle EnumTemplateColorStyleDark = new EnumTemplateColorStyle(1, 1,
            "EnumTemplateColorStyleDark");
    /**
     * These are compile-time constants, so their placement after the instances has no effect on
     * their values. Each must equal the code given to the matching constructor call above.
     */
    public static final int _EnumTemplateColorStyleDark = 1;
    public static final int _EnumTemplateColorStyleLight = 0;
    private String __T = new String();
    private int __value;

    public static EnumTemplateColorStyle convert(int enum_value) {
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].value() == enum_value) {
                return __values[i];
            }
        }
        assert (false);
        return null;
    }

    /**
     * Returns EnumTemplateColorStyleDark only for exactly "EnumTemplateColorStyleDark"; shorter
     * forms such as "Dark" find no match.
     */
    public static EnumTemplateColorStyle convert(String desc) {
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].toString().equals(desc)) {
                return __values[i];
            }
        }
        assert (false);
        return null;
    }

    public int value() {
        return this.__value;
    }

    public String toString() {
        return this.__T;
    }

    private EnumTemplateColorStyle(int index, int enum_value, String str_value) {
        this.__T = str_value;
        this.__value = enum_value;
        __values[index] = this;
    }
}
