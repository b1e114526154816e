/*
 * Represents three template environments (public, db, create) as fixed instances with codes 0 to
 * 2. Class initialization builds them in order, and each constructor call writes its instance into
 * __values at its index. convert then scans that table by code or by name.
 */
package QUALEBEX;

import java.io.Serializable;

public final class EnumTemplateEnv implements Serializable {
    /**
     * Declared first so the array exists when the constant initializers below call the
     * constructor. Otherwise class initialization would fail with a NullPointerException.
     */
    private static EnumTemplateEnv[] __values = new EnumTemplateEnv[3];
    public static final EnumTemplateEnv kPublicTemplateEnv = new EnumTemplateEnv(0, 0, "kPublicTemplateEnv");
    public static final EnumTemplateEnv kDbTemplateEnv = new EnumTemplateEnv(1, 1, "kDbTemplateEnv");
    public static final EnumTemplateEnv kCreateTemplateEnv = new EnumTemplateEnv(2, 2, "kCreateTemplateEnv");
    public static final int _kCreateTemplateEnv = 2;
    public static final int _kDbTemplateEnv = 1;
    public static final int _kPublicTemplateEnv = 0;
    private String __T = new String();
    private int __value;

    public static EnumTemplateEnv convert(int enum_value) {
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].value() == enum_value) {
                return __values[i];
            }
        }
        assert (false);
        return null;
    }

    public static EnumTemplateEnv convert(String desc) {
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].toString().equals(desc)) {
                return __values[i];
            }
        }
        assert (false);
        return null;
    }

    /**
     * Returns the code passed at construction, the reverse of convert(int).
     */
    public int value() {
        return this.__value;
    }

    public String toString() {
        return this.__T;
    }

    private EnumTemplateEnv(int index, int enum_value, String str_value) {
        this.__T = str_value;
        this.__value = enum_value;
        __values[index] = this;
    }
}
